// Stand-in for StatusBarUtil (com.jaeger.library) 1.4/1.5: status bar colour and translucency through the window's flags.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    private static final int TAG_KEY_HAVE_SET_OFFSET = -123;

    /** A solid status bar of color darkened by statusBarAlpha (0-255); the content stays below it. */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        apply(activity, calculateStatusColor(color, statusBarAlpha), false);
    }

    /** A status bar of black at statusBarAlpha over the window background; the content stays below it. */
    public static void setTranslucent(Activity activity, int statusBarAlpha) {
        apply(activity, Color.argb(statusBarAlpha, 0, 0, 0), false);
    }

    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        setTranslucentForImageView(activity, 112, needOffsetView);
    }

    /**
     * The content (e.g. a header image) runs under a status bar of black at statusBarAlpha; needOffsetView,
     * if given, is moved down by the status bar's height (once) so it stays clear of it.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        apply(activity, Color.argb(statusBarAlpha, 0, 0, 0), true);
        if (needOffsetView != null && needOffsetView.getTag(TAG_KEY_HAVE_SET_OFFSET) == null
                && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            lp.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
            needOffsetView.setTag(TAG_KEY_HAVE_SET_OFFSET, true);
        }
    }

    /** For an activity whose fragments draw their own top: the same as setTranslucentForImageView. */
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        setTranslucentForImageView(activity, statusBarAlpha, needOffsetView);
    }

    /** underContent: the content is laid out under the status bar instead of below it. */
    private static void apply(Activity activity, int statusColor, boolean underContent) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        window.getDecorView().setSystemUiVisibility(underContent
                ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_VISIBLE);
        setRootView(activity, !underContent);
    }

    private static void setRootView(Activity activity, boolean fitSystemWindows) {
        ViewGroup parent = activity.findViewById(android.R.id.content);
        if (parent == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                child.setFitsSystemWindows(fitSystemWindows);
                ((ViewGroup) child).setClipToPadding(true);
            }
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) return color;
        float a = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * a + 0.5);
        int green = (int) (((color >> 8) & 0xff) * a + 0.5);
        int blue = (int) ((color & 0xff) * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
