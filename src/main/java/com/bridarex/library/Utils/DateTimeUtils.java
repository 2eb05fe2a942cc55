/*
 * Converts between date strings, Date objects and millisecond counts, and builds relative Chinese
 * labels such as 分钟前 or 昨天 for past times. Parsing goes through formatStrToDate, which tries a
 * fixed list of patterns and returns null on failure; formatStrToFriendlyTime builds on it and
 * compares the parsed time with now. The duration formatters split one millisecond count in
 * toDD_HH_MM_SS_FFFF into zero-padded strings keyed by name and join the pieces each needs. Only
 * the yyyy-MM-dd formatter is kept per thread, as SimpleDateFormat is not thread-safe; the other
 * methods create a formatter per call.
 */
package com.bridarex.library.Utils;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DateTimeUtils {
    /*
    Y：年 yy:年的后2位 yyyy:完整年
    M：月 如果使用的是MMM(如FEB)那么就可读的月份,如果使用的是MM那么就显示月份数字
    D：年中的天数
    d：月份中的天数
    E：星期
    a：am/pm
    H：24小时制
    k：24小时小时制
    K：12小时制
    Z：区域
    s：秒
    S：毫秒
     */

    private static final ThreadLocal<SimpleDateFormat> dateFormatter = new ThreadLocal<SimpleDateFormat>() {
        // Each thread gets its own instance on its first get(), using the default locale and time
        // zone.
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * 格式化日期字符串为标准日期类型
     * 支持多种通用格式，转化失败返回null；
     *
     * @param strDate
     * @return
     * @方法说明：
     */
    public static Date formatStrToDate(String strDate) {
        // Order matters because parse needs only a matching prefix: with yyyy-MM-dd first, a
        // string with a time would parse and lose the time, so the longest patterns come first and
        // a value with minutes but no seconds falls through to the second pattern.
        Date date = null;
        String[] fmt = new String[]{
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm",
                "yyyy-MM-dd",
                "yyyy/MM/dd HH:mm:ss",
                "yyyy/MM/dd HH:mm",
                "yyyy/MM/dd"
        };
        for (int i = 0; i < fmt.length; i++) {
            try {
                date = new SimpleDateFormat(fmt[i]).parse(strDate);
                return date;
            } catch (ParseException e) {

            }
        }
        // Reached only when every pattern failed, so date is still null here.
        return date;
    }

    /**
     * 按指定格式格式化日期字符串为标准日期类型;
     * 转化失败返回null；
     *
     * @param strDate
     * @param format
     * @return
     * @方法说明：
     */
    public static Date formatStrToDate(String strDate, String format) {
        // Only ParseException is caught; text that does not fit format gives null.
        Date date = null;
        try {
            date = new SimpleDateFormat(format).parse(strDate);
        } catch (ParseException e) {

        }
        return date;
    }

    /**
     * 将c#的返回的日期字符串转换成标准的日期类型
     *
     * @param CsharpstrDate c#返回的日期字符串
     * @return 标准的日期类型
     * @方法说明：
     */
    public static Date formatCsharpToDate(String CsharpstrDate) {
        // Takes the digits between the first '(' and the first ')' as epoch milliseconds, so text
        // containing (1000) yields 1000 ms plus eight hours; a missing ')' makes substring throw
        // and non-digits make valueOf throw.
        int start = CsharpstrDate.indexOf("(");
        int end = CsharpstrDate.indexOf(")");
        Long timelng = Long.valueOf(CsharpstrDate.substring(start + 1, end));
        // 8 hours in milliseconds.
        Long eightHours = 8 * DateUtils.HOUR_IN_MILLIS;
        return new Date(timelng + eightHours);
    }

    /**
     * 格式化日期类型为日期字符串
     *
     * @param date
     * @param format 格式
     * @return
     * @方法说明：
     */
    public static String formatDateToStr(Date date, String format) {
        // A new formatter per call, in the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    /**
     * 格式化长整形数据转换成日期类型
     *
     * @param millisecond
     * @return
     * @方法说明：
     */
    public static Date formatLongToDate(long millisecond) {
        return new Date(millisecond);
    }


    /**
     * 格式化长整形数据转换成时分秒
     *
     * @param millisecond
     * @return
     * @方法说明： HH:mm:ss
     */
    public static String formatLongToHH_MM_SS(long millisecond) {
        // totalHour folds days into hours, so 90,061,000 ms (1 day, 1 h, 1 min, 1 s) gives
        // "25:01:01"; under an hour the hour part is dropped, so 61,000 ms gives "01:01".
        HashMap<String, String> time = toDD_HH_MM_SS_FFFF(millisecond);
        return StrUtils.toInt(time.get("totalHour"), 0) == 0
                ? time.get("minute") + ":" + time.get("second")
                : time.get("totalHour") + ":" + time.get("minute") + ":" + time.get("second");
    }

    /**
     * 格式化长整形数据转换成时分秒
     *
     * @param millisecond
     * @return
     * @方法说明： HH:mm:ss:ff
     */
    public static String formatLongToHH_MM_SS_FF(long millisecond) {
        HashMap<String, String> time = toDD_HH_MM_SS_FFFF(millisecond);
        // Keeps the first two of the three millisecond digits, truncating rather than rounding, so
        // 1,234 ms gives "00:01:23".
        return StrUtils.toInt(time.get("totalHour"), 0) == 0
                ? time.get("minute") + ":" + time.get("second") + ":" + time.get("milliSecond").substring(0, 2)
                : time.get("totalHour") + ":" + time.get("minute") + ":" + time.get("second") + ":" + time.get("milliSecond").substring(0, 2);
    }

    /**
     * 格式化长整形数据转换成时分秒
     *
     * @param millisecond
     * @return
     * @方法说明： DD:HH:mm:ss:ff
     */
    public static String formatLongToDD_HH_MM_SS_FF(long millisecond) {
        HashMap<String, String> time = toDD_HH_MM_SS_FFFF(millisecond);
        // Uses the hour within the day rather than totalHour, because days are shown in their own
        // field.
        return time.get("day") + ":" + time.get("hour") + ":" + time.get("minute") + ":" + time.get("second") + ":" + time.get("milliSecond").substring(0, 2);
    }

    /**
     * 格式化长整形数据转换成时分秒
     *
     * @param millisecond
     * @return
     * @方法说明： DD:HH:mm:ss:fff
     */
    public static String formatLongToDD_HH_MM_SS_FFFF(long millisecond) {
        HashMap<String, String> time = toDD_HH_MM_SS_FFFF(millisecond);
        return time.get("day") + ":" + time.get("hour") + ":" + time.get("minute") + ":" + time.get("second") + ":" + time.get("milliSecond");
    }

    /**
     * @param millisecond
     * @return
     * @方法说明：将毫秒转化成天时分秒毫秒
     */
    private static HashMap<String, String> toDD_HH_MM_SS_FFFF(long millisecond) {
        // Each unit is the remainder after the larger units are removed; the unit sizes fit in int
        // (dd is 86,400,000) and the products are computed as long.
        HashMap<String, String> time = new HashMap<>();
        short ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;
        long day = millisecond / dd;
        long hour = (millisecond - day * dd) / hh;
        long minute = (millisecond - day * dd - hour * hh) / mi;
        long second = (millisecond - day * dd - hour * hh - minute * mi) / ss;
        long milliSecond = millisecond - day * dd - hour * hh - minute * mi - second * ss;
        // %02d pads to at least two digits but never cuts, so 123 days gives "123".
        time.put("day", String.format("%02d", day));
        time.put("totalHour", String.format("%02d", day * 24 + hour));
        time.put("hour", String.format("%02d", hour));
        time.put("minute", String.format("%02d", minute));
        time.put("second", String.format("%02d", second));
        time.put("milliSecond", String.format("%03d", milliSecond));
        return time;
    }


    /**
     * @param strDate
     * @return
     * @方法说明：按常用格式解析日期字符串，转成友好的时间并返回字符串。
     */
    public static String formatStrToFriendlyTime(String strDate) {
        // A null format selects the multi-pattern parser in the overload below.
        return formatStrToFriendlyTime(strDate, null);
    }

    /**
     * @param strDate
     * @return
     * @方法说明：按指定格式解析日期字符串，转成友好的时间并返回字符串;
     */
    public static String formatStrToFriendlyTime(String strDate, String format) {
        Date time = null;
        if (format == null) {
            time = formatStrToDate(strDate);
        } else {
            time = formatStrToDate(strDate, format);
        }
        // Unparseable text gives the literal "Unknown" rather than null.
        if (time == null) {
            return "Unknown";
        }
        String friendlyTime = "";
        Calendar cal = Calendar.getInstance();
        // The same-day test compares yyyy-MM-dd strings built in the default time zone.
        String curDate = dateFormatter.get().format(cal.getTime());//判断是否是同一天
        String paramDate = dateFormatter.get().format(time);
        if (curDate.equals(paramDate)) {
            // Whole hours elapsed, truncated; under one hour the label switches to minutes with a
            // floor of 1, so 20 seconds ago reads 1分钟前.
            int hour = (int) (((cal.getTimeInMillis() - time.getTime()) / DateUtils.HOUR_IN_MILLIS));
            if (hour == 0) {
                friendlyTime = Math.max((cal.getTimeInMillis() - time.getTime()) / 60000, 1) + "分钟前";
            } else {
                friendlyTime = hour + "小时前";
            }
        } else {
            // Day counts divide local time (the zone's offset added) by 86,400,000.
            long paramDay = (time.getTime() + cal.getTimeZone().getOffset(time.getTime())) / DateUtils.DAY_IN_MILLIS;
            long curDay = (cal.getTimeInMillis() + cal.getTimeZone().getOffset(cal.getTimeInMillis())) / DateUtils.DAY_IN_MILLIS;
            // A time on a later day than now gives a negative count, which matches no branch below
            // and returns the empty string.
            int days = (int) (curDay - paramDay);
            if (days == 0) {
                int hour = (int) (((cal.getTimeInMillis() - time.getTime()) / DateUtils.HOUR_IN_MILLIS));
                if (hour == 0) {
                    friendlyTime = Math.max((cal.getTimeInMillis() - time.getTime()) / 60000, 1) + "分钟前";
                } else {
                    friendlyTime = hour + "小时前";
                }
            } else if (days == 1) {
                friendlyTime = "昨天";
            } else if (days == 2) {
                friendlyTime = "前天";
            } else if (days > 2 && days <= 10) {
                friendlyTime = days + "天前";
            } else if (days > 10) {
                friendlyTime = dateFormatter.get().format(time);
            }
        }
        return friendlyTime;
    }

    /**
     * @param originalDate
     * @param compareDateDate
     * @return
     * @方法说明：比较两个日期在一年中的天数差。
     */
    public static int dayDifference(Date originalDate, Date compareDateDate) {
        // Only day-of-year numbers are subtracted and the years are ignored, so Jan 1 against Dec
        // 31 of the prior non-leap year gives 1 - 365 = -364.
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(originalDate);
        int originalDay = aCalendar.get(Calendar.DAY_OF_YEAR);
        aCalendar.setTime(compareDateDate);
        int compareDay = aCalendar.get(Calendar.DAY_OF_YEAR);
        return originalDay - compareDay;
    }

    /**
     * @param year
     * @param month
     * @return
     * @方法说明：指定年月某月共有几天。
     */
    public static int dayCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, year);

        // Month is 1-based here and Calendar's is 0-based; the first day keeps a current day past
        // 28 from rolling the date into the next month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);

        // getActualMaximum accounts for leap years, so month 2 of a leap year gives 29.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * @param format
     * @return
     * @方法说明：获取当前时间。
     */
    public static String nowTime(String format) {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(currentTime);
    }

    /**
     * @return
     * @方法说明：当前时间的年
     */
    public static int nowYear() {
        // Falls back to 1 only if the formatted text does not parse as an int.
        return StrUtils.toInt(nowTime("yyyy"), 1);
    }

    /**
     * @return
     * @方法说明：当前时间的月
     */
    public static int nowMonth() {
        // "MM" yields a zero-padded value such as "03", which Integer.parseInt reads as 3.
        return StrUtils.toInt(nowTime("MM"), 1);
    }

    /**
     * @return
     * @方法说明：当前时间的天
     */
    public static int nowDay() {
        return StrUtils.toInt(nowTime("dd"), 1);
    }

}
