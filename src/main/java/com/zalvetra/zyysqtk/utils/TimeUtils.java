/*
 * Converts between seconds text, milliseconds and "HH:mm:ss" strings, and counts calendar days
 * between two dates in the default time zone.
 */
package com.zalvetra.zyysqtk.utils;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间换算
 */
public class TimeUtils {

    /**
     * 秒数文本转毫秒，如 "125" -> 125000；空或不是数字时为 0
     */
    public static long getMillons(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return 0;
        }
        try {
            // Fractions survive until the cast truncates: " 1.5" gives 1500, and "2.0009" gives
            // 2000.
            return (long) (Double.parseDouble(seconds.trim()) * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 毫秒转 "时:分:秒"，如 125000 -> "00:02:05"
     */
    public static String formatChange(long millSeconds) {
        // Negative input counts as 0. Hours are not wrapped at 24, so 90000000 ms gives
        // "25:00:00".
        long totalSeconds = Math.max(millSeconds, 0) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * from 到 to 相差的天数（按日历日算，不看时分秒）；to 在 from 之前时为负数
     */
    public static int compareDays(Date from, Date to) {
        long fromDay = startOfDay(from);
        long toDay = startOfDay(to);
        // Rounding absorbs 23- or 25-hour days around daylight-saving changes. For example,
        // midnight to midnight across a 23-hour day is 0.958 days, which rounds to 1.
        return (int) Math.round((toDay - fromDay) / (24d * 60 * 60 * 1000));
    }

    private static long startOfDay(Date date) {
        // Uses the default time zone, so day boundaries are local midnights.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
