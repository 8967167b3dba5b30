package com.meltetor.fxxt.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltetor.fxxt.MallTestCase;
import com.meltetor.fxxt.common.util.SPUtils;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Opens the member's screens as the app does and closes them after each test (their EventBus subscriptions go too). */
abstract class MemberScreens extends MallTestCase {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Storage granted (MainActivity asks on start); a start of a screen the manifest lacks fails as on a device. */
    @Before
    public void device() {
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app()).checkActivities(true);
    }

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** The screen an intent the app started names, opened. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Intent started) {
        try {
            return open((Class<T>) Class.forName(started.getComponent().getClassName()), started);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** CommonNoTitleActivity with a flag, as comeHere(context, new TitleEntity(flag)) starts it. */
    CommonNoTitleActivity flag(int flag) {
        return open(CommonNoTitleActivity.class, new Intent(app(), CommonNoTitleActivity.class).putExtra("data", new TitleEntity(flag)));
    }

    /** Runs what is due on the main looper (dialog buttons and debounced clicks go through it). */
    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A tap on a ButterKnife-bound button (its debounce lets one click through per looper turn). */
    static void click(View view) {
        idle();
        view.performClick();
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next screen the app started (permission prompts, which name no screen, passed over). */
    static Intent next() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    static Intent next(Class<?> expected) {
        Intent intent = next();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen the app started is this one, and it opens and stays open. */
    Activity opened(Class<?> expected) {
        Activity page = open(next(expected));
        assertFalse(expected.getSimpleName() + " closed at once", page.isFinishing());
        return page;
    }

    /** Nothing started since the last look (permission prompts aside). */
    static boolean nothingStarted() {
        Intent i;
        while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null) return false;
        }
        return true;
    }

    static int flagOf(Intent intent) {
        return ((TitleEntity) intent.getParcelableExtra("data")).getFlag();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for this toast text. */
    static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    static String shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The first view under root that passes the test. */
    static View find(View root, java.util.function.Predicate<View> test) {
        if (test.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the row (list item or its clickable parent) that shows this text. */
    static void tap(View root, String text) {
        View v = find(root, t -> t instanceof TextView && text.contentEquals(((TextView) t).getText()));
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** A request straight to the server as the logged-in member (what another device or the back office would do). */
    JsonObject api(String... kv) {
        FormBody.Builder form = new FormBody.Builder().add("token", String.valueOf(SPUtils.get(app(), "token", "")));
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try {
            String body = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/api.php").post(form.build()).build())
                    .execute().body().string();
            return new JsonParser().parse(body).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
