/*
 * Drives the 个人中心 tab against the test server and checks what it shows and what each entry starts.
 * personTab opens MainActivity, taps the tab and waits for a visible PersonFragment, whose views
 * the tests then read through mBinding. EventBus posts of MyEventTools codes move the fragment
 * between the logged-out and logged-in views, and api calls change the server so that a reload can
 * be seen. The balance text is the mark that member_info has loaded. Screens started by taps are
 * checked one by one with next or opened, so each tap is checked before the next tap is made.
 */
package com.meltetor.fxxt.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meltetor.fxxt.common.util.MyEventTools;
import com.meltetor.fxxt.common.util.SPUtils;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.main.act.MainActivity;
import com.meltetor.fxxt.fuc.main.fragment.PersonFragment;
import com.meltetor.fxxt.fuc.user.act.BanlanceRecordAct;
import com.meltetor.fxxt.fuc.user.act.CPAct;
import com.meltetor.fxxt.fuc.user.act.GQCenterAct;
import com.meltetor.fxxt.fuc.user.act.GetYdwActivity;
import com.meltetor.fxxt.fuc.user.act.LoginActivity;
import com.meltetor.fxxt.fuc.user.act.MyTeamAct;
import com.meltetor.fxxt.fuc.user.act.SFListAct;
import com.meltetor.fxxt.fuc.user.act.WithdrawActivity;
import com.meltetor.fxxt.fuc.user.fragmentdialog.EWMDialog;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The 个人中心 tab: its summary from member_info, the logged-in/out views on events 1, 2 and 5, and every entry. */
public class PersonTest extends MemberScreens {

    /** MainActivity with the 个人中心 tab tapped. */
    private PersonFragment personTab() {
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        tap(main, "个人中心");
        // A one-element array lets the lambda given to await hand the fragment back, because a
        // lambda can only capture effectively final locals.
        PersonFragment[] person = new PersonFragment[1];
        await(() -> {
            // Right after the tap the fragment may not be attached or visible yet, so the fragment
            // manager is polled until a PersonFragment that is visible turns up; hidden ones are
            // passed over.
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof PersonFragment && f.isVisible()) person[0] = (PersonFragment) f;
            return person[0] != null;
        });
        return person[0];
    }

    /**
     * All three views must agree: a head that is shown while the tips are still visible counts as
     * logged out.
     */
    private static boolean loggedIn(PersonFragment p) {
        return p.mBinding.relayoutHead.getVisibility() == View.VISIBLE && p.mBinding.memberLl.getVisibility() == View.VISIBLE
                && p.mBinding.noLoginTips.getVisibility() == View.GONE;
    }

    /**
     * Tests wait for an exact formatted value such as 5000.00 rather than for any change, so a
     * half-loaded summary never passes.
     */
    private static String balance(PersonFragment p) {
        return p.mBinding.banlance.getText().toString();
    }

    /** Job 7: logged out → tips (tap: log in); event 2 → member_info summary; refresh and event 5 reload; event 1 → reset. */
    @Test
    public void summaryFollowsLoginRefreshAndEvents() {
        PersonFragment p = personTab();
        assertTrue(!loggedIn(p) && p.mBinding.noLoginTips.getVisibility() == View.VISIBLE);
        // Tapping the tips while logged out toasts 请先登录 and starts LoginActivity, which next then
        // checks.
        p.mBinding.noLoginTips.performClick();
        assertEquals("请先登录", toast());
        next(LoginActivity.class);

        login();
        // login stores a token, but the view switches and member_info is loaded on event 2; the
        // wait ends once the balance reads 5000.00.
        EventBus.getDefault().post(new MyEventTools(2));
        await(() -> "5000.00".equals(balance(p)));
        assertTrue(loggedIn(p));
        String shown = texts(p.getView());
        for (String s : new String[]{"13800000000", "[经理]", "120.50\n待释放", "12.00\n云点位", "200.00\n股权数量"})
            assertTrue(s + " in " + shown, shown.contains(s));

        // the balance changes at the server (a withdrawal); a pull and event 5 both reload it
        api("act", "sendcode", "mobile", "13800000000");
        // A withdrawal needs a fresh SMS code, so sendcode comes first and the code is read back
        // from the server; a fee of 100 takes the balance from 5000.00 to 4900.00.
        api("act", "member_tx", "op", "add", "type", "银行卡", "bid", "1", "fee", "100", "code", server.smsCode("13800000000"));
        // A pull-to-refresh by itself is enough to show the new balance.
        p.mBinding.swf.startRefresh();
        await(() -> "4900.00".equals(balance(p)));
        api("act", "sendcode", "mobile", "13800000000");
        // A second withdrawal of 100 brings it to 4800.00, and this time event 5 reloads it
        // without a pull.
        api("act", "member_tx", "op", "add", "type", "银行卡", "bid", "1", "fee", "100", "code", server.smsCode("13800000000"));
        EventBus.getDefault().post(new MyEventTools(5));
        await(() -> "4800.00".equals(balance(p)));

        EventBus.getDefault().post(new MyEventTools(1));
        next(LoginActivity.class);   // MainActivity's answer to event 1
        await(() -> !loggedIn(p));
        // After the reset the grid's first cell shows 0.00 again above 待释放.
        assertTrue(texts(p.mBinding.rv).startsWith("0.00\n待释放"));
    }

    private static void cell(PersonFragment p, int position) {
        // findViewHolderForAdapterPosition gives null for a cell that is not laid out, so only
        // positions the grid has laid out can be clicked.
        RecyclerView.ViewHolder holder = p.mBinding.rv.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
    }

    /** Job 7: settings, avatar, free-get, chat, QR code, withdraw and each grid cell open their page; bill details shows the balance. */
    @Test
    public void everyEntryOpensItsPage() {
        login();
        PersonFragment p = personTab();
        // Waiting for the balance makes sure the summary, including the mobile number the QR
        // dialog shows, has loaded before any entry is tapped.
        await(() -> "5000.00".equals(balance(p)));

        p.mBinding.set.performClick();
        // Settings and the avatar open the same activity and differ only in their flag: 25 and 17.
        assertEquals(25, flagOf(opened(CommonNoTitleActivity.class).getIntent()));
        p.mBinding.userImgHead.performClick();
        assertEquals(17, flagOf(opened(CommonNoTitleActivity.class).getIntent()));
        p.mBinding.freeGet.performClick();
        Intent free = opened(CommonNoTitleActivity.class).getIntent();
        assertEquals(35, flagOf(free));
        // The free-get page carries flag 35 and its category as the string "6".
        assertEquals("6", free.getStringExtra("categoryid"));
        p.mBinding.service.performClick();
        opened(MQConversationActivity.class);
        p.mBinding.withdraw.performClick();
        opened(WithdrawActivity.class);

        p.mBinding.ewCode.performClick();
        // The QR dialog is added under the tag "wem" in the fragment's child fragment manager and
        // may not be there at once, hence the wait; it is dismissed before the grid loop.
        await(() -> p.getChildFragmentManager().findFragmentByTag("wem") != null);
        DialogFragment ewm = (DialogFragment) p.getChildFragmentManager().findFragmentByTag("wem");
        assertTrue(ewm instanceof EWMDialog && texts(ewm.getView()).contains("13800000000"));
        ewm.dismiss();

        // Entry i is the screen expected from grid cell i, and null means the cell starts nothing:
        // cells 0 to 2 open SFListAct, cell 3 MyTeamAct, and cells 4 and 5 start nothing.
        Class<?>[] pages = {SFListAct.class, SFListAct.class, SFListAct.class, MyTeamAct.class, null, null, GetYdwActivity.class,
                null, null, null, null, CPAct.class, GQCenterAct.class, BanlanceRecordAct.class, CommonNoTitleActivity.class,
                CommonNoTitleActivity.class};
        for (int i = 0; i < pages.length; i++) {
            cell(p, i);
            // nothingStarted skips intents without a component, so a permission prompt does not
            // count. Cell 13 must show 余额：5000.00元. Cells 14 and 15 open the same activity and are
            // told apart by the int extra "type": 4 and 0, with -1 if it is missing.
            if (pages[i] == null) assertTrue("cell " + i, nothingStarted());
            else if (i == 13) assertTrue(shown(opened(pages[i])).contains("余额：5000.00元"));
            else if (i >= 14) assertEquals(i == 14 ? 4 : 0, opened(pages[i]).getIntent().getIntExtra("type", -1));
            else opened(pages[i]);
        }
    }

    /** A login the server no longer knows: event 2 shows the member view, then member_info's empty answer puts the tips back with its message. */
    @Test
    public void staleLoginFallsBackToTheTips() {
        PersonFragment p = personTab();
        SPUtils.put(app(), "token", "stale");
        EventBus.getDefault().post(new MyEventTools(2));
        // The member view appears as soon as event 2 is handled, before the server answers, so
        // this check has to come before the wait that the failed member_info answer ends.
        assertTrue(loggedIn(p));
        awaitToast("请先登录");
        assertTrue(!loggedIn(p) && p.mBinding.noLoginTips.getVisibility() == View.VISIBLE);
    }
}
