/*
 * Tests redeeming goods for points. goods signs in, opens DHSPGoodsAct directly and waits for its
 * two rows. redeem binds a row through its adapter, taps 兑换, fills the dialog and confirms. credit
 * reads the member's points from member_info, so each test checks the server's balance and not
 * only the screen.
 */
package com.meltetor.fxxt.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.user.act.DHSPGoodsAct;

import org.junit.Test;

/** Job 8: goods redeemable with points (DHSPGoodsAct, opened by intent: the shop rows that open it are never made). */
public class PointsTest extends MoneyCase {

    private DHSPGoodsAct goods() {
        signIn();
        DHSPGoodsAct goods = open(DHSPGoodsAct.class, intent(DHSPGoodsAct.class));
        await(() -> rows(goods, R.id.rv) == 2);
        return goods;
    }

    /** Opens the redeem dialog of row pos and sends it with name and address. */
    private static Dialog redeem(DHSPGoodsAct goods, int pos, String name, String address) {
        // The tap goes to a holder the test binds itself, so it hits whatever listener the adapter
        // set while binding.
        tap(bound(goods, R.id.rv, pos), "兑换");
        Dialog dialog = dialog();
        type(dialog, R.id.name, name);
        type(dialog, R.id.address, address);
        click(dialog.findViewById(R.id.confirm));
        return dialog;
    }

    private int credit() {
        return api("act", "member_info", "op", "display").getAsJsonObject("data").get("credit").getAsInt();
    }

    @Test
    public void redeemAGoodWithNameAndAddress() {
        DHSPGoodsAct goods = goods();
        String first = row(goods, R.id.rv, 0);
        assertTrue(first, first.startsWith("品牌保温杯\n剩余数量：20\n兑换积分：500\n截止日期：2030-"));
        Dialog dialog = redeem(goods, 0, "张三", "科苑路8号");
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("品牌保温杯\n兑换积分：500"));
        awaitToast("兑换成功");
        // Success closes the dialog, while the refusal below leaves it open.
        assertFalse(dialog.isShowing());
        assertEquals(1500, credit());
    }

    @Test
    public void redeemingNeedsNameAddressAndStock() {
        DHSPGoodsAct goods = goods();
        Dialog dialog = redeem(goods, 1, "", "科苑路8号");
        // The empty name is refused at once, with no wait for the server.
        assertEquals("请输入收货人", toast());
        type(dialog, R.id.name, "张三");
        type(dialog, R.id.address, "");
        click(dialog.findViewById(R.id.confirm));
        assertEquals("请输入收货地址", toast());
        type(dialog, R.id.address, "科苑路8号");
        click(dialog.findViewById(R.id.confirm));
        awaitToast("兑换成功");
        dialog = redeem(goods, 1, "张三", "科苑路8号");
        // Redeeming row 1 again is refused for lack of stock, and the dialog stays open.
        awaitToast("该商品已兑完");
        assertTrue(dialog.isShowing());
        assertEquals(1700, credit());
    }
}
