/*
 * Offers string checks and conversions: extension and scheme tests on URLs, regex format checks,
 * parsing into numbers with a fallback value, splitting by a literal separator, decimal rounding,
 * and measuring text width with an Android Paint. The URL tests split their comma-separated
 * constant lists through toArray, which relies on toList, so that splitter is the shared core;
 * isEmpty also treats the text "null" as empty.
 */
package com.bridarex.library.Utils;

import android.graphics.Paint;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StrUtils {
    /**
     * The lists are split on commas at call time, and each entry is matched with a leading dot.
     */
    private static final String mVideoFmt = "mp4,mkv,avi,3gp,rmvb,mov,flv";
    private static final String mImageFmt = "png,jpg,jpeg,gif,bmp";
    private static final String mHttpFmt = "http:,https:";

    public static boolean isVideoFmt(String url) {
        String[] fmts = toArray(mVideoFmt, ",");
        for (String fmt : fmts) {
            // Matches "." plus the extension anywhere in the string and case-sensitively, so a
            // folder or query part containing it also counts.
            if (url.indexOf("." + fmt) != -1){
                if (!isEmpty(fmt)){
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isImageFmt(String url) {
        String[] fmts = toArray(mImageFmt, ",");
        for (String fmt : fmts) {
            if (url.indexOf("." + fmt) != -1){
                if (!isEmpty(fmt)){
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isHttp(String url) {
        String[] fmts = toArray(mHttpFmt, ",");
        for (String fmt : fmts) {
            // Compares the raw prefix, so upper-case "HTTP:" is not recognised.
            if (url.startsWith(fmt)){
                if (!isEmpty(fmt)){
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isEmail(String email) {
        // matches() requires the whole string to fit the pattern, unlike find().
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static boolean isMobile(String mobile) {
        // Accepts exactly eleven digits: a leading 1, a second digit from 3 to 8, then nine more.
        Pattern p = Pattern.compile("^[1][345678][0-9]{9}$");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    public static boolean isInt(String str) {
        // One or more digits only; signs and spaces fail, and with no length limit a passing
        // string can still exceed int range in toInt.
        Pattern p = Pattern.compile("[0-9]+");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean isAbcd(String str) {
        // Without a quantifier this accepts exactly one Latin letter, so "ab" fails.
        Pattern p = Pattern.compile("[a-zA-Z]");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean isChina(String str) {
        // Likewise exactly one character from the U+4E00 to U+9FA5 range.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * The trimmed checks make whitespace-only text and " null " count as empty too.
     */
    public static boolean isEmpty(String str) {
        return (str == null
                || "".equals(str)
                || "null".equals(str)
                || "".equals(str.trim())
                || "null".equals(str.trim()));
    }

    public static String toString(Object value) {
        if (value == null) {
            return "";
        }
        return value.toString();
    }

    /**
     * Rounds half up, so ("2.345", 2) gives 2.35; a non-numeric string throws
     * NumberFormatException.
     */
    public static BigDecimal toDecimal(String value, int scale) {
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal toDecimal(float value, int scale) {
        // The float's decimal form is rounded, not its binary expansion.
        return new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal toDecimal(double value, int scale) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 rounds to 2.68, whereas new
        // BigDecimal(2.675) would give 2.67.
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * @param str
     * @param strSplit
     * @return
     * @方法说明：字符串分隔成对象集合。
     */
    public static ArrayList<String> toList(String str, String strSplit) {
        // Splits on the separator as literal text rather than a regex, trims each piece and drops
        // those isEmpty rejects, so "a, ,null,b" split on "," gives [a, b].
        ArrayList<String> array = new ArrayList<String>();
        String val;
        boolean isBreak = false;
        int begin = 0;
        int end = 0;
        while (true) {
            end = str.indexOf(strSplit, begin);
            if (end != -1) {
                val = str.substring(begin, end).trim();
            } else {
                val = str.substring(begin).trim();
                isBreak = true;
            }
            if (!isEmpty(val)) {
                array.add(val);
            }
            if (isBreak) {
                break;
            }
            // Skips the whole separator, so multi-character separators work.
            begin = end + strSplit.length();
        }
        return array;
    }

    /**
     * @param str      字符串
     * @param strSplit 分隔词
     * @return
     * @方法说明：字符串分隔成字符串数组。
     */
    public static String[] toArray(String str, String strSplit) {
        ArrayList<String> list = toList(str, strSplit);
        String[] array = new String[list.size()];
        array = list.toArray(array);
        return array;
    }

    /**
     * @param str      字符串
     * @param strSplit 分隔词
     * @return
     * @方法说明：字符串分隔成定长字符串数组。
     */
    public static String[] toArray(String str, String strSplit, int count) {
        // Pads with "" when there are fewer pieces and drops extras when there are more, so "a,b"
        // with count 3 gives [a, b, ""].
        String[] array = new String[count];
        String[] temp = toArray(str, strSplit);
        for (int i = 0; i < count; i++) {
            try {
                array[i] = temp[i];
            } catch (Exception e) {
                array[i] = "";
            }
        }
        return array;
    }

    /**
     * @param str      字符串
     * @param strSplit 分隔词（正则表达式）
     * @return
     * @方法说明：字符串分隔成定长整数数组。
     */
    public static int[] toIntArray(String str, String strSplit, int count) {
        int[] array = new int[count];
        // Unlike toArray this uses String.split, so strSplit is a regex and empty pieces keep
        // their positions; missing or unparsable entries become 0.
        String[] temp = str.split(strSplit);
        for (int i = 0; i < count; i++) {
            try {
                array[i] = toInt(temp[i], 0);
            } catch (Exception e) {
                array[i] = 0;
            }
        }
        return array;
    }


    public static int toInt(Object value, int emptyValue) {
        try {
            // Any failure, including null, surrounding spaces or text outside int range, returns
            // emptyValue.
            return Integer.parseInt(value.toString());
        } catch (Exception e) {

        }
        return emptyValue;
    }

    public static long toLong(Object value, int emptyValue) {
        try {
            // Same fallback rule as toInt, with the int emptyValue widened to long.
            return Long.parseLong(value.toString());
        } catch (Exception e) {

        }
        return emptyValue;
    }

    public static double toDouble(Object value, int emptyValue) {
        // parseDouble trims surrounding whitespace, unlike the integer parsers.
        try {
            return Double.parseDouble(value.toString());
        } catch (Exception e) {

        }
        return emptyValue;
    }

    public static float toFloat(Object value, int emptyValue) {
        try {
            return Float.parseFloat(value.toString());
        } catch (Exception e) {

        }
        return emptyValue;
    }

    public static boolean toBool(String str) {
        boolean val = false;
        try {
            // parseBoolean never throws: only "true" in any letter case gives true, and null gives
            // false.
            val = Boolean.parseBoolean(str);
        } catch (Exception e) {

        }
        return val;
    }

    public static float toTextWidth(String displayText) {
        // Measures with a default Paint whose text size is never set, so the width reflects the
        // default size; the color does not affect measureText.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffffff);
        return paint.measureText(displayText);
    }

}
