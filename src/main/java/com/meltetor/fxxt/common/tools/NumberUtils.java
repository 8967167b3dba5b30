package com.meltetor.fxxt.common.tools;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class NumberUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Money with the currency sign and two decimals: ¥12.50.
     */
    public static String formatPrice(double price) {
        return "¥" + formatPrice2(price);
    }

    /**
     * Money with two decimals and no sign: 12.50.
     */
    public static String formatPrice2(double price) {
        return new DecimalFormat("0.00").format(price);
    }

    /**
     * Points price: 120积分 (decimals only when present).
     */
    public static String formatIntegral(double integral) {
        return new DecimalFormat("0.##").format(integral) + "积分";
    }

    public static boolean isMobileNum(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }
}
