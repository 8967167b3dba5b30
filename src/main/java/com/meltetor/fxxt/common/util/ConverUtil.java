/*
 * Converts dp to pixels, rounding to nearest: 10dp at density 1.5 gives 15.
 */
package com.meltetor.fxxt.common.util;

import android.content.Context;

public class ConverUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
