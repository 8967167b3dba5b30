package com.meltetor.fxxt.shop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.*;
import android.support.v4.app.*;
import android.support.v7.widget.RecyclerView;
import android.view.*;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.meltetor.fxxt.MallTestCase;
import com.meltetor.fxxt.fuc.main.act.MainActivity;

import java.util.concurrent.TimeUnit;

import mall.server.MallServer;
import okhttp3.Dispatcher;

import org.robolectric.shadows.ShadowToast;

/** Shared steps of the shop tests. */
abstract class ShopCase extends MallTestCase {
    private int port;

    /** The main screen as the launcher opens it (storage allowed), the home sections loaded. */
    static MainActivity main() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = open(MainActivity.class, null);
        await(() -> shown(main).contains("精选商城"));
        return main;
    }

    /** The first fragment of the type in the activity, or nested in one of its fragments (pager pages). */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = fragment(activity.getSupportFragmentManager(), type);
        if (found == null) throw new AssertionError("no " + type.getSimpleName());
        return found;
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T nested = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (nested != null) return nested;
        }
        return null;
    }

    static void awaitText(Fragment fragment, String text) {
        await(() -> fragment.getView() != null && texts(fragment.getView()).contains(text));
    }

    /** The row view at position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the list down (refresh) or, at its end, up (load more), and lets go. */
    static void pull(TwinklingRefreshLayout layout, boolean down) {
        later(1000); // an earlier fling of the list settles
        View list = layout.getChildAt(0);
        if (!down && list instanceof RecyclerView) row((RecyclerView) list, ((RecyclerView) list).getAdapter().getItemCount() - 1);
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f, d = down ? 1 : -1;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] moved = {0, 100, 500, 500};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 16, actions[i], x, y + d * moved[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    static void press(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    /** MallTestCase's toast() after what is due on the main looper has run. */
    protected static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** No request in flight, every reply handed to its callback. */
    static void quiet() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        idle();
    }

    /** The server goes away (connections refused), then comes back at the same address, fresh from the seed. */
    void offline() {
        port = server.port();
        server.stop();
    }

    void online() {
        server = MallServer.start(port);
    }
}
