/*
 * Stateless string formatters for display: numbers rounded to one decimal, English ordinals,
 * sentence capitalisation, millisecond timestamps as yyyy-MM-dd, feet-inches heights, and a "-"
 * placeholder for empty values. The decimal pattern is one static DecimalFormat shared by both
 * rounding methods.
 */
package com.vellator.dfe.pacerstoolkit.components.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class FormatUtil {
    /**
     * "#.#" keeps at most one decimal and drops a trailing zero, so 3.0 prints "3" and 3.46 prints
     * "3.5".
     */
    private final static DecimalFormat ONE_PLACE_PATTERN = new DecimalFormat("#.#");
    private static final String SPECIAL_CHARACTER = "\u2019";
    private static final int FEET_POSITION = 0;
    private static final int INCHES_POSITION = 1;
    public static String formatToOneDecimalPlace(Float value) {
        // The float is widened to its exact binary value before rounding, so the output follows
        // that value rather than its decimal spelling.
        BigDecimal decimalVal = new BigDecimal(value);
        return ONE_PLACE_PATTERN.format(decimalVal);
    }

    public static String formatToOneDecimalPlace(Float value, String ifZero) {
        // Both 0.0 and -0.0 compare equal to 0 here and return ifZero.
        if (value == 0)
            return ifZero;
        BigDecimal decimalVal = new BigDecimal(value);
        return ONE_PLACE_PATTERN.format(decimalVal);
    }

    public static String ordinal(int i) {
        String[] sufixes = new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
        // 11, 12 and 13 (mod 100) always take "th". Otherwise the last digit picks the suffix: 112
        // gives "112th", while 23 gives "23rd".
        switch (i % 100) {
            case 11:
            case 12:
            case 13:
                return i + "th";
            default:
                return i + sufixes[i % 10];

        }
    }

    public static String applySentenceCapStyle(String myString) {
        // First character is upper-cased and the rest lower-cased, so "hELLO" becomes "Hello".
        if (!myString.equals(""))
            return myString.substring(0, 1).toUpperCase() + myString.substring(1).toLowerCase();
        else return "";
    }

    public static String epochToDateString(String epochSeconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getDefault());
        // Date(long) takes milliseconds, so the string is read as milliseconds since the epoch.
        return sdf.format(new Date(Long.parseLong(epochSeconds)));
    }

    /**
     * Format height value
     * Height(Feet-inches)
     */
    public static String formatHeightValue(String value) {

        // Null, empty and "-" all render as the "-" placeholder.
        if (value == null || value.equals("") || value.equals("-"))
            return "-";
        // "5-11" splits into feet "5" and inches "11", giving 5’11’’. A bare "5" gives 5’. Parts
        // after the second are ignored.
        String[] split = value.split("-");
        String result;
        /*Height has feet and inches.*/
        if (split.length > 1)
            result = split[FEET_POSITION] + SPECIAL_CHARACTER + split[INCHES_POSITION] + SPECIAL_CHARACTER + SPECIAL_CHARACTER;
            /*Height has only feet value*/
        else
            result = split[FEET_POSITION] + SPECIAL_CHARACTER;
        if (result.contains("-"))
            return result.replace("-", "");
        else
            return result;
    }

    /**
     * Format any value to return "-" if value is empty or if value is invalid
     * Invalid scenario: "0", "-", null or ""
     */
    public static String formatEmptyValue(String value) {

        // "0" also counts as empty here, unlike in formatHeightValue.
        if (value == null || value.equals("") || value.equals("-") || value.equals("0"))
            return "-";
        else return value;
    }


}
