/*
 * Stores and reads typed values in the app's shared preferences through Prefs, under the key names
 * declared here. Every setter uses apply, which writes asynchronously, while deleteAllData uses
 * commit, which returns only after the clear is written. Each getter returns a fixed default when
 * the key is absent.
 */
package com.vellator.pacers.utils;

public class AppSettings {
    public static final String FORTRESS_UID = "FORTRESS_UID";
    public static final String FORTRESS_ACN = "key_acn";
    public static final String FORTRESS_FNAME = "FORTRESS_FNAME";
    public static final String FORTRESS_LNAME = "FORTRESS_LNAME";
    public static final String IS_EULA_SHOWN = "IS_EULA_SHOWN";
    public static final String IS_SYSTEM_SETTINGS_SHOWN = "IS_SYSTEM_SETTINGS_SHOWN";
    public static final String PACERS_APP_VERSION = "PACERS_APP_VERSION";
    public static final String IS_USER_LOGGED_IN = "IS_USER_LOGGED_IN";
    public static final String IS_USER_LOGGED_IN_WITH_PACERS = "IS_USER_LOGGED_IN_WITH_PACERS";
    public static final String TM_ID = "TM_ID";
    public static final String TM_EMAIL = "TM_EMAIL";
    public static final String TM_FNAME = "TM_FNAME";
    public static final String TM_LNAME = "TM_LNAME";

    public static final String WALLET_BALANCE = "WALLET_BALANCE";
    public static final String ACTIVE_USER_LAST_DATE = "ACTIVE_USER_LAST_DATE";

    /**
     * SharedPreferences throws ClassCastException when a key is read with a getter of a different
     * type than it was stored with.
     */
    public static void setBooleanPref(String key, boolean isValue) {
        Prefs.getEditor().putBoolean(key, isValue).apply();
    }

    /**
     * Returns false when the key has never been written.
     */
    public static boolean getBooleanPref(String key) {
        return Prefs.get().getBoolean(key, false);
    }

    public static boolean getBooleanPref(String key, boolean defaultValue) {
        return Prefs.get().getBoolean(key, defaultValue);
    }


    public static void setStringPref(String key, String isValue) {
        Prefs.getEditor().putString(key, isValue).apply();
    }

    /**
     * A missing key reads as an empty string, not null.
     */
    public static String getStringPref(String key) {
        return Prefs.get().getString(key, "");
    }


    public static void setIntPref(String key, int isValue) {
        Prefs.getEditor().putInt(key, isValue).apply();
    }

    /**
     * A missing key reads as -1, so a stored -1 cannot be told apart from an absent key.
     */
    public static int getIntPref(String key) {
        return Prefs.get().getInt(key, -1);
    }

    public static void setLongPref(String key, long isValue) {
        Prefs.getEditor().putLong(key, isValue).apply();
    }

    /**
     * A missing key reads as 0, and so does a missing float key below.
     */
    public static long getLongPref(String key) {
        return Prefs.get().getLong(key, 0);
    }

    public static void setFloatPref(String key, float isValue) {
        Prefs.getEditor().putFloat(key, isValue).apply();
    }

    public static float getFloatPref(String key) {
        return Prefs.get().getFloat(key, 0);
    }
    public static float getFloatPref(String key, float defaultVal) {
        return Prefs.get().getFloat(key, defaultVal);
    }

    /**
     * Removes every entry in the preferences file, not only the keys listed above. The boolean
     * result of commit is ignored.
     */
    public static void deleteAllData() {
        Prefs.getEditor().clear().commit();
    }

}
