/*
 * Turns server timestamps in seconds, given as strings or Longs, into date text in the default
 * time zone, and turns an elapsed time into a relative label. getHowTimeBefore formats the seconds
 * value, then getTimeDiff parses that text back and compares it with now.
 */
package com.zalsalin.always.wxliving.utils;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    public static String formatYMD(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The input counts seconds, so it is scaled to milliseconds; text that is not a whole
        // number throws NumberFormatException.
        Date date = new Date(Long.parseLong(time) * 1000L);
        return sdf.format(date);
    }

    public static String formatYMDHMS(Object timeData) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0;
        // Any other type, such as Integer or null, leaves time at 0 and prints the epoch instant
        // in local time.
        if(timeData instanceof String){
            time = Long.parseLong((String) timeData);
        }else if(timeData instanceof Long){
            time = (long) timeData;
        }
        Date date = new Date(time * 1000L);
        return sdf.format(date);
    }

    public static String formatYMDHM(Object timeData) {
        // null, an empty string or the text "null" give an empty string instead of the epoch.
        if (FastUtils.isNull(timeData)) {
            return "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long time = 0;
            if (timeData instanceof String) {
                time = Long.parseLong((String) timeData);
            } else if (timeData instanceof Long) {
                time = (long) timeData;
            }
            Date date = new Date(time * 1000L);
            return sdf.format(date);
        }
    }

    public static String formatHMS(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // Takes milliseconds, unlike the methods above, and formats them as a time of day in the
        // default zone.
        Date date = new Date(time);
        return sdf.format(date);
    }

    public static String getHowTimeBefore(String time) {
        // The seconds are dropped when getTimeDiff parses this with a minute pattern, because
        // parse stops once the pattern is matched; 0 to 10 keeps the yyyy-MM-dd part for old
        // dates.
        String formatTime = formatYMDHMS(time);
        // 超过一个月时显示 yyyy-MM-dd
        return getTimeDiff(formatTime, 0, 10);
    }

    public static String getTimeDiff(String date, int start, int end) {

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date oldDate = null;
        try {
            oldDate = df.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        Date nowDate = calendar.getTime();

        // The branches below go from largest to smallest with strict greater-than, so the first
        // match wins; a future time gives a negative difference and lands in the last branch.
        long dif = nowDate.getTime() - oldDate.getTime();

        String timePast = null;
        if (dif > DateUtils.DAY_IN_MILLIS * 31) {
            timePast = (date.substring(start, end));
        } else if (dif > DateUtils.DAY_IN_MILLIS * 30) {
            timePast = (1 + "个月前");
        } else if (dif > DateUtils.DAY_IN_MILLIS * 3 * 7) {
            timePast = (3 + "周前");
        } else if (dif > DateUtils.DAY_IN_MILLIS * 2 * 7) {
            timePast = (2 + "周前");
        } else if (dif > DateUtils.DAY_IN_MILLIS * 7) {
            timePast = (1 + "周前");
        } else if (dif > DateUtils.DAY_IN_MILLIS) {
            // Example: a 50-hour gap gives floor(50 / 24) = 2 and the second label; 3 or more days
            // print the count.
            int day = (int) Math.floor(dif / (float) DateUtils.DAY_IN_MILLIS);
            if (day == 1) timePast = ("昨天");
            else if (day == 2) timePast = ("前天");
            else timePast = (day + "天前");
        } else if (dif > DateUtils.HOUR_IN_MILLIS) {
            timePast = ((int) Math.floor(dif / (float) DateUtils.HOUR_IN_MILLIS) + "小时前");
        } else if (dif > DateUtils.MINUTE_IN_MILLIS) {
            timePast = ((int) Math.floor(dif / DateUtils.MINUTE_IN_MILLIS) + "分钟前");
        } else {
            timePast = ("刚刚");
        }
        return timePast;

    }

    /**
     * 获取当前月份
     */
    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }
}
