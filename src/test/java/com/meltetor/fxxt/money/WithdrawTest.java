/*
 * Drives WithdrawActivity through a bank-card withdrawal. ready waits out the loading dialog,
 * chooseCard picks the seed card in BanksListAct and hands the result back, and requestCode sets
 * the area code before asking for an SMS code. One test makes a full withdrawal and checks the
 * server's record. One walks through each refusal in the order the screen meets them, and one
 * seeds ten withdrawals and pages the history.
 */
package com.meltetor.fxxt.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.inte.NoDoubleClick;
import com.meltetor.fxxt.fuc.user.act.BanksListAct;
import com.meltetor.fxxt.fuc.user.act.WithdrawActivity;
import com.meltetor.fxxt.fuc.user.act.WithdrawListAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 2 and 3: a withdrawal to a chosen bank card, its rules, and the withdrawal history. */
public class WithdrawTest extends MoneyCase {
    private static final String CARD = "6222020200012345678";

    /** The withdrawal screen once member_info has come in (the card choice waits for it). */
    private static WithdrawActivity ready(WithdrawActivity w) {
        // dialog() is the latest dialog; once it closes the member data has arrived.
        await(() -> !dialog().isShowing());
        return w;
    }

    /** 银行卡 → BanksListAct in choose mode → the seed card comes back. */
    private static void chooseCard(WithdrawActivity w) {
        tap(w, "银行卡");
        Intent request = next();
        // BanksListAct is opened with the intent WithdrawActivity started, so it runs in choose
        // mode and handBack can deliver its result to that request.
        BanksListAct list = open(BanksListAct.class, request);
        awaitShown(list, CARD);
        tap(list, CARD);
        assertTrue(list.isFinishing());
        handBack(w, request, list);
    }

    /** 选择区号 (中国), then 获取验证码: the server keeps the code the app asks it to send. */
    private static void requestCode(WithdrawActivity w) {
        tap(w, "选择区号");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        tap(w, "获取验证码");
        // The countdown text shows the code request was sent.
        awaitShown(w, "秒后重新获取");
    }

    private static void awaitMessage(String text) {
        await(() -> texts(dialog().getWindow().getDecorView()).contains(text));
    }

    @Test
    public void withdrawToAChosenCardWithAnSmsCode() {
        signIn();
        WithdrawActivity w = ready(fromPerson("提现", WithdrawActivity.class));
        tap(w, "提现记录");
        next(WithdrawListAct.class);
        click(w.findViewById(R.id.tips));
        assertEquals(17, flagOf(next()));

        requestCode(w);
        // The code typed is the one the server issued for the account.
        type(w, R.id.code_et, server.smsCode("13800000000"));
        chooseCard(w);
        assertTrue(shown(w).contains("银行卡（" + CARD + "）"));
        type(w, R.id.num, "100");
        type(w, R.id.remark, "房租");
        tap(w, "确认提现");
        await(w::isFinishing);
        assertEquals("提现成功", toast());
        assertEquals("100.00", api("act", "member_tx", "op", "list").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("fee").getAsString());
    }

    @Test
    public void withdrawalNeedsAmountCardAreaCodeRemarkEnoughBalanceAndTheSmsCode() throws InterruptedException {
        signIn();
        WithdrawActivity w = ready(open(WithdrawActivity.class, intent(WithdrawActivity.class)));
        tap(w, "确认提现");
        assertEquals("请输入提现金额", toast());
        // An amount and 微信 are not enough: without a card the method is still refused.
        type(w, R.id.num, "99999");
        tap(w, "微信");
        tap(w, "确认提现");
        assertEquals("请选择提现方式", toast());
        tap(w, "获取验证码");
        assertEquals("请选择账户手机区号", toast());
        tap(w, "银行卡");
        // Cancelling the bank list leaves no method chosen.
        shadowOf(w).receiveResult(next(), Activity.RESULT_CANCELED, null);
        tap(w, "确认提现");
        assertEquals("请选择提现方式", toast());

        chooseCard(w);
        tap(w, "确认提现");
        assertEquals("请输入备注", toast());
        type(w, R.id.remark, "房租");
        tap(w, "确认提现");
        // 99999 passes the screen's checks but the server refuses it for balance; 100 then gets as
        // far as the code check.
        awaitMessage("余额不足");
        type(w, R.id.num, "100");
        tap(w, "确认提现");
        awaitMessage("请输入验证码");
        // The test clock that click advances does not cover this delay, so real time must pass
        // before 获取验证码 is taken again.
        Thread.sleep(NoDoubleClick.MIN_CLICK_DELAY_TIME);   // since the first 获取验证码, in real time
        requestCode(w);
        // A trailing 1 makes the code wrong.
        type(w, R.id.code_et, server.smsCode("13800000000") + "1");
        tap(w, "确认提现");
        awaitMessage("验证码错误");
        assertFalse(w.isFinishing());
    }

    @Test
    public void historyShowsWithdrawalsTenAPage() {
        signIn();
        // With the server's own records the history holds eleven rows: ten on the first page and
        // one 500.00 withdrawal on the second.
        for (int i = 0; i < 10; i++) withdraw("10");
        WithdrawListAct list = open(WithdrawListAct.class, intent(WithdrawListAct.class));
        awaitShown(list, "金额：10.00");
        assertEquals(10, rows(list, R.id.rv));
        assertTrue(row(list, R.id.rv, 0).contains("未到账"));
        loadMoreAfterAFailure(list.findViewById(R.id.trl));
        await(() -> rows(list, R.id.rv) == 11);
        String last = row(list, R.id.rv, 10);
        assertTrue(last, last.contains("金额：500.00") && last.contains("备注：生活费") && last.contains("已到账"));
    }
}
