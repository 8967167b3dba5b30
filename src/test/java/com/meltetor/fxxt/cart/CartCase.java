package com.meltetor.fxxt.cart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltetor.fxxt.MallTestCase;
import com.meltetor.fxxt.fuc.main.act.MainActivity;
import com.meltetor.fxxt.fuc.shopmall.fragment.ShopCarFragment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the cart, checkout and address tests. */
abstract class CartCase extends MallTestCase {
    String token;
    ActivityController<MainActivity> main;

    void signIn() {
        token = login();
    }

    /** A request straight to the server as the member, to set up or read back its state. */
    JsonObject call(String... kv) {
        FormBody.Builder form = new FormBody.Builder().add("token", token);
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try {
            return new JsonParser().parse(new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/api.php")
                    .post(form.build()).build()).execute().body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    void addToCart(String goodsId, int total) {
        call("act", "mycart", "op", "add", "id", goodsId, "total", "" + total);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next screen started, passing over requests without a component (permission prompts). */
    static Intent next() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A screen to start others from, as a comeHere caller is. */
    static Activity caller() {
        return open(Activity.class, new Intent());
    }

    /** MainActivity switched to its 购物车 tab; returns the cart's view. */
    View cartTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get(), "购物车");
        await(() -> cart() != null && cart().isVisible());
        return cart().getView();
    }

    private Fragment cart() {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments())
            if (f instanceof ShopCarFragment) return f;
        return null;
    }

    static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static void awaitText(Activity activity, String text) {
        try {
            await(() -> screen(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in\n" + screen(activity));
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the view showing text, or the nearest parent taking the click (a tab, a row of a list). */
    static void tap(View root, String text) {
        View view = withText(root, text);
        if (view == null) throw new AssertionError("no view shows " + text + " in\n" + texts(root));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            view = (View) view.getParent();
        }
        click(view);
    }

    private static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The view with this id in the row at adapter position i of a list, once laid out. */
    static <V extends View> V inRow(RecyclerView list, int i, int id) {
        await(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }
}
