package com.meltetor.fxxt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.google.gson.JsonParser;
import com.meltetor.fxxt.common.util.SPUtils;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import butterknife.internal.DebouncingOnClickListener;
import mall.server.MallServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's tests: a fresh stand-in backend for each test, the app pointed at it, waits on the main looper, taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class MallTestCase {
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    protected MallServer server;
    /** The seed member's token, once login() has run. */
    protected String token;

    @Before
    public void startServer() throws ReflectiveOperationException {
        server = MallServer.start(0);
        System.setProperty("mall.server", server.url());
        // Statics outlive a test in Robolectric's sandbox: a fresh default bus drops the screens of
        // earlier tests, and ButterKnife's click debouncer starts enabled.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    @After
    public void stopServer() {
        for (int i = opened.size() - 1; closesScreens() && i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        opened.clear();
        server.stop();
    }

    /** Whether the screens open() opened are destroyed after each test (their EventBus subscriptions go too). */
    protected boolean closesScreens() {
        return false;
    }

    /** Runs the main looper, where the network replies arrive, until the condition holds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs the seed member in at the server and stores the token as LoginActivity does. */
    protected String login() {
        token = null;
        token = api("act", "login", "mobile", "13800000000", "pwd", "123456").getAsJsonObject("data").get("token").getAsString();
        SPUtils.put(app(), "token", token);
        return token;
    }

    /** A request straight to the server as the member login() logged in (as another device or the back office would). */
    protected JsonObject api(String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        if (token != null) form.add("token", token);
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try {
            String body = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/api.php")
                    .post(form.build()).build()).execute().body().string();
            return new JsonParser().parse(body).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What the app stored under key ("" for nothing). */
    protected static String stored(String key) {
        return String.valueOf(SPUtils.get(app(), key, ""));
    }

    protected static Intent intent(Class<?> screen) {
        return new Intent(app(), screen);
    }

    /** Builds the screen and takes it to resumed. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        opened.add(screen);
        return screen.setup().get();
    }

    /** The screen an intent the app started names, opened. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent started) {
        try {
            return open((Class<T>) Class.forName(started.getComponent().getClassName()), started);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A plain screen to start others from, as a caller of a public entry (comeHere) is. */
    protected static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The next screen started (its intent), passing over requests that name none (permission prompts). */
    protected static Intent next() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /** The next screen started, which must be expected. */
    protected static Intent next(Class<?> expected) {
        Intent intent = next();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The flag CommonNoTitleActivity.comeHere put in the intent. */
    protected static int flagOf(Intent intent) {
        return ((TitleEntity) intent.getParcelableExtra("data")).getFlag();
    }

    /** Hands the result the finished screen done set back to caller, for its request. */
    protected static void handBack(Activity caller, Intent request, Activity done) {
        shadowOf(caller).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** The texts a person sees in a view tree, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The texts the screen shows. */
    protected static String shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Waits until the screen shows text. */
    protected static void awaitShown(Activity activity, String text) {
        try {
            await(() -> shown(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in\n" + shown(activity));
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast says text. */
    protected static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    /** The dialog shown last. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A refresh or load-more spinner shows. */
    protected static boolean spinning(TwinklingRefreshLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ProgressBar && child.getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, and what it posts runs (ButterKnife takes the next tap only after that). */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The first visible view under root that passes the test. */
    protected static View find(View root, Predicate<View> test) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (test.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    /** The view a tap on text reaches: the visible one showing it, or its nearest clickable parent, or its list's row. */
    protected static View target(View root, String text) {
        View view = find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        if (view == null) throw new AssertionError("no view shows " + text + " in\n" + texts(root));
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the view showing text (see target; a row of a list view gets the list's item click), then idles. */
    protected static void tap(View root, String text) {
        View view = target(root, text);
        if (view.isClickable() || !(view.getParent() instanceof AdapterView)) {
            click(view);
            return;
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        idle();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }
}
