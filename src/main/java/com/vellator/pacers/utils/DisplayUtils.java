package com.vellator.pacers.utils;

import android.content.Context;

/**
 * Conversions between density-independent and physical pixels.
 */
public class DisplayUtils {

    /**
     * Rounds to the nearest pixel, e.g. 1dp at density 2.75 gives 3px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
