/*
 * Onboarding helpers: deserialising a JSON string into OnBoardCustomField with Gson, and rendering
 * HTML into a TextView.
 */
package com.vellator.dfe.pacerstoolkit.components.utils;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vellator.dfe.pacerstoolkit.components.onboarding.models.OnBoardCustomField;

public class OnBoardingUtils {

    public static OnBoardCustomField getOnBoardCustomField(String mData) {
        try {
            // Any Gson parsing failure is logged and turned into a null return.
            return new Gson().fromJson(mData, OnBoardCustomField.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void setHtmlText(TextView mTextView, String mHtml) {
        // API 24 and above use compact HTML mode; older versions use the single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            mTextView.setText(Html.fromHtml(mHtml, Html.FROM_HTML_MODE_COMPACT));
        else
            mTextView.setText(Html.fromHtml(mHtml));
    }
}
