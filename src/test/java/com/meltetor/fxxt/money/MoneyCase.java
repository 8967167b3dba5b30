package com.meltetor.fxxt.money;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltetor.fxxt.MallTestCase;
import com.meltetor.fxxt.common.util.SPUtils;
import com.meltetor.fxxt.fuc.main.act.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the money tests: the seed member logged in as LoginActivity leaves it, the 个人中心 tab, taps. */
abstract class MoneyCase extends MallTestCase {
    /** The clock of rxClick's one-tap-a-second throttle: each tap comes two seconds after the last one. */
    private static TestScheduler clock;
    String token;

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
        token = login();
        SPUtils.put(RuntimeEnvironment.getApplication(), "acc", "13800000000");
    }

    /** A request straight to the server as the logged-in member; the reply's envelope. */
    JsonObject api(String... kv) {
        FormBody.Builder form = new FormBody.Builder().add("token", token);
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try {
            String body = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/api.php")
                    .post(form.build()).build()).execute().body().string();
            return new JsonParser().parse(body).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The 个人中心 tab of the main screen, once member_info has filled it. */
    View person() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        tap(root, "个人中心");
        await(() -> texts(root).contains("[经理]"));
        return root;
    }

    /** Taps the cell or button showing text in the 个人中心 tab and opens the screen it starts. */
    <T extends Activity> T fromPerson(String text, Class<T> type) {
        tap(person(), text);
        return open(type, next());
    }

    /** A plain screen to start others from, as a caller of a public entry would. */
    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen started (its intent), passing over permission prompts (no component). */
    static Intent next() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Hands from the result that the finished screen to set for request (as returning to from does). */
    static void answer(Activity from, Intent request, Activity to) {
        shadowOf(from).receiveResult(request, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static String shown(Activity activity) {
        return texts(root(activity));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the screen shows text. */
    static void awaitShown(Activity activity, String text) {
        await(() -> shown(activity).contains(text));
    }

    /** Clicks the first visible view showing text, or its nearest clickable ancestor. */
    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("not shown: " + text + "\n" + texts(root));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    static void click(View view) {
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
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

    static String row(Activity activity, int id, int pos) {
        return texts(bound(activity, id, pos));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
