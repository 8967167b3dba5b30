/*
 * Builds an image captcha. createBitmap picks a random four-character code and stores it on the
 * shared instance. It then draws the code with random colour, boldness, skew and position, and
 * adds three random noise lines on top. getCode returns the code from the latest createBitmap, or
 * null before the first call.
 */
package com.meltetor.fxxt.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Image captcha: each createBitmap draws a new random code with noise lines; getCode returns it.
 */
public class CodeUtils {
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4, LINE_NUMBER = 3, FONT_SIZE = 50;
    private static final int WIDTH = 200, HEIGHT = 80;
    private static CodeUtils mCodeUtils;

    private final Random mRandom = new Random();
    private String code;

    /**
     * Lazily creates one shared instance; each createBitmap on it replaces the code that getCode
     * returns.
     */
    public static CodeUtils getInstance() {
        if (mCodeUtils == null) mCodeUtils = new CodeUtils();
        return mCodeUtils;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) sb.append(CHARS[mRandom.nextInt(CHARS.length)]);
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        // 200 / 5 gives 40-pixel slots. Character i is drawn at x = 40*i + 10 + 0..19, so the four
        // characters stay within x 10..149; the baseline y is 40 + 16 + 0..15.
        int step = WIDTH / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(mRandom.nextBoolean());
            // nextInt(11) gives 0..10, so the skew runs from -0.5 to 0.5 in steps of 0.1.
            paint.setTextSkewX(mRandom.nextInt(11) / 10f - 0.5f);
            canvas.drawText(String.valueOf(code.charAt(i)), step * i + mRandom.nextInt(step / 2) + step / 4,
                    HEIGHT / 2 + FONT_SIZE / 3 + mRandom.nextInt(HEIGHT / 5), paint);
        }
        paint.setStrokeWidth(3);
        for (int i = 0; i < LINE_NUMBER; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(mRandom.nextInt(WIDTH), mRandom.nextInt(HEIGHT), mRandom.nextInt(WIDTH), mRandom.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Channels stay below 200 so characters and lines stand out on the light grey background.
        return Color.rgb(mRandom.nextInt(200), mRandom.nextInt(200), mRandom.nextInt(200));
    }
}
