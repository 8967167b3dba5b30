package com.meltetor.fxxt.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltetor.fxxt.MallTestCase;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the order tests: the logged-in member, screens opened as the app opens them, taps by text. */
public abstract class OrderCase extends MallTestCase {
    protected String token;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** ButterKnife's debouncer is one static switch, turned back on by a posted runnable a past test may have lost. */
    @Before
    public void clicksEnabled() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Screens opened by the test are destroyed, so their EventBus subscribers leave with them. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Logs in and opens 我的订单 (flag 20) on tab type, once its first page has arrived. */
    protected CommonNoTitleActivity orders(int type) {
        if (token == null) {
            token = login();
        }
        CommonNoTitleActivity.comeHere(caller(), new TitleEntity(20), type);
        return loaded(host(started(), 20));
    }

    /** An activity to start screens from, as the app's screens do. */
    protected static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The order list once its request has been answered. */
    protected static CommonNoTitleActivity loaded(CommonNoTitleActivity list) {
        await(() -> shown(list).contains("订单号") || shown(list).contains("暂无数据显示"));
        return list;
    }

    /** The next screen the app started. */
    protected static Intent started() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the CommonNoTitleActivity page the app started, checking its flag. */
    protected CommonNoTitleActivity host(Intent intent, int flag) {
        assertEquals(CommonNoTitleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(flag, ((TitleEntity) intent.getParcelableExtra("data")).getFlag());
        return open(CommonNoTitleActivity.class, intent);
    }

    protected static String shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The order list of the page, once it shows (a reload puts a loading view in its place). */
    protected static RecyclerView list(Activity activity) {
        await(() -> activity.findViewById(R.id.function_list) != null);
        return activity.findViewById(R.id.function_list);
    }

    /** The cards the list holds, -1 while it is loading. */
    protected static int count(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.function_list);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The card at position, scrolled into view. */
    private static View at(RecyclerView list, int position) {
        list.scrollToPosition(position);
        await(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The order card showing text. */
    protected static View card(Activity activity, String text) {
        return item(list(activity), text);
    }

    private static View item(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(at(list, i)).contains(text)) {
                return at(list, i);
            }
        }
        throw new AssertionError("no item with " + text + " in\n" + texts(list));
    }

    /** The visible texts of all cards, each ending with a line "|". */
    protected static String cards(Activity activity) {
        RecyclerView list = list(activity);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(texts(at(list, i))).append("|\n");
        }
        return out.toString();
    }

    /** Taps the visible view showing exactly text, or the nearest of its parents that listens for taps. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in\n" + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a button of the dialog showing now, after checking its message. */
    protected static void answer(String message, String button) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        await(() -> texts(dialog).contains(message));
        tap(dialog, button);
    }

    /** Calls the stand-in server as the member, outside the app. */
    protected JsonObject call(String... fields) {
        FormBody.Builder form = new FormBody.Builder().add("token", token);
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        try {
            String body = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/api.php")
                    .post(form.build()).build()).execute().body().string();
            return new JsonParser().parse(body).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    protected JsonObject order(String orderid) {
        return call("act", "myorder", "op", "detail", "orderid", orderid).getAsJsonObject("data");
    }

    protected int status(String orderid) {
        return order(orderid).get("status").getAsInt();
    }

    protected String sn(String orderid) {
        return "订单号:" + order(orderid).get("ordersn").getAsString();
    }

    /** Places an unpaid order for one pair of earphones (goods 3) paid by payment; its id. */
    protected String unpaid(String payment) {
        return call("act", "confirm", "op", "createorder", "id", "3", "total", "1", "address", "1", "dispatch", "2",
                "payment", payment).getAsJsonObject("data").get("orderid").getAsString();
    }
}
