/*
 * A stand-in for the Urban Airship SDK, written for this project; it is NOT the vendor's code.
 */
package com.urbanairship.contact;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user the channel is linked to, with what is known of them, kept in the app's preferences.
 */
public class Contact {

    private final SharedPreferences mPreferences;

    public Contact(Context context) {
        mPreferences = context.getSharedPreferences("com.urbanairship.contact", Context.MODE_PRIVATE);
    }

    /** Unlinks the user: forgets everything stored of them. */
    public void reset() {
        mPreferences.edit().clear().apply();
    }
}
