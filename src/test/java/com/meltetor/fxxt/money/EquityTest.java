/*
 * Tests the equity centre and the equity market against the server, reading the member's equity
 * count from member_info display after each step. pay fills the buy dialog: an optional count, a
 * payment choice, then confirm. Paying by WeChat or by bank card leaves equity unchanged, since
 * WeChat only shows a toast and the bank card's pay screen answers 支付失败; paying from the balance
 * buys. Selling lowers equity by the amount put up, and cancelling a sale restores it.
 */
package com.meltetor.fxxt.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.user.act.GQCenterAct;
import com.meltetor.fxxt.fuc.user.act.GQGMListAct;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;

/** Jobs 5 and 6: the equity centre (buy from the system, sell, cancel, records) and the equity market. */
public class EquityTest extends MoneyCase {

    /** Confirms the open buy dialog paying with payment (R.id.yue / wx / yl), num shares when num is not null. */
    private static void pay(int payment, String num) {
        // Uses whichever dialog is showing at the time.
        pay(dialog(), payment, num);
    }

    private static void pay(Dialog d, int payment, String num) {
        // A null count leaves the field as it is, for market lots whose size is fixed and for the
        // empty-count check.
        if (num != null) type(d, R.id.num, num);
        click(d.findViewById(payment));
        click(d.findViewById(R.id.bt));
    }

    /** UnionPay: the pay screen the app starts answers back (the stand-in answers unpaid). */
    private static void unionPay(Activity from) {
        Intent request = next();
        // The pay request is opened as PayActivity and its result handed back to the calling
        // screen; the app then shows 支付失败 in a dialog.
        handBack(from, request, open(PayActivity.class, request));
        await(() -> texts(dialog().getWindow().getDecorView()).contains("支付失败"));
    }

    private int equity() {
        return api("act", "member_info", "op", "display").getAsJsonObject("data").get("equity").getAsInt();
    }

    @Test
    public void centreBuysFromTheSystemWeChatAndUnionPayStayUnpaidBalancePays() {
        signIn();
        GQCenterAct gq = fromPerson("股权中心", GQCenterAct.class);
        awaitShown(gq, "股权数量：100000");
        // The system offers 100000 shares at 1.50, so 10 shares paid by WeChat come to 15.00元 (10
        // × 1.50).
        assertTrue(shown(gq).contains("股权单价：1.50"));
        tap(gq, "购买股权");
        pay(R.id.wx, "10");
        awaitToast("请在微信中完成支付（15.00元）");
        tap(gq, "购买股权");
        pay(R.id.yl, "10");
        unionPay(gq);
        // Neither unpaid order changes the member's 200 shares.
        assertEquals(200, equity());

        tap(gq, "购买股权");
        pay(R.id.yue, "10");
        // Paying from the balance takes the system's stock from 100000 to 99990 and the member's
        // shares from 200 to 210.
        awaitShown(gq, "股权数量：99990");
        assertEquals("购买成功", toast());
        assertEquals(210, equity());
    }

    @Test
    public void centreSellsCancelsAndOpensTheMarket() {
        signIn();
        GQCenterAct gq = open(GQCenterAct.class, intent(GQCenterAct.class));
        // There are two records: the first is pending and can be cancelled, the second cannot,
        // with a total of 36 for 30 shares.
        await(() -> rows(gq, R.id.rv_recorde) == 2);
        assertTrue(row(gq, R.id.rv_recorde, 0).contains("状态：待交易\n撤销"));
        assertFalse(row(gq, R.id.rv_recorde, 1).contains("撤销"));
        assertTrue(row(gq, R.id.rv_recorde, 1).contains("总价：36\n数量：30"));

        tap(gq, "股权挂卖");
        type(dialog(), R.id.num, "5");
        click(dialog().findViewById(R.id.confirm));
        await(() -> rows(gq, R.id.rv_recorde) == 3);
        assertEquals("挂卖成功", toast());
        // Putting 5 shares up adds a third record and lowers equity from 200 to 195; cancelling
        // the newest record at position 0 brings it back to 200.
        assertEquals(195, equity());

        tap(bound(gq, R.id.rv_recorde, 0), "撤销");
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> rows(gq, R.id.rv_recorde) == 2);
        assertEquals("撤销成功", toast());
        assertEquals(200, equity());

        tap(gq, "挂卖列表");
        next(GQGMListAct.class);
    }

    @Test
    public void equityCountsMustBeGivenPositiveAndCovered() {
        signIn();
        GQCenterAct gq = open(GQCenterAct.class, intent(GQCenterAct.class));
        awaitShown(gq, "股权数量：100000");
        tap(gq, "购买股权");
        Dialog buy = dialog();
        pay(buy, R.id.yue, null);
        assertEquals("请输入购买份数", toast());
        pay(buy, R.id.yue, "0");
        assertEquals("购买份数必须大于0", toast());
        // 4000 shares at 1.50 cost 6000.00, more than the 5000 balance, so the server refuses; the
        // dialog stays open and is closed by hand.
        pay(buy, R.id.yue, "4000");
        awaitToast("余额不足");
        assertTrue(buy.isShowing());
        click(buy.findViewById(R.id.close));

        tap(gq, "股权挂卖");
        click(dialog().findViewById(R.id.confirm));
        assertEquals("请输入挂卖数量", toast());
        // 201 is one more than the 200 shares held.
        type(dialog(), R.id.num, "201");
        click(dialog().findViewById(R.id.confirm));
        awaitToast("可挂卖的股权数量不足");
        assertEquals(200, equity());
    }

    @Test
    public void marketListsOthersLotsAndBuysOne() {
        signIn();
        GQGMListAct market = open(GQGMListAct.class, intent(GQGMListAct.class));
        await(() -> rows(market, R.id.rv) == 2);
        assertTrue(row(market, R.id.rv, 0).contains("总价：75\n数量：50\n股权市值：1.50"));
        // Lot 1 (20 shares for 28) is tried by bank card and stays unpaid; lot 0 (50 shares) is
        // then bought from the balance, taking equity from 200 to 250 and leaving only the
        // 20-share lot.
        tap(bound(market, R.id.rv, 1), "购买");
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("总价：28\n数量：20"));
        pay(R.id.yl, null);
        unionPay(market);
        tap(bound(market, R.id.rv, 0), "购买");
        pay(R.id.yue, null);
        await(() -> rows(market, R.id.rv) == 1);
        assertEquals("购买成功", toast());
        assertEquals(250, equity());
        assertTrue(row(market, R.id.rv, 0).contains("数量：20"));
    }

    @Test
    public void recordsAndMarketPickUpAfterAFailedLoadMore() {
        signIn();
        // Nine more sales on top of the records already there give a first page of 10 and an
        // eleventh row after load-more.
        for (int i = 0; i < 9; i++) api("act", "equity", "op", "sale_equity", "num", "1");
        GQCenterAct gq = open(GQCenterAct.class, intent(GQCenterAct.class));
        await(() -> rows(gq, R.id.rv_recorde) == 10);
        loadMoreAfterAFailure(gq.findViewById(R.id.trl));
        await(() -> rows(gq, R.id.rv_recorde) == 11);

        // The token is replaced with a login of 13800000001, so the next nine sales are made as
        // that member.
        token = api("act", "login", "mobile", "13800000001", "pwd", "123456").getAsJsonObject("data").get("token").getAsString();
        for (int i = 0; i < 9; i++) api("act", "equity", "op", "sale_equity", "num", "1");
        GQGMListAct market = open(GQGMListAct.class, intent(GQGMListAct.class));
        await(() -> rows(market, R.id.rv) == 10);
        loadMoreAfterAFailure(market.findViewById(R.id.trl));
        await(() -> rows(market, R.id.rv) == 11);
    }
}
