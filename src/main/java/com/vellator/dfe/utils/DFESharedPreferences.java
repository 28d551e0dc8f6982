/*
 * Writes the push provider and registration id as strings into the SDK's private preference file
 * named by DFEConstants.DFE_PREFERENCE; each setter opens the file itself, so no instance is
 * needed.
 */
package com.vellator.dfe.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.vellator.dfe.modules.utilities.DFEConstants;

/**
 * The SDK's own preferences: the push provider and the device's push registration id.
 */
public class DFESharedPreferences {

    private static final String PUSH_PROVIDER = "PUSH_PROVIDER";
    private static final String REGISTRATION_ID = "REGISTRATION_ID";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(DFEConstants.DFE_PREFERENCE, Context.MODE_PRIVATE);
    }

    public static void setPushProvider(Context context, String provider) {
        // apply() writes to disk asynchronously; the new value is readable at once.
        getPreferences(context).edit().putString(PUSH_PROVIDER, provider).apply();
    }

    public static void setRegistrationId(Context context, String registrationId) {
        getPreferences(context).edit().putString(REGISTRATION_ID, registrationId).apply();
    }
}
