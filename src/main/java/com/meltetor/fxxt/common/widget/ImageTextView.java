/*
 * A centred, clickable TextView meant for a drawableTop icon above its label. It adds a 6dp gap
 * between icon and text unless the layout already set a compound drawable padding.
 */
package com.meltetor.fxxt.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 图标在上、文字在下的可点击视图（如登录页的 QQ、微信登录）。
 * 图标用 android:drawableTop，文字用 android:text。
 */
public class ImageTextView extends TextView {

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (getCompoundDrawablePadding() == 0) setCompoundDrawablePadding((int) (6 * getResources().getDisplayMetrics().density));
        setClickable(true);
    }
}
