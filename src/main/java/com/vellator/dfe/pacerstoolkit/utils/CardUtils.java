package com.vellator.dfe.pacerstoolkit.utils;

import android.content.Context;

/**
 * The member's payment card as UserDataMapper stored it from the last aggregated user info.
 */
public class CardUtils {

    public static boolean isCardPresent(Context context) {
        return ToolkitSharedPreference.getBooleanPref(context, ToolkitSharedPreference.KEY_IS_CARD_PRESENT);
    }

    public static String getCardImageUrl(Context context) {
        return ToolkitSharedPreference.getStringPref(context, ToolkitSharedPreference.KEY_CARD_IMAGE_URL);
    }
}
