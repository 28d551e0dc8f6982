/*
 * Opens the app's private shared preferences file, named by PREFS_KEY, through the application
 * context, either for reading or as an editor.
 */
package com.vellator.pacers.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.vellator.pacers.PacersApplication;

import static com.vellator.pacers.utils.Constants.PREFS_KEY;

public class Prefs {

    public static SharedPreferences get() {
        return PacersApplication.App().
                getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new editor, so changes must be applied on the same editor they were made
     * on.
     */
    public static SharedPreferences.Editor getEditor() {
        return PacersApplication.App().
                getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE).edit();
    }
}
