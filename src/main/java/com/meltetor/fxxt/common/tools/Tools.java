/*
 * Reports the display size in pixels from the context's resources, so width and height follow the
 * current orientation.
 */
package com.meltetor.fxxt.common.tools;

import android.content.Context;

public class Tools {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
