/*
 * Builds a button whose background and text colour change with its enabled and pressed states, all
 * read once in the constructor from the StateButton attributes with fallbacks. The background is a
 * StateListDrawable of three rounded GradientDrawables made by shape(), and the text uses a
 * matching ColorStateList. Both check the states in the same order: disabled, then pressed, then a
 * catch-all.
 */
package com.meltetor.fxxt.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.Button;

import com.meltetor.fxxt.R;

/**
 * 按状态（正常、按下、不可用）变换背景色和文字颜色的按钮，颜色和圆角见 values/widgets.xml 的 StateButton。
 * 没有给背景色时用主题色，不可用时为灰色。
 */
public class StateButton extends Button {

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateButton);
        int primary = ContextCompat.getColor(context, R.color.colorPrimary);
        int normalBg = a.getColor(R.styleable.StateButton_normalBackgroundColor, primary);
        // The pressed background defaults to darker(normalBg), so it follows a custom normal
        // colour and not only the primary one.
        int pressedBg = a.getColor(R.styleable.StateButton_pressedBackgroundColor, darker(normalBg));
        int unableBg = a.getColor(R.styleable.StateButton_unableBackgroundColor, Color.parseColor("#CCCCCC"));
        int normalText = a.getColor(R.styleable.StateButton_normalTextColor, Color.WHITE);
        // Pressed text falls back to the normal text colour, so by default the text does not
        // change when pressed.
        int pressedText = a.getColor(R.styleable.StateButton_pressedTextColor, normalText);
        int unableText = a.getColor(R.styleable.StateButton_unableTextColor, Color.WHITE);
        // The default is 4dp in pixels, for example 8px at density 2.0.
        float radius = a.getDimension(R.styleable.StateButton_radius, 4 * getResources().getDisplayMetrics().density);
        a.recycle();

        // A StateListDrawable uses the first entry that matches. The disabled entry therefore
        // comes first and wins even while the button is pressed, and the empty set matches
        // anything, so it must stay last.
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{-android.R.attr.state_enabled}, shape(unableBg, radius));
        bg.addState(new int[]{android.R.attr.state_pressed}, shape(pressedBg, radius));
        bg.addState(new int[]{}, shape(normalBg, radius));
        setBackgroundDrawable(bg);
        // Same state order as the background, so the text and the background always pick the same
        // case.
        setTextColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}},
                new int[]{unableText, pressedText, normalText}));
    }

    /**
     * Each state gets its own drawable with the same corner radius.
     */
    private static GradientDrawable shape(int color, float radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        return d;
    }

    /**
     * Keeps alpha and scales red, green and blue to 4/5 with integer division, for example 200
     * becomes 160 and 255 becomes 204.
     */
    private static int darker(int color) {
        return Color.argb(Color.alpha(color), Color.red(color) * 4 / 5, Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5);
    }
}
