/*
 * Static helpers shared by the SDK: converting epoch, UTC and device-local ISO timestamp strings,
 * copying JSON objects into maps, building request headers from the manager's config, and
 * assembling GraphQL query text. For query building, generateQuery or generateInboxQuery
 * serialises an argument map with Gson. generateArgument then rewrites that JSON into a
 * parenthesised argument list, and the result is wrapped in braces together with the function name
 * and field selection. validateArgumentHashmap separately drops unset entries from such a map. The
 * class keeps no state, and every date formatter is created per call.
 */
package com.vellator.dfe.modules.utilities;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vellator.dfe.DFEManager;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Provides methods for handling common utilities for DFE.
 */
public class DFEUtilities {

    /**
     * Debugging tag
     */
    private static final String TAG = "DFEUtilities";

    /**
     * Case-insensitive comparison. requested_all_value must not be null or a NullPointerException
     * is thrown, while a null value simply gives false.
     */
    public static boolean isAllDataRequested(String requested_all_value, String value) {
        return requested_all_value.equalsIgnoreCase(value);
    }

    /**
     * Replacements run in this order, so colons go first and commas become line breaks before
     * braces gain them. For example, {"name":"","age":0} becomes {"name""","age"0}, then
     * {name,age0}, then {name\nage0}, and finally "{\nname\nage}" once "{" gains a newline and "0"
     * is dropped.
     */
    public static String jsonToGraphql(String data) {
        data = data.replace(":", "");
        data = data.replace("\"", "");
        data = data.replace("[", "");
        data = data.replace("]", "");
        data = data.replace(",", "\n");
        data = data.replace("{", "{\n");
        data = data.replace("false", "");
        data = data.replace("true", "");
        data = data.replace("-1.0", "");
        data = data.replace("-1", "");
        data = data.replace("0.0", "");
        data = data.replace("0", "");
        data = data.replace("primaryKey", "");
        return data;
    }


    /**
     * This method converts epoch time to ISO formatted string(yyyy-MM-dd'T'HH:mm:ss'Z')
     */
    public static String convertDateEpochToISO(String epoch) {
        // The argument is milliseconds since the epoch. A non-numeric string throws
        // NumberFormatException, which is not caught here.
        Date d = new Date(Long.parseLong(epoch));
        SimpleDateFormat dateFormatter = new SimpleDateFormat(DFEConstants.EVENT_TIME_FORMAT_DATE_ISO);
        // The pattern's Z is a quoted literal, so the formatter's zone must be UTC for the text to
        // really be UTC.
        dateFormatter.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
        return dateFormatter.format(d);
    }

    /**
     * This method copies the keys and values of the JSON object into a new hash map
     *
     * @return the new hash map
     */
    public static HashMap<String, Object> addToHashMap(JSONObject object) {
        // Shallow copy: nested objects and arrays stay org.json types, and a JSON null is stored
        // as JSONObject.NULL rather than null.
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = object.opt(key);
            map.put(key, value);
        }
        return map;
    }

    /**
     * Reads a millisecond timestamp as UTC and writes it back in the device's current zone with
     * the same pattern, so the trailing Z stays although the clock fields are now local. For
     * example, a UTC+2 device zone moves the hour two ahead. Null, blank or unparseable input
     * gives an empty string: a failed parse leaves date null, and formatting null throws into the
     * second catch.
     */
    public static String getUTCTime(String time) {
        String returnTime = "";
        if (time != null && time.trim().length() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat(DFEConstants.TIME_FORMAT_DATE_ISO);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = null;
            try {
                date = sdf.parse(time);
            } catch (ParseException e) {
                LogUtils.d(TAG, "getUTCTime Exception: " + e.toString());
            }
            try {
                TimeZone tz = Calendar.getInstance().getTimeZone();
                sdf = new SimpleDateFormat(DFEConstants.TIME_FORMAT_DATE_ISO);
                sdf.setTimeZone(tz);
                returnTime = sdf.format(date);
            } catch (Exception e) {
                returnTime = "";
            }
        }
        return returnTime;
    }

    /**
     * Function to convert UTC time to local time.
     * For events time.
     * @param time in ISO format. ('yyyy-MM-dd'T'HH:mm:ss'Z')
     * @return local time.
     */
    public static String getEventUTCTime(String time) {
        // Same conversion as getUTCTime, but with the seconds-only event pattern. A string that
        // carries milliseconds fails to parse at the '.', so it yields an empty string.
        String returnTime = "";
        if (time != null && time.trim().length() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat(DFEConstants.EVENT_TIME_FORMAT_DATE_ISO);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = null;
            try {
                date = sdf.parse(time);
            } catch (ParseException e) {
                LogUtils.d(TAG, "getUTCTime Exception: " + e.toString());
            }
            try {
                TimeZone tz = Calendar.getInstance().getTimeZone();
                sdf = new SimpleDateFormat(DFEConstants.EVENT_TIME_FORMAT_DATE_ISO);
                sdf.setTimeZone(tz);
                returnTime = sdf.format(date);
            } catch (Exception e) {
                returnTime = "";
            }
        }
        return returnTime;
    }


    /**
     * This methods returns the ISO string for the Calendar.
     */
    public static String getISOString(Calendar calendar) {
        // No zone is set here, so the calendar's instant is written in the device default zone
        // even though the text ends in Z. A null calendar gives an empty string.
        String ISOString = "";
        if (calendar != null) {
            Date currentDate = calendar.getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat(DFEConstants.TIME_FORMAT_DATE_ISO);
            ISOString = dateFormat.format(currentDate);
            LogUtils.d(TAG, "isoDate: " + ISOString);
        }
        return ISOString;
    }

    /**
     * This methods checks and remove nested objects from object fields.
     */
    public static String fieldToGraphql(Field[] fields) {
        // Each kept name is prefixed by a space, so fields a and b give " a b", and an empty array
        // gives "".
        String fieldString = "";
        for (int i = 0; i < fields.length; i++) {
            String fieldName = fields[i].getName();
            if (!fieldName.contains("."))
                fieldString += " " + fieldName;
        }
        return fieldString;
    }

    /**
     * Function to return common headers for http request calls.
     *
     * @return headers
     */
    public static HashMap<String, Object> globalHeaders() {
        // Needs DFEManager's config to be available, because both keys are read from it on every
        // call. A fresh map is returned each time, so callers can add entries without affecting
        // others.
        String sportKey = DFEManager.getInst().getConfig().getSportKey();
        String envKey = DFEManager.getInst().getConfig().getEnvKey();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Content-Type", DFEConstants.CONTENT_TYPE);
        headers.put("Accept", DFEConstants.CONTENT_TYPE);
        headers.put("sport_key", sportKey);
        headers.put("env_key", envKey);
        return headers;
    }

    /**
     * Opens appconfig.json from the assets and wraps it in a reader using the platform default
     * charset. The caller owns the stream and must close it. Any failure, such as a missing asset,
     * gives null.
     */
    public static InputStreamReader getLocalConfig(Context context) {
        try {
            InputStream is = context.getAssets().open("appconfig.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            return new InputStreamReader(is);

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * True only for a non-null array that holds at least one element.
     */
    public static boolean isListNotNull(JSONArray jsonArray) {
        boolean isListNotNull = true;
        if (jsonArray == null || jsonArray.length() <= 0) {
            isListNotNull = false;
        }

        return isListNotNull;
    }

    /**
     * Inserts a uid field into the first nested selection when the query asks for none. For
     * example, "{items{name}}" finds '{' at index 6 and becomes "{items{uid\nname}}".
     */
    public static String checkForUid(String query) {
        StringBuilder uidQuery = new StringBuilder();
        // Searching from index 1 skips the outer opening brace at index 0.
        int objectIndex = query.indexOf('{',1);
        // contains is a plain substring test, so "uid" appearing anywhere, even inside a longer
        // name, leaves the query unchanged. A query without a second '{' is also returned
        // unchanged.
        if (!query.contains("uid") && objectIndex != -1) {
            for (int i = 0; i < query.length(); i++) {
                char c = query.charAt(i);
                uidQuery.append(c);
                if (i == objectIndex)
                    uidQuery.append("uid" + "\n");
            }
        } else {
            uidQuery = new StringBuilder(query);
        }
        LogUtils.d(TAG, "checkForUid: " + uidQuery);
        return uidQuery.toString();
    }


    /**
     * This methods is responsible of generating query args bracket for API and concatenate with fields.
     */
    public static String generateQuery(String funcName, String fields, HashMap<String, Object> queryArgHashmap) {

        // For example, funcName "items", fields "{name}" and a map of limit 10 serialise to
        // {"limit":10}, which becomes (limit:10), giving "{items(limit:10){name}}". A null or
        // empty map adds no argument list. Key order follows HashMap iteration, so it is not
        // fixed.
        StringBuilder queryBuilder = new StringBuilder();

        String queryArgsString = "";
        if (queryArgHashmap != null && queryArgHashmap.size() > 0) {
            queryArgsString = new Gson().toJson(queryArgHashmap);
        }

        queryArgsString = generateArgument(queryArgsString);

        // Every '.' is removed from the field selection before it is appended.
        fields = fields.replace(".", "");

        String finalQuery = queryBuilder.append(CharConstants.OPEN_BRACE).append(funcName).append(queryArgsString).append(fields).append(CharConstants.CLOSE_BRACE).toString();
        LogUtils.d(TAG, "Generated Query: " + finalQuery);

        return finalQuery;
    }

    /**
     * This methods is responsible of generating query args bracket for API and concatenate with fields.
     */
    public static String generateInboxQuery(String funcName, String type, String fields, HashMap<String, Object> queryArgHashmap) {

        // Builds the query the same way as generateQuery, then adds the converted type string into
        // the argument list.
        StringBuilder queryBuilder = new StringBuilder();

        String queryArgsString = "";
        if (queryArgHashmap != null && queryArgHashmap.size() > 0) {
            queryArgsString = new Gson().toJson(queryArgHashmap);
        }

        queryArgsString = generateArgument(queryArgsString);

        // With no other arguments, the type forms the whole list. Otherwise String.replace puts it
        // before every ')'; for a flat list that is the single closing one, so (limit:10) with
        // type:PUSH gives (limit:10,type:PUSH).
        if (queryArgsString != null && !TextUtils.isEmpty(type)) {
            String inboxType = generateInboxArgument(type);
            if (queryArgsString.isEmpty()) {
                queryArgsString = "(" + inboxType + ")";
            } else {
                queryArgsString = queryArgsString.replace(")", "," + inboxType + ")");
            }

        }

        fields = fields.replace(".", "");

        String finalQuery = queryBuilder.append(CharConstants.OPEN_BRACE).append(funcName).append(queryArgsString).append(fields).append(CharConstants.CLOSE_BRACE).toString();
        LogUtils.d(TAG, "Generated Query: " + finalQuery);

        return finalQuery;
    }

    /**
     * This methods is responsible of generating query args bracket for API and concatenate with fields.
     * Falls back to the default arguments when no query arguments are given.
     */
    public static String generateQuery(String funcName, String fields, HashMap<String, Object> queryArgHashmap, HashMap<String, Object> defaultArgHashMap) {

        // The default map is used only when the query map is null or empty; a non-empty query map
        // replaces it entirely, with no merging. For example, defaults of limit 10 with a query
        // map of sort "ASC" give (sort:ASC).
        StringBuilder queryBuilder = new StringBuilder();

        String queryArgsString = "";
        if (defaultArgHashMap != null && defaultArgHashMap.size() > 0) {
            queryArgsString = new Gson().toJson(defaultArgHashMap);
        }
        if (queryArgHashmap != null && queryArgHashmap.size() > 0) {
            queryArgsString = new Gson().toJson(queryArgHashmap);
        }

        queryArgsString = generateArgument(queryArgsString);

        fields = fields.replace(".", "");

        String finalQuery = queryBuilder.append(CharConstants.OPEN_BRACE).append(funcName).append(queryArgsString).append(fields).append(CharConstants.CLOSE_BRACE).toString();
        LogUtils.d(TAG, "Generated Query: " + finalQuery);

        return finalQuery;
    }


    /**
     * Unlike generateArgument, braces are removed rather than turned into parentheses, leaving a
     * bare key:value fragment. For example, {"type":"PUSH"} becomes type":"PUSH", then
     * type:"PUSH", then type:PUSH. An input of "{}" gives "".
     */
    private static String generateInboxArgument(String queryArg) {

        if (!queryArg.equals("{}")) {
            queryArg = queryArg.replace(CharConstants.OPEN_BRACE, "");
            queryArg = queryArg.replace(CharConstants.CLOSE_BRACE, "");
            queryArg = queryArg.replace("\"t", "t");
            queryArg = queryArg.replace("\":", ":");

            // Format the query value with out tags...
            queryArg = queryArg.replace("(\"", "(");

            queryArg = queryArg.replace("\"DESC\"", "DESC");
            queryArg = queryArg.replace("\"ASC\"", "ASC");
            queryArg = queryArg.replace("\"ARTICLE\"", "ARTICLE");
            queryArg = queryArg.replace("\"VIDEO\"", "VIDEO");
            queryArg = queryArg.replace("\"GALLERY\"", "GALLERY");
            queryArg = queryArg.replace("\"ADS\"", "ADS");
            queryArg = queryArg.replace("\"TEAM\"", "TEAM");
            queryArg = queryArg.replace("\"ARENA\"", "ARENA");
            queryArg = queryArg.replace("\"SUCCESS\"", "SUCCESS");
            queryArg = queryArg.replace("\"INFO\"", "INFO");
            queryArg = queryArg.replace("\"PUSH\"", "PUSH");
            queryArg = queryArg.replace("\"REALTIME\"", "REALTIME");
            queryArg = queryArg.replace("\"FIREBASE\"", "FIREBASE");
            queryArg = queryArg.replace("\"AIRSHIP\"", "AIRSHIP");
            queryArg = queryArg.replace("\"ERROR\"", "ERROR");

            // return Entire query
            return queryArg;
        }
        return "";
    }

    /**
     * This methods is responsible of generating query args bracket for API calls
     */
    private static String generateArgument(String queryArg) {

        // For example, {"sort":"DESC","team":"abc"} becomes (sort:"DESC",team:"abc") and then
        // (sort:DESC,team:"abc"). Only the listed words lose their quotes, while other strings
        // stay quoted. An input of "{}" or "" gives "".
        if (!queryArg.equals("{}")) {
            queryArg = queryArg.replace(CharConstants.OPEN_BRACE, "(");
            queryArg = queryArg.replace(CharConstants.CLOSE_BRACE, ")");
            queryArg = queryArg.replace("\":", ":");
            queryArg = queryArg.replace(",\"", ",");

            // Format the query value with out tags...
            queryArg = queryArg.replace("(\"", "(");

            queryArg = queryArg.replace("\"DESC\"", "DESC");
            queryArg = queryArg.replace("\"ASC\"", "ASC");
            queryArg = queryArg.replace("\"ARTICLE\"", "ARTICLE");
            queryArg = queryArg.replace("\"VIDEO\"", "VIDEO");
            queryArg = queryArg.replace("\"GALLERY\"", "GALLERY");
            queryArg = queryArg.replace("\"ADS\"", "ADS");
            queryArg = queryArg.replace("\"TEAM\"", "TEAM");
            queryArg = queryArg.replace("\"ARENA\"", "ARENA");
            queryArg = queryArg.replace("\"SUCCESS\"", "SUCCESS");
            queryArg = queryArg.replace("\"INFO\"", "INFO");
            queryArg = queryArg.replace("\"PUSH\"", "PUSH");
            queryArg = queryArg.replace("\"REALTIME\"", "REALTIME");
            queryArg = queryArg.replace("\"FIREBASE\"", "FIREBASE");
            queryArg = queryArg.replace("\"AIRSHIP\"", "AIRSHIP");
            queryArg = queryArg.replace("\"ERROR\"", "ERROR");

            // return Entire query
            return queryArg;
        }
        return "";
    }


    /**
     * Returns a new map and leaves the input unchanged. It keeps only non-empty Strings, Integers
     * and Longs of at least 0, String arrays and Dates. Nulls, the -1 sentinel and any other type,
     * such as Boolean or Double, are dropped, so a null or empty input gives an empty map.
     */
    public static HashMap validateArgumentHashmap(HashMap<String, Object> queryArgHashMap) {
        // Parameter Validation.
        HashMap<String, Object> tempArgHashMap = new HashMap<>();
        if (queryArgHashMap != null && queryArgHashMap.size() > 0) {
            Iterator<Map.Entry<String, Object>> iterator = queryArgHashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                Object object = entry.getValue();
                if (object != null) {
                    if (object instanceof String) {
                        if (!TextUtils.isEmpty((String) object)) {
                            tempArgHashMap.put(entry.getKey(), object);
                        }
                    } else if (object instanceof Integer) {
                        int value = (int) object;
                        if (value > -1)
                            tempArgHashMap.put(entry.getKey(), object);
                    } else if (object instanceof Long) {
                        long value = (long) object;
                        if (value > -1) {
                            tempArgHashMap.put(entry.getKey(), object);
                        }
                    } else if (object instanceof String[]) {
                        tempArgHashMap.put(entry.getKey(), object);
                    } else if (object instanceof Date) {
                        tempArgHashMap.put(entry.getKey(), object);
                    }
                }
            }
        }
        return tempArgHashMap;
    }


    /**
     * Overloads are chosen by the argument's static type. Neither overload treats JSONObject.NULL
     * as null, so that value gives false.
     */
    public static boolean isNullJSON(Object object) {
        return object == null;
    }

    public static boolean isNullJSON(JSONObject object) {
        return object == null;
    }
}
