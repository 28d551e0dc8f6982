/*
 * Static helpers that turn epoch-millisecond strings, formatted strings or Date objects into
 * display strings through named SimpleDateFormat patterns, and test whether a formatted string
 * falls on the current day. Every formatter is created per call and uses the default time zone and
 * locale. Failures are swallowed and an empty string is returned.
 */
package com.vellator.dfe.pacerstoolkit.components.utils;

import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    private static final String TAG = DateUtils.class.getSimpleName();


    /*------------------------------------ Date Format --------------------------------------------*/
    public final static String FORMATTER_h_mm_aa = "h:mm aa";
    public final static String FORMATTER_EE_MMM_dd_YYYY = "EE MMM dd, yyyy";
    public final static String FORMATTER_EE_MMM_dd_hh_mm_aa = "EE MMM dd, hh:mm aa";
    public final static String FORMATTER_EE_MMM_dd_yyyy = "EE MMM dd, yyyy";
    public final static String FORMATTER_YYYY_MM_DD = "yyyy-MM-dd";
    public final static String FORMATTER_EE_MMM_dd = "EE MMM dd";
    public final static String FORMATTER_EEEE_MMMM_dd = "EEEE MMMM dd";
    public final static String FORMATTER_dd_MMM_YYYY_hh_mm_aa = "dd MMM yyyy, hh:mm aa";
    public final static String FORMATTER_hh_mm_aa = "hh:mm aa";
    public final static String FORMATTER_hh_mm = "hh:mm";
    public final static String FORMATTER_EE_MMM_D_YYYY_h_mm_aa = "EE, MMM d, yyyy h:mm aa";
    public final static String FORMATTER_yyyy_MM_DDTHH_MM_SS = "yyyy-MM-dd'T'HH:mm:ss";
    public final static String FORMATTER_YYYY_MM_DDTHH_MM_SS = "yyyy-MM-dd'T'HH:mm:ss";
    public final static String FORMATTER_DD_mm_yyyy = "MM-dd-yyyy";
    public final static String FORMATTER_EEEE_dd_MMMM_YYYY = "EEEE, dd MMMM yyyy";
    public final static String FORMATTER_yyyyMMdd = "yyyyMMdd";
    /*---------------------------------------------------------------------------------------------*/

    public static String getFormattedDate(String date, String format) {
        // Treats the input as epoch milliseconds. For example, "86400000" with
        // FORMATTER_YYYY_MM_DD gives "1970-01-02" when the default zone is UTC.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String displayValue = "";
        // Formatting is attempted only when Utils' string check passes; otherwise the empty
        // display value is returned.
        if (Utils.getInstance().nullCheckString(date)) {
            try {
                // A non-numeric string makes Long.valueOf throw. The exception is swallowed, so
                // the caller gets "".
                displayValue = formatter.format(new Date(Long.valueOf(date)));
            } catch (Exception e) {
            }
        }
        return displayValue;
    }

    /**
     * Formats datetime to a user displayable format
     *
     * @param datetime           Date to be formatted
     * @param inputDateFormat    Format in which the string is expected
     * @param expectedDateFormat Format string in which the output is expected
     */
    public static String getFormattedDate(String datetime, String inputDateFormat, String expectedDateFormat) {
        // Two formatters are used so the string is parsed with one pattern and re-rendered with
        // another. For example, FORMATTER_YYYY_MM_DD in and FORMATTER_yyyyMMdd out just drops the
        // dashes.
        SimpleDateFormat inputFormatter = new SimpleDateFormat(inputDateFormat);
        SimpleDateFormat outputFormatter = new SimpleDateFormat(expectedDateFormat);
        String displayValue = "";
        if (Utils.getInstance().nullCheckString(datetime)) {
            try {
                Date date = inputFormatter.parse(datetime);
                if (date != null)
                    displayValue = outputFormatter.format(date.getTime());
            } catch (Exception e) {
                // A string that does not match inputDateFormat is logged and the result stays "".
                e.printStackTrace();
            }
        }
        return displayValue;
    }

    public static String getFormattedDate(Date date, String format) {
        String displayValue = "";
        // A null date gives "". An invalid pattern makes SimpleDateFormat throw, which is
        // swallowed and also gives "".
        if (date != null) {
            try {
                displayValue = new SimpleDateFormat(format).format(date);
            } catch (Exception e) {
            }
        }
        return displayValue;
    }

    /**
     * Only year, month and day-of-month are compared, in the default calendar and time zone, so
     * the time of day is ignored. A parse failure is logged and returns false.
     */
    public static boolean isToday(String datetime, String inputDateFormat) {
        SimpleDateFormat inputFormatter = new SimpleDateFormat(inputDateFormat);
        try {
            Date date = inputFormatter.parse(datetime);
            if (date != null) {
                Calendar expectedDate = Calendar.getInstance();
                expectedDate.setTimeInMillis(date.getTime());
                Calendar currentDate = Calendar.getInstance();
                return (expectedDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)) && (expectedDate.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)) && (expectedDate.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
}
