/*
 * Reads sizes from the context's display metrics; dp and sp values convert to pixels rounded to
 * the nearest integer.
 */
package com.bridarex.library.Utils;

import android.content.Context;

/**
 * Screen size and unit conversions from the context's display metrics.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before truncating rounds; for example, 10dp at density 2.75 gives 27.5 + 0.5
        // = 28px.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spVal) {
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
