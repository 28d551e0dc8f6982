package com.vellator.dfe.pacerstoolkit.utils;

import android.content.Context;

/**
 * The member's payment card as ApiManager stored it from the last card details call.
 */
public class CardUtils {

    public static boolean isCardPresent(Context context) {
        return ToolkitSharedPreference.isCardPresent(context);
    }

    public static String getCardImageUrl(Context context) {
        return ToolkitSharedPreference.getCardImageUrl(context);
    }
}
