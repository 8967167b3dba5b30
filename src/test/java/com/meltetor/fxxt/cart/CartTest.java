/*
 * Exercises the shopping cart fragment in both of its hosts: the 购物车 tab of the main activity and
 * the shared host activity opened with the cart flag. Tests fill the cart at the server through
 * `addToCart` before or after opening it. Each then compares the fragment's rows and its footer
 * total with the server's cart list. One goods item costs 199.00 and the rice costs 69.90, which
 * gives the totals used throughout.
 */
package com.meltetor.fxxt.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.shopmall.act.PlaceOrderActivity;
import com.meltetor.fxxt.fuc.user.act.LoginActivity;

import org.junit.Test;

/** The cart (ShopCarFragment) as the 购物车 tab and as flag 19. */
public class CartTest extends CartCase {

    private View flag19() {
        // The host activity picks its fragment from the flag in the TitleEntity. Here that is the
        // cart.
        CommonNoTitleActivity.comeHere(caller(), new TitleEntity(FragFlag.ShopCarFragment));
        return open(CommonNoTitleActivity.class, next()).findViewById(R.id.container);
    }

    /**
     * The server's cart, read directly, so counts can be checked apart from the UI.
     */
    private JsonArray serverCart() {
        return api("act", "mycart", "op", "list").getAsJsonArray("data");
    }

    private int atServer() {
        // Reads only entry 0, which is the cart's single line or its first one.
        return serverCart().get(0).getAsJsonObject().get("total").getAsInt();
    }

    /**
     * Joins the footer price and the checkout button text, for example "398.00 结算(2)", so one
     * assertion covers both.
     */
    private static String total(View cart) {
        return ((TextView) cart.findViewById(R.id.frag_shop_car_pri)).getText() + " "
                + ((TextView) cart.findViewById(R.id.frg_sub_shop)).getText();
    }

    private static <V extends View> V row(View cart, int i, int id) {
        // No offset here: i is the adapter position itself.
        return inRow((RecyclerView) cart.findViewById(R.id.function_list), i, id);
    }

    private static String count(View cart, int i) {
        return ((TextView) row(cart, i, R.id.shop_list_item_num)).getText().toString();
    }

    /** Job 1: logged out the tab asks to log in; logged in it lists the cart, refreshes, and shows the empty state. */
    @Test
    public void tabAsksToLogInThenListsRefreshesAndEmpties() {
        View cart = cartTab();
        // Logged out, the fragment shows a login prompt and hides the footer with total and
        // checkout.
        assertTrue(texts(cart).contains("您还没有登录"));
        assertEquals(View.GONE, cart.findViewById(R.id.frg_shop_bottom).getVisibility());
        tap(cart, "去登录");
        next(LoginActivity.class);

        login();
        addToCart("3", 2);
        // Pausing and resuming the main activity makes the fragment reload, now with the session,
        // so the item added after login appears.
        main.pause().resume();
        await(() -> texts(cart).contains("无线蓝牙耳机"));
        // 2 × 199.00 = 398.00, and the button counts 2 pieces.
        assertEquals("398.00 结算(2)", total(cart));

        addToCart("5", 1);
        TwinklingRefreshLayout refresh = cart.findViewById(R.id.refresh_layout);
        // A pull-to-refresh reloads the list and picks up the rice added at the server: 398.00 +
        // 69.90 = 467.90, 3 pieces.
        refresh.startRefresh();
        await(() -> texts(cart).contains("五常稻花香大米 5kg"));
        assertEquals("467.90 结算(3)", total(cart));

        // Always removes entry 0 and reads the list again each time, so two passes clear both
        // lines.
        for (int i = 0; i < 2; i++) api("act", "mycart", "op", "remove", "id", serverCart().get(0).getAsJsonObject().get("id").getAsString());
        refresh.startRefresh();
        await(() -> texts(cart).contains("您的购物车空空如也"));
        // The empty state hides the footer again.
        assertEquals(View.GONE, cart.findViewById(R.id.frg_shop_bottom).getVisibility());
    }

    /** Job 2: rows start selected; a row's box and 全选 change the selection and the total. */
    @Test
    public void selectingRowsOrAllSetsTheTotal() {
        login();
        addToCart("3", 2);
        addToCart("5", 1);
        View cart = flag19();
        await(() -> texts(cart).contains("五常稻花香大米 5kg"));
        CheckBox all = cart.findViewById(R.id.frg_selc_all);
        // Every row starts selected, so 全选 starts checked.
        assertTrue(all.isChecked());
        assertEquals("467.90 结算(3)", total(cart));

        // Row 0 is the 2 × 199.00 line. Deselecting it leaves only the rice: 69.90, 1 piece.
        click(row(cart, 0, R.id.shop_list_item_checkobx));
        assertEquals("69.90 结算(1)", total(cart));
        assertFalse(all.isChecked());

        // With 全选 unchecked, a click selects every row again. A second click then clears all rows,
        // giving 0.00 and 0.
        click(all);
        assertEquals("467.90 结算(3)", total(cart));
        assertTrue(((CheckBox) row(cart, 0, R.id.shop_list_item_checkobx)).isChecked());
        click(all);
        assertEquals("0.00 结算(0)", total(cart));
    }

    /** Job 3: +, − and a typed count change the row at the server; the row's delete removes it there. */
    @Test
    public void countsChangeAndRowsGoAtTheServer() {
        login();
        addToCart("3", 2);
        View cart = flag19();
        await(() -> texts(cart).contains("无线蓝牙耳机"));

        click(row(cart, 0, R.id.shop_list_item_add));
        // The count changes only after the server answers, so the test waits for it and then
        // confirms the new total there: 3 × 199.00 = 597.00.
        await(() -> count(cart, 0).equals("3"));
        assertEquals(3, atServer());
        assertEquals("597.00 结算(3)", total(cart));

        click(row(cart, 0, R.id.shop_list_item_sub));
        await(() -> count(cart, 0).equals("2"));
        assertEquals(2, atServer());

        // The typed value goes through the same server update as + and −.
        click(typeCount(cart, "5").findViewById(R.id.ok_btn));
        await(() -> count(cart, 0).equals("5"));
        assertEquals(5, atServer());

        // Removing the only line switches to the empty state, and the server cart is then empty.
        click(row(cart, 0, R.id.del_carimg));
        await(() -> texts(cart).contains("您的购物车空空如也"));
        assertEquals(0, serverCart().size());
    }

    private static Dialog typeCount(View cart, String typed) {
        // Tapping the count opens an input dialog, which is returned with the text already typed.
        click(row(cart, 0, R.id.shop_list_item_num));
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.input_edt)).setText(typed);
        return dialog;
    }

    /** The count stays between 1 and the stock: −, + and typed values outside it are refused before any request. */
    @Test
    public void countsStayWithinOneAndTheStock() {
        login();
        // Row 0 starts at its stock, so + is refused at once.
        addToCart("6", 3);   // stock 3
        addToCart("5", 1);
        View cart = flag19();
        await(() -> texts(cart).contains("五常稻花香大米 5kg"));

        click(row(cart, 0, R.id.shop_list_item_add));
        assertEquals("已超过最大库存", toast());
        // Row 1 is at 1, so − is refused.
        click(row(cart, 1, R.id.shop_list_item_sub));
        assertEquals("不能再减了", toast());
        for (String typed : new String[] {"4", "0", ""}) {
            Dialog dialog = typeCount(cart, typed);
            click(dialog.findViewById(R.id.ok_btn));
            // "4" is above the stock, while "0" and empty are not valid counts. Each is refused
            // with a toast, and the dialog stays open until cancelled.
            assertEquals(typed.equals("4") ? "已超过最大库存" : "请输入有效值", toast());
            assertTrue(dialog.isShowing());
            click(dialog.findViewById(R.id.cancel_btn));
            assertFalse(dialog.isShowing());
        }
        // No refusal changed a count, on screen or at the server.
        assertEquals("3 1", count(cart, 0) + " " + count(cart, 1));
        assertEquals(3, atServer());
    }

    /** Job 4: 结算 with rows selected opens the order confirmation for the cart; with none it only asks to select. */
    @Test
    public void checkOutOpensTheConfirmationForTheCart() {
        login();
        addToCart("3", 1);
        View cart = flag19();
        await(() -> texts(cart).contains("无线蓝牙耳机"));
        tap(cart, "结算(1)");
        android.content.Intent order = next();
        // Checkout from the cart passes Tag "ShopCarFragment" and no goods id. The order screen
        // loads the cart's selection itself.
        assertEquals(PlaceOrderActivity.class.getName() + " ShopCarFragment", order.getComponent().getClassName() + " " + order.getStringExtra("Tag"));

        // Unchecking 全选 deselects every row, so the button reads 结算(0).
        click(cart.findViewById(R.id.frg_selc_all));
        tap(cart, "结算(0)");
        assertEquals("请选择要结算的商品", toast());
        // With nothing selected only a toast appears and no activity starts.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
