/*
 * Title bar assembled in code inside a FrameLayout: a 48dp-square left image, a centred
 * single-line title, and a right-side text and image. All of them are read from the MeTitle
 * styleable attributes. The left image defaults to a drawn white chevron and closes the hosting
 * Activity on click. The setters replace the title or the click handlers. The right text and image
 * each stay hidden when their attribute is absent.
 */
package com.meltetor.fxxt.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltetor.fxxt.R;

/**
 * 标题栏：左侧返回图标（默认关闭所在的 Activity），居中标题，右侧文字或图标。
 * 布局属性见 values/widgets.xml 的 MeTitle（cTxt、rTxt、lImg、rImg、showLImg）。
 */
public class MeTitle extends FrameLayout {
    private final ImageView lImg;
    private final TextView cTxt;
    private final TextView rTxt;
    private final ImageView rImg;

    public MeTitle(Context context) {
        this(context, null);
    }

    public MeTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        int h = dp(48);
        setMinimumHeight(h);
        // Applied only when the layout supplied no background, because the superclass constructor
        // has already read android:background.
        if (getBackground() == null) setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MeTitle);

        lImg = new ImageView(context);
        lImg.setScaleType(ImageView.ScaleType.CENTER);
        Drawable back = a.getDrawable(R.styleable.MeTitle_lImg);
        // The fallback chevron uses 2dp strokes in a 20dp square.
        lImg.setImageDrawable(back != null ? back : new BackArrow(dp(2)));
        lImg.setVisibility(a.getBoolean(R.styleable.MeTitle_showLImg, true) ? VISIBLE : GONE);
        addView(lImg, new LayoutParams(h, h, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        lImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the view's context is not itself an Activity.
                if (getContext() instanceof Activity) ((Activity) getContext()).finish();
            }
        });

        cTxt = text(context, 18);
        cTxt.setText(a.getString(R.styleable.MeTitle_cTxt));
        LayoutParams clp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Side margins of one bar height keep the title clear of the 48dp images on both sides.
        clp.leftMargin = clp.rightMargin = h;
        addView(cTxt, clp);

        rTxt = text(context, 15);
        String r = a.getString(R.styleable.MeTitle_rTxt);
        rTxt.setText(r);
        rTxt.setPadding(dp(12), 0, dp(12), 0);
        // A missing or empty rTxt hides the text, so it takes no space and cannot be clicked.
        rTxt.setVisibility(r == null || r.isEmpty() ? GONE : VISIBLE);
        addView(rTxt, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        rImg = new ImageView(context);
        rImg.setScaleType(ImageView.ScaleType.CENTER);
        Drawable ri = a.getDrawable(R.styleable.MeTitle_rImg);
        rImg.setImageDrawable(ri);
        // With no rImg attribute the image is hidden, so setrImgClick only has an effect when the
        // layout set one.
        rImg.setVisibility(ri == null ? GONE : VISIBLE);
        addView(rImg, new LayoutParams(h, h, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        a.recycle();
    }

    private TextView text(Context context, int sp) {
        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setGravity(Gravity.CENTER);
        t.setSingleLine(true);
        return t;
    }

    private int dp(int v) {
        // Rounds to the nearest pixel: dp(2) at density 1.75 is 3.5, which becomes 4.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 标题文字 */
    public void setcTxt(String txt) {
        cTxt.setText(txt);
    }

    /** 左侧图标点击，替换默认的关闭页面 */
    public void setlImgClick(OnClickListener listener) {
        // Replaces the default finish action entirely.
        lImg.setOnClickListener(listener);
    }

    /** 右侧图标点击（图标来自 rImg 属性） */
    public void setrImgClick(OnClickListener listener) {
        rImg.setOnClickListener(listener);
    }

    /** 右侧文字点击（文字来自 rTxt 属性） */
    public void setrTxtClick(OnClickListener listener) {
        rTxt.setOnClickListener(listener);
    }

    /** 默认的返回箭头：白色的左尖括号 */
    private static class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        BackArrow(int stroke) {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // The box is ten strokes wide; the chevron spans half its width and its full height.
            size = stroke * 10;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // Draws around the centre of the bounds, so it stays centred whatever size it is
            // given.
            float cx = b.exactCenterX(), cy = b.exactCenterY(), s = size / 4f;
            Path p = new Path();
            p.moveTo(cx + s, cy - 2 * s);
            p.lineTo(cx - s, cy);
            p.lineTo(cx + s, cy + 2 * s);
            canvas.drawPath(p, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            // Translucent because only the strokes are painted and the rest stays clear.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
