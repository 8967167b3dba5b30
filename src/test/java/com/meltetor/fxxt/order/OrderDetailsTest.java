/*
 * Checks the 订单详情 page opened from 我的订单 cards. details taps a card by its order number and opens
 * the flag 37 page. buttons reduces any view to its action labels, so a card and its page can be
 * compared. Expected values come from the server's order through the same formatters the app uses.
 * State changes are checked both at the server through status and on the reloaded list.
 */
package com.meltetor.fxxt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.meltetor.fxxt.common.tools.NumberUtils;
import com.meltetor.fxxt.common.util.DateUtil;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.paymethod.PaymentResultActivity;

import org.junit.Test;

/** 订单详情 (flag 37), opened from a card of 我的订单: the order shown, and its buttons. */
public class OrderDetailsTest extends OrderCase {
    /**
     * Only these lines count as buttons; the output follows the view's order, not this array's.
     */
    private static final String[] BUTTONS = {"取消订单", "删除订单", "立即付款", "确认收货", "申请退款", "申请退货", "申请换货"};

    private CommonNoTitleActivity details(CommonNoTitleActivity list, String orderid) {
        tap(card(list, sn(orderid)), sn(orderid));
        return host(37);
    }

    /** The action buttons a view shows, in order. */
    private static String buttons(View view) {
        StringBuilder out = new StringBuilder();
        for (String line : texts(view).split("\n")) {
            for (String button : BUTTONS) {
                if (button.equals(line)) {
                    // Example: lines 待付款, 取消订单, 立即付款 give "取消订单 立即付款"; a view with no buttons
                    // gives an empty string after the trim.
                    out.append(line).append(' ');
                }
            }
        }
        return out.toString().trim();
    }

    /** Job 5: goods, address, amounts and status of the order; 确认收货 closes the page and the list reloads. */
    @Test
    public void showsOrderAndConfirmsReceipt() {
        CommonNoTitleActivity list = orders(0);
        CommonNoTitleActivity page = details(list, "103");
        JsonObject order = order("103");
        String shown = shown(page);
        // Amounts and times are formatted from the server's order with NumberUtils and DateUtil,
        // so the expectations follow the app's own formatting.
        for (String part : new String[] {"待收货", "张三", "13800000000", "北京市北京市朝阳区建国路88号", "纯棉圆领T恤", "x2",
                NumberUtils.formatPrice(59), "共2件商品 合计:" + NumberUtils.formatPrice(order.get("price").getAsDouble()),
                "订单编号：" + order.get("ordersn").getAsString(), "支付方式：支付宝支付", "配送方式：顺丰快递",
                "下单时间: " + DateUtil.formatMills1000(order.get("createtime").getAsLong(), "yyyy-MM-dd HH:mm:ss"),
                NumberUtils.formatPrice(order.get("dispatchprice").getAsDouble())}) {
            assertTrue(part + " in\n" + shown, shown.contains(part));
        }
        assertEquals("确认收货", buttons(page.getWindow().getDecorView()));

        tap(page, "确认收货");
        answer("确认收货当前的订单", "确认");
        // Both the toast and the closing must happen before the wait ends.
        await(() -> "确认收货成功".equals(toast()) && page.isFinishing());
        assertEquals(3, status("103"));
        // The card's new state proves the list reloaded after the page closed.
        await(() -> texts(card(list, sn("103"))).contains("已完成"));
    }

    /** Job 5: 立即付款 pays the unpaid order; 申请退货 / 申请换货 open the request page (flag 36) as type 2 / 3. */
    @Test
    public void paysAndOpensReturnOrExchange() {
        CommonNoTitleActivity list = orders(0);
        tap(details(list, "101"), "立即付款");
        Intent result = next(PaymentResultActivity.class);
        assertEquals("true", result.getStringExtra("resultStatus"));
        assertEquals(1, status("101"));

        CommonNoTitleActivity completed = details(list, "104");
        // completed stays the page tapped for both requests, each tap opening its own flag 36
        // page.
        tap(completed, "申请退货");
        assertTrue(shown(host(36)).contains("退货原因"));
        tap(completed, "申请换货");
        assertTrue(shown(host(36)).contains("换货原因"));
    }

    /** Each status shows its state and its buttons, alike on the card and on the details page. */
    @Test
    public void statusDecidesStateAndButtons() {
        CommonNoTitleActivity list = orders(0);
        // Each row is order id, state shown and expected buttons; an empty string means no
        // buttons.
        String[][] expected = {{"101", "待付款", "取消订单 立即付款"}, {"102", "待发货", ""}, {"103", "待收货", "确认收货"},
                {"104", "已完成", "申请退货 申请换货"}, {"105", "已关闭", ""}};
        for (String[] row : expected) {
            View card = card(list, sn(row[0]));
            assertTrue(texts(card).contains(row[1]));
            // The order id is the message, naming the order whose buttons differ.
            assertEquals(row[0], row[2], buttons(card));
            CommonNoTitleActivity page = details(list, row[0]);
            assertTrue(shown(page).contains(row[1]));
            assertEquals(row[0], row[2], buttons(page.getWindow().getDecorView()));
        }
    }
}
