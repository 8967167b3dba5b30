package com.meltetor.fxxt.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Decimal arithmetic and display of amounts.
 */
public class CalculatingUtil {
    public static DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Formats with the given DecimalFormat pattern, or with two decimals when the pattern is empty.
     */
    public static String format(float value, String pattern) {
        DecimalFormat format = pattern == null || pattern.isEmpty() ? df : new DecimalFormat(pattern);
        return format.format(value);
    }

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * Product of two decimal texts, at most two decimals, without trailing zeros ("0" when either
     * is not a number).
     */
    public static String mul(String v1, String v2) {
        try {
            BigDecimal r = new BigDecimal(v1.trim()).multiply(new BigDecimal(v2.trim()));
            r = r.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
            return r.signum() == 0 ? "0" : r.toPlainString();
        } catch (RuntimeException e) {
            return "0";
        }
    }
}
