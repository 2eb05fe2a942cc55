package com.zalsalin.always.wxliving.utils;

/**
 * String helpers for values that come from the backend.
 */
public class StringUtils {

    /**
     * The backend sends missing values as null or as the text "null"; both become "".
     */
    public static String removeNull(String str) {
        // Matches only the exact lower-case "null"; "NULL" or " null" come back unchanged.
        if (str == null || "null".equals(str)) {
            return "";
        }
        return str;
    }
}
