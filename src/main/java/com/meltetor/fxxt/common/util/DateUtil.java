package com.meltetor.fxxt.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats server times, which are Unix seconds.
 */
public class DateUtil {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Seconds as text to "yyyy-MM-dd HH:mm:ss". Text that is not a number is returned unchanged.
     */
    public static String stampToDateDetail(String secs) {
        if (secs == null || secs.trim().isEmpty()) return "";
        try {
            return formatMills1000(Long.parseLong(secs.trim()), "yyyy-MM-dd HH:mm:ss");
        } catch (NumberFormatException e) {
            return secs;
        }
    }

    public static String formatMills1000(long secs, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(secs * 1000L));
    }

    public static String DateToWeek(long secs) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(secs * 1000L);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
