package com.vellator.dfe.pacerstoolkit.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps an amount field, with or without its leading "$", to digits with at most the given number
 * of decimals: an edit that would make, e.g., "$12.345" from "$12.34" is dropped.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final Pattern mPattern;

    public DecimalDigitsInputFilter(int digitsAfterDecimal) {
        mPattern = Pattern.compile("\\$?[0-9]*(\\.[0-9]{0," + digitsAfterDecimal + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // null keeps the edit, "" drops it.
        return mPattern.matcher(result).matches() ? null : "";
    }
}
