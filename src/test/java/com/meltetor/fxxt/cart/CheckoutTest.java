/*
 * Checks order confirmation and payment in PlaceOrderActivity. It is opened either from the cart's
 * checkout button or from an intent like a goods page's buy-now, built by `buying`. Helpers chain
 * in a fixed order: `ready` waits for deliveries and address, `pay` picks a method in the sheet,
 * and `submit` confirms the dialog. `order` runs all three, and `result` or `sdkResult` then open
 * the payment result screen from the next started intent. Outcomes are checked at the server
 * through `orders`, `newestOrder` and `member`. Goods 3 costs 199.00, 顺丰快递 adds 12.00 and 中通快递
 * adds 8.00.
 */
package com.meltetor.fxxt.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.WebActivity;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.paymethod.PaymentResultActivity;
import com.meltetor.fxxt.fuc.shopmall.act.PlaceOrderActivity;
import com.meltetor.fxxt.fuc.user.act.ServiceAddressActivity;

import okhttp3.Dispatcher;

import org.junit.Test;

/** Checkout and payment (PlaceOrderActivity) as the cart and buy-now open it. */
public class CheckoutTest extends CartCase {

    /** The intent a goods page's 立即购买 opens PlaceOrderActivity with. */
    private static Intent buying(String id, String optionid, String total) {
        // Tag "GoodsFragment" selects buy-now. The screen then reads id, optionid and total as
        // strings; an empty optionid means no option.
        return intent(PlaceOrderActivity.class).putExtra("Tag", "GoodsFragment").putExtra("id", id)
                .putExtra("optionid", optionid).putExtra("total", total);
    }

    /** The confirmation once its deliveries and address are in. */
    private static PlaceOrderActivity ready(PlaceOrderActivity order) {
        // 到店自提 appears once the delivery list has loaded, and a non-empty consignee name means the
        // address has too. After that, totals and submit checks are stable.
        awaitShown(order, "到店自提");
        await(() -> text(order, R.id.sh_name).length() > 0);
        return order;
    }

    private static PlaceOrderActivity buyNow(String id, String optionid, String total) {
        return ready(open(PlaceOrderActivity.class, buying(id, optionid, total)));
    }

    /** Picks name ("" for none) in the 支付方式 sheet; returns what it offered. */
    private static String pay(PlaceOrderActivity order, String name) {
        click(order.findViewById(R.id.pay_Relayout));
        // The sheet is the open dialog. Its texts are captured before any tap, so callers can
        // check every method offered.
        View sheet = dialog().getWindow().getDecorView();
        String offered = texts(sheet);
        // An empty name only opens the sheet and picks nothing.
        if (!name.isEmpty()) tap(sheet, name);
        return offered;
    }

    private static void submit(PlaceOrderActivity order, int button) {
        click(order.findViewById(R.id.bt_immediately_pay));
        AlertDialog dialog = (AlertDialog) dialog();
        // The confirmation message is checked before pressing, so a wrong dialog fails here and
        // not later.
        assertEquals("确认提交订单并支付？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(button));
    }

    private static PlaceOrderActivity order(PlaceOrderActivity order, String delivery, String payment) {
        tap(order, delivery);
        pay(order, payment);
        submit(order, DialogInterface.BUTTON_POSITIVE);
        return order;
    }

    private JsonArray orders() {
        return api("act", "myorder", "op", "list", "status", "99").getAsJsonArray("data");
    }

    private JsonObject newestOrder() {
        // Takes index 0 as the order just made, so the list is expected newest first.
        return (JsonObject) orders().get(0);
    }

    private double member(String field) {
        return api("act", "member_info", "op", "display").getAsJsonObject("data").get(field).getAsDouble();
    }

    private static String result() {
        // Opens the next started intent as the result screen and returns its texts.
        return shown(open(PaymentResultActivity.class, next()));
    }

    /** Job 5: the confirmation of the cart (goods, count, total, deliveries, payments, default address), and of buy-now. */
    @Test
    public void confirmationShowsGoodsTotalsDeliveriesPaymentsAndTheDefaultAddress() {
        login();
        addToCart("3", 2);
        addToCart("5", 1);
        View cart = cartTab();
        await(() -> texts(cart).contains("五常稻花香大米 5kg"));
        click(cart.findViewById(R.id.frg_sub_shop));
        // The cart's checkout starts the confirmation, which is opened from that same intent.
        PlaceOrderActivity order = ready(open(PlaceOrderActivity.class, next()));
        // The default address comes first, then each goods line, then 共3件商品 with 398.00 + 69.90 =
        // 467.90, then the three delivery choices.
        assertTrue(shown(order).contains("张三\n13800000000\n广东省深圳市南山区科苑路8号科技园A座1201\n无线蓝牙耳机\n"
                + "五常稻花香大米 5kg\n共3件商品 合计:￥467.90\n配送方式\n顺丰快递\n中通快递\n到店自提"));
        assertEquals("467.90", text(order, R.id.tv_pay_total));
        // Opening the sheet without choosing only lists the five methods.
        assertTrue(pay(order, "").contains("云集寳余额支付\n积分支付\n微信支付\n支付宝支付\n银联支付"));

        // Buy-now with option 1003 and total 2: 2 × 62.00 = 124.00.
        assertTrue(shown(buyNow("1", "1003", "2")).contains("纯棉圆领T恤\n共2件商品 合计:￥124.00"));
    }

    /** A confirmation the server refuses (over stock, an emptied cart) shows its message and only closes. */
    @Test
    public void refusedConfirmationShowsTheMessageAndCloses() {
        login();
        PlaceOrderActivity buy = open(PlaceOrderActivity.class, buying("6", "", "5"));
        // Goods 6 with a total of 5 is refused as out of stock, and the message is shown as text
        // on the screen.
        awaitShown(buy, "新疆若羌红枣 1kg 库存不足");
        tap(buy, "新疆若羌红枣 1kg 库存不足");
        // Tapping the message closes the screen; no order is possible.
        assertTrue(buy.isFinishing());

        // An empty cart gives its own refusal message.
        awaitShown(open(PlaceOrderActivity.class, intent(PlaceOrderActivity.class).putExtra("Tag", "ShopCarFragment")),
                "购物车还没有商品");
    }

    /** Job 6: another address (the list's pick mode), a delivery setting the total, a payment method; the order has them. */
    @Test
    public void pickAddressDeliveryAndPayment() {
        login();
        PlaceOrderActivity order = buyNow("3", "", "1");
        click(order.findViewById(R.id.choose_add_ryout));
        Intent pick = next();
        // The address list opened from here gets Tag "PlaceOrderFragment". Tapping an address then
        // picks it and closes the list, where from settings it would not.
        assertEquals("PlaceOrderFragment", pick.getStringExtra("Tag"));
        ServiceAddressActivity addresses = open(ServiceAddressActivity.class, pick);
        awaitShown(addresses, "建国路88号");
        tap(addresses, "北京市北京市朝阳区建国路88号");
        assertTrue(addresses.isFinishing());
        // The pick only reaches the order screen once the list's result is handed back.
        handBack(order, pick, addresses);
        assertEquals("北京市北京市朝阳区建国路88号", text(order, R.id.sh_address));

        assertEquals("199.00", text(order, R.id.tv_pay_total));
        tap(order, "顺丰快递");
        // 顺丰快递 makes it 199.00 + 12.00 = 211.00.
        assertEquals("211.00", text(order, R.id.tv_pay_total));
        tap(order, "中通快递");
        // 中通快递 replaces the fee rather than adding it: 199.00 + 8.00 = 207.00.
        assertEquals("207.00", text(order, R.id.tv_pay_total));
        pay(order, "积分支付");
        ImageView icon = order.findViewById(R.id.ic_zf_img);
        // Choosing 积分支付 changes the method icon to this drawable.
        assertEquals(R.mipmap.ye_ioc, shadowOf(icon.getDrawable()).getCreatedFromResId());

        submit(order, DialogInterface.BUTTON_POSITIVE);
        // Status 1 is what the paid orders in the later tests show, so the wait ends once payment
        // has gone through.
        await(() -> newestOrder().get("status").getAsInt() == 1);
        String made = newestOrder().toString();
        // The JSON text is the failure message. Price 207.0, the delivery and the picked address
        // must all be in the order.
        assertTrue(made, made.contains("\"price\":207.0") && made.contains("中通快递") && made.contains("建国路88号"));
    }

    /** Job 7: submit asks first (取消 makes nothing), then orders the cart, which reloads empty (event 3). */
    @Test
    public void submitAsksThenMakesTheOrderAndTheCartReloads() {
        login();
        addToCart("3", 2);
        View cart = cartTab();
        await(() -> texts(cart).contains("无线蓝牙耳机"));
        click(cart.findViewById(R.id.frg_sub_shop));
        PlaceOrderActivity order = ready(open(PlaceOrderActivity.class, next()));
        int before = orders().size();
        tap(order, "顺丰快递");
        pay(order, "云集寳余额支付");
        // 取消 closes the dialog without any request, so the order count is unchanged.
        submit(order, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(before, orders().size());

        submit(order, DialogInterface.BUTTON_POSITIVE);
        // After a real order the cart tab, still open from before, reloads and is empty.
        await(() -> texts(cart).contains("您的购物车空空如也"));
        String made = newestOrder().toString();
        // 2 × 199.00 + 12.00 = 410.00, with the default 科苑路 address.
        assertTrue(made, made.contains("\"price\":410.0") && made.contains("无线蓝牙耳机") && made.contains("科苑路8号"));
    }

    /** Before the dialog, a missing delivery, payment or address each stops the submit with the code's message. */
    @Test
    public void submitNeedsDeliveryPaymentAndAddress() {
        login();
        PlaceOrderActivity order = buyNow("3", "", "1");
        click(order.findViewById(R.id.bt_immediately_pay));
        // Delivery is checked first; with none chosen the payment is not checked yet.
        assertEquals("请选择配送快递", toast());
        tap(order, "顺丰快递");
        click(order.findViewById(R.id.bt_immediately_pay));
        assertEquals("请选择支付方式", toast());
        // Refused by the toast, the submit never opens the confirmation dialog.
        assertNull(dialog());

        // Removing both addresses leaves the screen with the prompt text in place of a consignee
        // name.
        api("act", "address", "op", "remove", "id", "1");
        api("act", "address", "op", "remove", "id", "2");
        PlaceOrderActivity none = buyNow("3", "", "1");
        assertEquals("点击添加收货地址", text(none, R.id.sh_name));
        tap(none, "顺丰快递");
        pay(none, "云集寳余额支付");
        click(none.findViewById(R.id.bt_immediately_pay));
        // Delivery and payment are set, so only the missing address stops it.
        assertEquals("请填写收货人信息", toast());
    }

    /** Job 8: balance and credit pay at once; the balance or credit falls and the order is paid. */
    @Test
    public void balanceAndCreditPayAtOnce() {
        login();
        order(buyNow("3", "", "1"), "顺丰快递", "云集寳余额支付");
        // Both methods pay without leaving the app, so the result screen opens straight after
        // submit.
        assertTrue(result().contains("支付成功\n支付方式：云集寳\n支付成功"));
        assertEquals(4789.0, member("gold"), 0.001);
        assertEquals(1, newestOrder().get("status").getAsInt());

        order(buyNow("3", "", "1"), "到店自提", "积分支付");
        assertTrue(result().contains("支付成功"));
        // Credit falls by the 199 price of one goods 3 with 到店自提.
        assertEquals(1801.0, member("credit"), 0.001);
        assertEquals(1, newestOrder().get("status").getAsInt());
    }

    /** Credit short of the price fails at the server and the result says so; WeChat not installed makes no order. */
    @Test
    public void shortCreditFailsAndMissingWeChatMakesNoOrder() {
        login();
        // 11 × 199 = 2189 credits, more than the 2000 the member still has afterwards, so the
        // server refuses.
        order(buyNow("3", "", "11"), "到店自提", "积分支付");
        assertTrue(result().contains("支付失败\n支付方式：云集寳\n兑换积分不足"));
        // The order exists but stays at status 0, unpaid.
        assertEquals(0, newestOrder().get("status").getAsInt());
        assertEquals(2000.0, member("credit"), 0.001);

        int before = orders().size();
        order(buyNow("3", "", "1"), "到店自提", "微信支付");
        // Without that package installed, 微信支付 is refused before any order is created.
        assertEquals("微信版本低或者未安装", toast());
        assertEquals(before, orders().size());
    }

    /** Job 8: WeChat (installed), Alipay and UnionPay go to their stand-ins, which leave the orders unpaid. */
    @Test
    public void otherPaymentsGoToTheirStandInsAndStayUnpaid() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers a package of that name with the shadow package manager, so the app's installed
        // check passes.
        shadowOf(app().getPackageManager()).installPackage(wechat);
        login();

        PlaceOrderActivity order = order(buyNow("3", "", "1"), "到店自提", "微信支付");
        // The answer handed back leaves the payment unfinished, and the result screen reports it
        // as failed.
        assertTrue(sdkResult(order).contains("支付失败\n支付方式：微信\n支付未完成：未接入银盛支付服务"));

        order(buyNow("3", "", "1"), "到店自提", "支付宝支付");
        Intent web = next(WebActivity.class);
        // 支付宝支付 opens a web page for the order, carrying the order id in the URL.
        assertTrue(web.getStringExtra("url").endsWith("/pay/alipay?orderid=" + newestOrder().get("id").getAsString()));

        order = order(buyNow("3", "", "1"), "到店自提", "银联支付");
        assertTrue(sdkResult(order).contains("支付失败\n支付方式：银联\n银联支付失败"));
        // The three newest orders, one per method, are all still unpaid.
        for (int i = 0; i < 3; i++) assertEquals(0, ((JsonObject) orders().get(i)).get("status").getAsInt());
    }

    /** UnionPay and WeChat: a pay request that cannot connect (the order made) shows why and the screen stays. */
    @Test
    public void payRequestThatCannotConnectShowsWhy() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
        login();
        for (String payment : new String[] {"银联支付", "微信支付"}) {
            PlaceOrderActivity order = buyNow("3", "", "1");
            tap(order, "到店自提");
            pay(order, payment);
            click(order.findViewById(R.id.bt_immediately_pay));
            ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs only the posted click, which sends the createorder request, without yet running
            // its reply.
            shadowOf(Looper.getMainLooper()).runOneTask(); // the button's message: createorder goes out
            Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
            while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) Thread.yield();
            // The pay request the reply starts reads this property, so it goes to an address that
            // the toast then names.
            System.setProperty("mall.server", "http://127.0.0.1:1"); // before the reply starts the pay request
            await(() -> toast() != null && toast().contains("127.0.0.1:1"));
            // Restored before the status check, so `newestOrder` and the next loop pass reach the
            // test server again.
            System.setProperty("mall.server", server.url());
            // The order was created before the failed pay request, so it exists but stays unpaid.
            assertEquals(0, newestOrder().get("status").getAsInt());
        }
    }

    /** Runs the pay stand-in the order started, hands its answer back; returns the result screen's texts. */
    private static String sdkResult(PlaceOrderActivity order) {
        // The payment screen the order started. It is opened, its result handed back to the order,
        // and then the result screen follows.
        Intent sdk = next();
        handBack(order, sdk, open(sdk));
        return result();
    }

    /** What CommonNoTitleActivity's request 10 (UnionPay) and 65280 (Ysepay/WeChat) branches hand PaymentResultActivity. */
    @Test
    public void paymentResultShowsWhatCommonNoTitleActivityHandsOn() {
        login();
        CommonNoTitleActivity.comeHere(caller(), new TitleEntity(FragFlag.ShopCarFragment));
        CommonNoTitleActivity host = open(CommonNoTitleActivity.class, next());
        // Code 10 with pay_result "cancel" is reported as a cancelled 银联 payment.
        shadowOf(host).callOnActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        assertTrue(result().contains("支付失败\n支付方式：银联\n您已取消支付"));
        shadowOf(host).callOnActivityResult(65280, Activity.RESULT_OK,
                new Intent().putExtra("code", (short) 0).putExtra("message", "支付成功"));
        assertTrue(result().contains("支付成功\n支付方式：微信\n支付成功"));

        shadowOf(host).callOnActivityResult(65280, Activity.RESULT_CANCELED, new Intent());
        shadowOf(host).callOnActivityResult(10, Activity.RESULT_CANCELED, null);
        // With RESULT_CANCELED neither branch starts the result screen, even with a null intent
        // for code 10.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
