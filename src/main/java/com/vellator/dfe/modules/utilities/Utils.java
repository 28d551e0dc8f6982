/*
 * Static helpers for the module: colour and version-name parsing, debug file writes to external
 * storage, a connectivity check, timestamp parsing and re-formatting, hex and URL encoding, and
 * date parsing that tries several patterns. The file-writing and connectivity helpers take the
 * application context from DFEManager, so that manager must already hold a context when they are
 * called. Each date helper builds its own SimpleDateFormat per call, so no formatter is shared
 * between calls. Most failures are logged through LogUtils and turned into fallback values (empty
 * string, null or 0) rather than thrown.
 */
package com.vellator.dfe.modules.utilities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;

import com.vellator.dfe.DFEManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Utils {

    private static String TAG = "Utils";

    /**
     * Adds a missing '#', so "FF0000" becomes "#FF0000" before Color.parseColor. Null or blank
     * input is passed on unchanged, and any text Color.parseColor rejects makes this throw.
     */
    public static int parseHexColor(String rgbColor) {

        if (rgbColor != null && rgbColor.trim().length() > 0 && !rgbColor.startsWith("#")) {
            rgbColor = "#" + rgbColor;
        }
        return Color.parseColor(rgbColor);
    }

    /**
     * Returns -1, 0 or 1 by comparing dot-separated integer parts from left to right, and the
     * first differing part decides: "1.2" vs "1.10" gives -1 because 2 < 10. A part that is not an
     * integer makes Integer.valueOf throw NumberFormatException.
     */
    public static int compareVersionNames(String oldVersionName, String newVersionName) {
        int res = 0;
        String[] oldNumbers = oldVersionName.split("\\.");
        String[] newNumbers = newVersionName.split("\\.");

        int minLength = Math.min(oldNumbers.length, newNumbers.length);

        for (int i = 0; i < minLength; i++) {
            int oldVersionPart = Integer.valueOf(oldNumbers[i]);
            int newVersionPart = Integer.valueOf(newNumbers[i]);
            if (oldVersionPart < newVersionPart) {
                res = -1;
                break;
            } else if (oldVersionPart > newVersionPart) {
                res = 1;
                break;
            }
        }

        // If versions are the same so far, but they have different length...
        if (res == 0 && oldNumbers.length != newNumbers.length) {
            // With an equal shared prefix, the longer name counts as newer, so "1.2" vs "1.2.0"
            // gives -1 even though the extra part is zero.
            res = (oldNumbers.length > newNumbers.length) ? 1 : -1;
        }
        return res;
    }

    /**
     * Writes content to <external storage>/dfe/[path]/fileName and replaces any existing file.
     * Every exception is logged and swallowed rather than thrown.
     */
    public static void writeToDebug(String path, String fileName, String content) {

        // Runtime permissions exist only from API 23, so on older versions the write goes ahead
        // without this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ActivityCompat.checkSelfPermission(DFEManager.getInst().getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                LogUtils.d(TAG, "writeToDebug: WRITE_EXTERNAL_STORAGE permission required.");
                return;
            }
        }

        try {
            File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/dfe/");

            if (path != null) {
                root = new File(root, path);
            }

            // The result of mkdirs is ignored. If the directory is missing, the FileOutputStream
            // constructor throws and the catch logs it.
            root.mkdirs();

            File gpxfile = new File(root, fileName);

            try (FileOutputStream outputStream = new FileOutputStream(gpxfile)) {
                outputStream.write(content.getBytes());
            }
        } catch (Exception ex) {
            LogUtils.d(TAG, "writeToDebug Exception: " + ex.toString());
        }
    }

    public static boolean isConnected() {
        ConnectivityManager connectivityManager = ((ConnectivityManager) DFEManager.getInst().getContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the result is null, which counts as disconnected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Parses a UTC timestamp with milliseconds and formats it again in the device's current zone
     * with the same pattern, literal trailing Z included. A device at UTC+2 turns 10:00:00.000
     * into 12:00:00.000. Null or blank input returns "".
     */
    public static String getUTCTime(String dateString) {

        Date date = null;

        if (dateString != null && dateString.trim().length()>0) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

            try {
                date = formatter.parse(dateString);
            } catch (ParseException e) {
                LogUtils.d(TAG, "getUTCTime Exception: " + e.toString());
            }
        }else{
            return "";
        }
        try {
            Calendar cal = Calendar.getInstance();

            TimeZone timeZone = cal.getTimeZone();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            sdf.setTimeZone(timeZone);

            // If parsing failed, date is still null, so formatting throws and the catch returns
            // "".
            String localTime = sdf.format(date);

            return localTime;
        } catch (Exception e) {
            return "";
        }
    }

    public static Date parse(String dateString) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;
        try {
            date = formatter.parse(dateString);
        } catch (ParseException e) {
            LogUtils.d(TAG, "parse date Exception: " + e.toString());
        }
        return date;
    }

    /**
     * Returns epoch milliseconds, or 0 when the text does not parse.
     */
    public static long getTimestampFromString(String dateString) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        long timeMilli = 0;
        try {
            Date date = formatter.parse(dateString);
            timeMilli = date.getTime();
        } catch (ParseException e) {
            LogUtils.d(TAG, "parse date Exception: " + e.toString());
        }
        return timeMilli;
    }

    /**
     * Each byte becomes two uppercase hex digits, high nibble first. The 0xFF mask makes negative
     * bytes positive, so (byte) -1 gives "FF" and 0x3C gives "3C".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Form-encodes the text as UTF-8, so spaces become '+'. It returns "" only if the charset is
     * unsupported.
     */
    public static String encode(String param) {
        String value = "";
        try {
            value = URLEncoder.encode(param, "utf-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.d(TAG, "encode UnsupportedEncodingException: " + e.toString());
        }
        return value;
    }

    /**
     * Tries each known date pattern in turn and returns the first successful parse, or null.
     */
    public static Calendar parseDate( String dateString, TimeZone timezone ) throws ParseException {

        Calendar c = null;
        ArrayList< String > patterns = new ArrayList< String >();

        // Order matters because SimpleDateFormat.parse accepts a match on a prefix of the text.
        // The longer date-time patterns must come before bare "yyyy-MM-dd", which would otherwise
        // match a full timestamp and drop its time.
        patterns.add( "yyyy-MM-dd'T'HH:mm:ssZ" );
        patterns.add( "yyyy-MM-dd'T'HH:mm:ss'Z'" );
        patterns.add( "yyyy-MM-dd'T'HH:mm.ss'Z'" );
        patterns.add( "yyyy-MM-dd'T'HH:mmZ" );

        patterns.add( "yyyy-MM-dd'T'HH:mm'Z'" );
        patterns.add( "yyyy-MM-dd'T'HH:mm'Z'" );

        patterns.add( "yyyy-MM-dd'T'HH:mm:ss" );

        patterns.add( "yyyy-MM-dd' 'HH:mm:ss" );

        patterns.add( "yyyy-MM-dd" );

        patterns.add( "HH:mm:ssZ" );
        patterns.add( "HH:mm:ss'Z'" );


        // A pattern that fails throws ParseException and is skipped. If none matches, c stays null
        // and null is returned.
        for( String pattern : patterns ) {
            try {
                c = parseDate( dateString, pattern, timezone );
                break;
            } catch( ParseException pe ) {
            }
        }

        return c;
    }

    /**
     * Parses in the default zone, then copies the wall-clock fields into a Calendar in tz, so
     * times are relabelled, not converted: text "10:30" without a zone stays 10:30 in tz. A
     * mismatch throws ParseException, which the pattern loop relies on.
     */
    public static Calendar parseDate( String dateString, String pattern, TimeZone tz ) throws ParseException {
        Calendar c = Calendar.getInstance();

        SimpleDateFormat parser = new SimpleDateFormat( pattern );

        Date d = parser.parse( dateString );
        String s_m = new SimpleDateFormat( "MM" ).format( d );
        String s_d = new SimpleDateFormat( "dd" ).format( d );
        String s_Y = new SimpleDateFormat( "yyyy" ).format( d );
        String s_H = new SimpleDateFormat( "HH" ).format( d );
        String s_M = new SimpleDateFormat( "mm" ).format( d );
        String s_S = new SimpleDateFormat( "ss" ).format( d );

        if( tz != null ) {
            c.setTimeZone( tz );
        } else {
            c.setTimeZone( TimeZone.getDefault() );
        }

        // Calendar months are zero-based, hence the minus one.
        c.set( Integer.valueOf( s_Y ), Integer.valueOf( s_m ) - 1, Integer.valueOf( s_d ), Integer.valueOf( s_H ), Integer.valueOf( s_M ), Integer.valueOf( s_S ) );
        // Otherwise the milliseconds would keep the value of the current time from
        // Calendar.getInstance().
        c.set( Calendar.MILLISECOND, 0 );
        return c;

    }
}
