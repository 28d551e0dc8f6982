/*
 * Groups helpers for string and list presence checks, dp/sp to pixel conversion, grid decorator
 * visibility, date and number formatting, MIME-type and colour normalising, connectivity checks,
 * analytics parent-screen lookup and user-facing error messages. Instance methods are reached
 * through the lazily created shared object from getInstance(), while static helpers are called
 * directly. getErrorMsg first searches message rows held in DFEManager's database and falls back
 * to string resources through getStaticMsg only when no stored key matches.
 */
package com.vellator.dfe.pacerstoolkit.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.messages.DFEMessageModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.analytics.ParentScreenName;
import com.vellator.dfe.pacerstoolkit.components.utils.FormatUtil;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {

    /**
     * Holds the object returned by getInstance(); it is public and non-final, so code elsewhere
     * can replace it.
     */
    public static Utils mUtils;
    /**
     * Pattern strings for getDateFormatter, reachable only through an instance. In
     * INPUT_DATE_FORMAT_V1 the T and Z are quoted literals, so SimpleDateFormat parses the
     * timestamp in the device's default time zone rather than as UTC.
     */
    public String INPUT_DATE_FORMAT_V1 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public String REQUIRED_DATE_FORMAT_V1 = "EEEE MMMM dd";
    public static final String HYPHEN = "-";
    public String REQUIRED_DATE_FORMAT_V2 = "E, MMM dd, yyyy";
    public String REQUIRED_TIME_FORMAT_V1 = "hh:mm a";


    public Utils() {
    }

    /**
     * Creates the shared object on the first call and returns that same object afterwards.
     */
    public static Utils getInstance() {
        if (mUtils == null)
            mUtils = new Utils();

        return mUtils;
    }

    public boolean nullCheckString(final String str) {
        // Also rejects the literal text "null" in any case, so "NULL" yields false just like a
        // real null or "".
        return str != null && !str.isEmpty() && !str.equalsIgnoreCase("null");
    }

    public boolean nullCheckList(final List<?> str) {
        return str != null && !str.isEmpty();
    }

    public boolean stringEqualsIgnoreCase(String str1, String str2) {
        // Two empty strings compare as false, because both must first pass nullCheckString.
        return nullCheckString(str1) && nullCheckString(str2) && str1.equalsIgnoreCase(str2);
    }

    /**
     * Converts density independent pixels to pixels.
     *
     * @param dp      Density independent pixel
     * @param context Application Context
     * @return get the density dpi value of particular device and multiply with current dp density.
     */
    public int convertDpToPixel(float dp, Context context) {
        // Scales by densityDpi over the 160 dpi baseline: 10dp at 480 dpi gives 10 × 3 = 30px. The
        // int cast truncates, so 1.5dp at 160 dpi gives 1px.
        return (int) (dp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }

    public int convertSpToPx(float sp, Context context) {
        // applyDimension with SP applies the user's font-scale setting as well as density; the
        // result is truncated, not rounded.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, context.getResources().getDisplayMetrics()));
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenWidthInDP(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Divides raw pixels by the density factor, so 1080px at density 2.625 gives 411.43,
        // truncated to 411dp.
        return (int) (displayMetrics.widthPixels / displayMetrics.density);
    }

    public int getScreenHeightInDP(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (displayMetrics.heightPixels / displayMetrics.density);
    }

    public void hideGridViews(View leftDecorator, View rightDecorator, double size, int pos, double span) {
        // With size 5 and span 3 the threshold is 15 − 3 = 12, so positions 12–14, the final row
        // of a 15-cell three-column grid, lose the left decorator.
        if (pos >= size * span - span)
            leftDecorator.setVisibility(View.GONE);
        else
            leftDecorator.setVisibility(View.VISIBLE);

        // Hides the right decorator on every span-th cell: with span 3 that is positions 2, 5, 8
        // and so on, the last column.
        if ((pos + 1) % span == 0)
            rightDecorator.setVisibility(View.GONE);
        else
            rightDecorator.setVisibility(View.VISIBLE);

    }

    /**
     * Method for setting the league rank as an ordinal, or "-" when there is none.
     *
     * @param leagueRankStat Float ranking
     * @param leagueRank     TextView object for setting in the UI.
     */
    public void formatLeagueRank(Float leagueRankStat, TextView leagueRank) {
        // Null and 0 both show "-"; any other value is truncated with intValue(), so 3.7 is passed
        // to FormatUtil.ordinal as 3.
        if (leagueRankStat == null)
            leagueRank.setText("-");
        else if (leagueRankStat == 0F) {
            leagueRank.setText("-");
        } else {
            leagueRank.setText(FormatUtil.ordinal(leagueRankStat.intValue()));
        }
    }

    public String getDateFormatter(String inputDate, String inputDateFormat, String requiredFormat) {
        // On API 26 and above the input is parsed into a LocalDate, which keeps only the date, so
        // requiredFormat must use date fields only; a time pattern like REQUIRED_TIME_FORMAT_V1
        // throws when formatting a LocalDate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final DateTimeFormatter formatter = DateTimeFormatter.ofPattern(inputDateFormat, Locale.ENGLISH);
            final DateTimeFormatter requiredFormatV1 = DateTimeFormatter.ofPattern(requiredFormat, Locale.ENGLISH);
            LocalDate date1 = LocalDate.parse(inputDate, formatter);
            return requiredFormatV1.format(date1);
        } else {
            // Below API 26 both formatters use the device's default locale, whereas the other
            // branch forces English, so day and month names can differ between API levels.
            SimpleDateFormat sdf = new SimpleDateFormat(inputDateFormat);
            SimpleDateFormat sdfDisplay = new SimpleDateFormat(requiredFormat);
            Date date1 = null;

            try {
                date1 = sdf.parse(inputDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return sdfDisplay.format(date1);
        }

    }


    public String getDateFormatter(String milliSec, String requiredFormat) {
        // Expects epoch milliseconds as decimal text; null or "" returns "", and non-numeric text
        // throws NumberFormatException from Long.parseLong.
        if (milliSec != null && milliSec.length() > 0) {
            SimpleDateFormat sdfDisplay = new SimpleDateFormat(requiredFormat);
            Date date1 = new Date(Long.parseLong(milliSec));
            return sdfDisplay.format(date1);
        }
        else
            return "";

    }

    /**
     * Method for setting the accessibility description.
     *
     * @param view               View
     * @param contentDescription Content Description for accessibility.
     */
    public static void setContentDescription(View view, String contentDescription) {
        try {
            // Null or empty text is skipped, so any description already on the view stays in
            // place.
            if (view != null && contentDescription != null && contentDescription.length() > 0) {
                view.setContentDescription(contentDescription);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getExtensionFromMIMEType(String mimeType) {
        if (mimeType != null) {
            // Checks run in order on substrings, so "image/jpeg" gives ".jpeg", "image/jpg" gives
            // ".jpg", and null or an unlisted type such as "image/webp" falls through to ".jpeg".
            if (mimeType.contains("jpeg")) {
                return ".jpeg";
            } else if (mimeType.contains("jpg")) {
                return ".jpg";
            } else if (mimeType.contains("png")) {
                return ".png";
            } else if (mimeType.contains("gif")) {
                return ".gif";
            }
        }
        return ".jpeg";
    }

    /**
     * Method for checking the internet connectivity.
     *
     * @param context Application Context
     * @return true If internet is available and false if internet is not available.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isInternetAvailable = false;
        // A null context returns false; otherwise true only when an active network exists and
        // reports itself connected.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            isInternetAvailable = (activeNetworkInfo != null && activeNetworkInfo.isConnected());
        }
        return isInternetAvailable;
    }


    public static String getValidColorString(String color) {
        String validColor = "";
        // Null or whitespace-only input gets the fixed fallback "#011E41"; otherwise a missing "#"
        // is prepended, so "FF0000" becomes "#FF0000", and the text is not trimmed.
        if (color == null || (color != null && color.trim().length() == 0)) {
            validColor = "#011E41";
            return validColor;
        }
        if (color != null && !color.startsWith("#")) {
            validColor = "#" + color;
        } else validColor = color;

        return validColor;
    }

    public static boolean isNotNullOrEmpty(List value) {
        // True only for a non-null list with at least one element.
        if (value != null && value.size() != 0 && value.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isValidVideoUrl(String url) {
        // Accepts any text that passes nullCheckString; the URL's format is not examined.
        if (nullCheckString(url)) {
            return true;
        } else {
            return false;
        }
    }





    public static String getParentScreen(String screen){
        String parentScreen = "";

        // A switch on a null String throws NullPointerException, so callers must pass non-null; a
        // menu key not listed here returns "".
        switch (screen) {
            case "game_menus":
                parentScreen = ParentScreenName.GAME.toString();
                break;

            case "player_menu":
                parentScreen = ParentScreenName.ROSTER.toString();
                break;

            case "arena_menus":
                parentScreen = ParentScreenName.ARENA.toString();
                break;
            case "tickets":
                parentScreen = ParentScreenName.TICKETS.toString();
                break;

            case "season_recap":
                parentScreen = ParentScreenName.RECAP.toString();
                break;

            case "team_menus":
                parentScreen = ParentScreenName.TEAM.toString();
                break;

            case "settings_menu":
                parentScreen = ParentScreenName.ACCOUNT.toString();
                break;

        }

        return parentScreen;
    }

    /**
     * Checking error message
     *
     * @param mContext Application Context
     * @param error    Error.
     * @return the stored message for the error, or a static fallback message
     */
    public String getErrorMsg(Context mContext, Error error) {

        // Loads every stored DFEMessageModel row on each call; an empty or null result goes
        // straight to the resource fallback.
        List<DFEMessageModel> dbMessages = DFEManager.getInst(mContext).getQueryManager().getDatabaseManager().getDBEntries(DFEMessageModel.class, null);
        if (dbMessages != null && dbMessages.size() > 0) {
            String msgKey = getErrorMsgKey(error);
            for (DFEMessageModel dfeMessageModel : dbMessages) {
                // Matching is case-insensitive and the first matching row wins, so duplicate keys
                // resolve to whichever row comes first in the list.
                if (dfeMessageModel.getKey().equalsIgnoreCase(msgKey)) {
                    return dfeMessageModel.getMessage();
                }
            }
        }
        return getStaticMsg(mContext, error);
    }

    /**
     * Checking error types
     *
     * @param mContext Application Context
     * @param error    Error.
     * @return the string resource message for the error type
     */
    private String getStaticMsg(Context mContext, Error error) {

        if (error != null) {
            switch (error.getErrorType()) {
                case NO_INTERNET:
                    return mContext.getString(R.string.no_internet);
                case NO_DATA:
                    return mContext.getString(R.string.no_data);
                default:
                    return mContext.getString(R.string.api_error);
            }
        } else {
            return mContext.getString(R.string.api_error);
        }
    }

    /**
     * Checking error types
     *
     * @param error Error.
     * @return the message key for the error type, or an empty string
     */
    private String getErrorMsgKey(Error error) {
        // Only NO_INTERNET and NO_DATA have message keys; every other type, or a null error, gets
        // "".
        if (error != null && error.getErrorType() != null) {
            switch (error.getErrorType()) {
                case NO_INTERNET:
                    return "no_connection";
                case NO_DATA:
                    return "no_data_found";

            }
        }
        return "";
    }

    public static Calendar getStartTime() {
        // Midnight at the start of today in the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static Calendar getEndOfDay() {
        // Last millisecond of today, 23:59:59.999, so a range from getStartTime to this value
        // covers the whole day inclusively.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar;
    }

    public static int safeParseInt(String input){
        // Any failure, including null, "12a" or " 5" (parseInt does not trim), returns 0, so 0 can
        // mean either a real zero or bad input.
        try {
            return Integer.parseInt(input);
        } catch (Exception e){
            return 0;
        }
    }

    public static String isEmptyOrDefault(String key, String defaultValue) {
        // TextUtils.isEmpty treats only null and "" as empty, so a string of spaces is returned
        // unchanged.
        return (TextUtils.isEmpty(key)) ?defaultValue:key;
    }

    public static String isNullEmptyRetEmpty(String key) {
        return (TextUtils.isEmpty(key)) ? "" : key;
    }

    public static String getTwoDecimalNumber(String number) {
        // Truncates, never rounds: "5" becomes "5.00", "5.5" becomes "5.50", "5.129" becomes
        // "5.12". "5." splits to one part and becomes "5.00", ".5" becomes ".50", and text with
        // two or more dots such as "1.2.3" matches no case and is returned as given.
        if(TextUtils.isEmpty(number)) return "0.00";
        if(number.contains(".")) {
            String[] separatedNumber = number.split("\\.");
            switch (separatedNumber.length) {
                case 1: number = separatedNumber[0]+".00"; break;
                case 2:
                    if(separatedNumber[1].length() == 1)
                        number = separatedNumber[0]+"."+separatedNumber[1]+"0";
                    else if(separatedNumber[1].length() == 2)
                        number = separatedNumber[0]+"."+separatedNumber[1];
                    else
                        number = separatedNumber[0]+"."+separatedNumber[1].charAt(0)+separatedNumber[1].charAt(1);
                break;
            }
        } else {
            number = number+".00";
        }
        return number;
    }

    public static boolean ifDivided(int attempted) {
        // True for any non-zero value, negative ones included.
        if(attempted!=0) return true;
        else return false;
    }

    public static boolean isNotNull(Object key) {
        if (key!=null) return true;
        else return false;
    }
}
