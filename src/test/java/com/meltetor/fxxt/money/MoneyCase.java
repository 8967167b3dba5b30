package com.meltetor.fxxt.money;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.MallTestCase;
import com.meltetor.fxxt.common.util.SPUtils;
import com.meltetor.fxxt.fuc.main.act.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;

/** Shared steps of the money tests: the seed member logged in as LoginActivity leaves it, the 个人中心 tab, taps. */
abstract class MoneyCase extends MallTestCase {
    /** The clock of rxClick's one-tap-a-second throttle: each tap comes two seconds after the last one. */
    private static TestScheduler clock;

    @Before
    public void useClock() {
        clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void resetClock() {
        RxJavaPlugins.reset();
    }

    /** Logs in and stores what LoginActivity stores for a password login (token and the typed account). */
    void signIn() {
        login();
        SPUtils.put(app(), "acc", "13800000000");
    }

    /** A withdrawal of fee to the seed card, straight to the server with a fresh SMS code. */
    void withdraw(String fee) {
        api("act", "sendcode", "mobile", "13800000000");
        api("act", "member_tx", "op", "add", "type", "银行卡", "bid", "1", "fee", fee, "remark", "r",
                "code", server.smsCode("13800000000"));
    }

    /** The 个人中心 tab of the main screen, once member_info has filled it. */
    View person() {
        View root = open(MainActivity.class, null).getWindow().getDecorView();
        tap(root, "个人中心");
        await(() -> texts(root).contains("[经理]"));
        return root;
    }

    /** Taps the cell or button showing text in the 个人中心 tab and opens the screen it starts. */
    <T extends Activity> T fromPerson(String text, Class<T> type) {
        tap(person(), text);
        return open(type, next());
    }

    // click and both taps stand in for MallTestCase's: the clock moves past the throttle first, and nothing idles after.

    protected static void click(View view) {
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        view.performClick();
    }

    protected static void tap(View root, String text) {
        click(target(root, text));
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Rows the list id holds (0 while a loading, empty or error view stands in its place). */
    static int rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Row pos of the list as its own adapter binds it (whether or not it is on screen). */
    @SuppressWarnings("unchecked")
    static View bound(Activity activity, int id, int pos) {
        RecyclerView list = activity.findViewById(id);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    /** A load-more that fails (the server out of reach), then one that reaches the server. */
    static void loadMoreAfterAFailure(TwinklingRefreshLayout trl) {
        String up = System.getProperty("mall.server");
        System.setProperty("mall.server", "http://127.0.0.1:1");
        trl.startLoadMore();
        await(() -> !spinning(trl));
        System.setProperty("mall.server", up);
        trl.startLoadMore();
    }

    static String row(Activity activity, int id, int pos) {
        return texts(bound(activity, id, pos));
    }

    static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }
}
