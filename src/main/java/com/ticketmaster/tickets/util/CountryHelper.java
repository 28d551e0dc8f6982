/*
 * Reads country and region lists from raw JSON resources and decides whether the stored user's
 * country matches a filter. For the HOST backend, the numeric country id from stored member info
 * is looked up in the "presence_sdk_countries" resource to get an abbreviation. For ARCHTICS, the
 * stored country id string is used directly. A failure along either path yields an empty string,
 * which isCountryMatches turns into COUNTRY_ERROR; otherwise it answers COUNTRY_MATCH or
 * COUNTRY_NOMATCH.
 */
package com.ticketmaster.tickets.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ticketmaster.tickets.login.TMLoginApi;
import com.ticketmaster.tickets.login.TmxAccountDetailsResponseBody;
import com.ticketmaster.tickets.login.UserInfoManager;
import com.ticketmaster.tickets.resale.TmxCreatePaymentRequestBody;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

public class CountryHelper {
    /**
     * Three-way result of isCountryMatches; COUNTRY_ERROR means the user's country could not be
     * found, not that it differs.
     */
    public static final int COUNTRY_ERROR = -1;
    public static final int COUNTRY_NOMATCH = 0;
    public static final int COUNTRY_MATCH = 1;

    private static final String TAG = "CountryHelper";

    /**
     * The resource is found by name at run time, so a name with no matching raw resource gives id
     * 0 and openRawResource throws Resources.NotFoundException. The JSON must be an object holding
     * the list under the key "regions". The reader is closed right after the whole object is
     * parsed, before the array is mapped to Country objects.
     */
    public static List<TmxCreatePaymentRequestBody.Address.Country> getCountriesFromRawFile(Context context, String countryFileName) {
        int resourceId = context.getResources().getIdentifier(countryFileName, "raw", context.getPackageName());
        InputStream inputStream = context.getResources().openRawResource(resourceId);
        InputStreamReader reader = new InputStreamReader(inputStream);
        Gson gson = new Gson();
        JsonObject jsonObject;
        try {
            jsonObject = gson.fromJson(reader, JsonObject.class);
        } finally {
            closeQuietly(reader);
        }
        JsonArray jsonArray = jsonObject.getAsJsonArray("regions");
        Type type = new TypeToken<List<TmxCreatePaymentRequestBody.Address.Country>>() {
        }.getType();
        return gson.fromJson(jsonArray, type);
    }

    /**
     * Same file format and steps as getCountriesFromRawFile, including the "regions" key, but maps
     * the entries to Region objects.
     */
    public static List<TmxCreatePaymentRequestBody.Address.Region> getRegionsFromRawFile(Context context, String regionFileName) throws Resources.NotFoundException {
        int resourceId = context.getResources().getIdentifier(regionFileName, "raw", context.getPackageName());

        InputStream inputStream = context.getResources().openRawResource(resourceId);
        InputStreamReader reader = new InputStreamReader(inputStream);
        Gson gson = new Gson();
        JsonObject jsonObject;
        try {
            jsonObject = gson.fromJson(reader, JsonObject.class);
        } finally {
            closeQuietly(reader);
        }

        JsonArray jsonArray = jsonObject.getAsJsonArray("regions");
        Type type = new TypeToken<List<TmxCreatePaymentRequestBody.Address.Region>>() {
        }.getType();
        return gson.fromJson(jsonArray, type);
    }

    @SuppressWarnings("WeakerAccess")
    private static String decodeUserInfoCountry(Context context, boolean isHost) {
        if (isHost) {
            UserInfoManager.MemberInfo memberInfo = UserInfoManager
                    .getInstance(context)
                    .getMemberInfoFromStorage(TMLoginApi.BackendName.HOST);
            int cc = getHostCountryCode(memberInfo);
            // getHostCountryCode reports 0 when there is no member info or no country in it.
            if(cc == 0) {
                Log.e(TAG, "Country code is not specified in UserInfo (HOST)");
                return "";
            }
            String rawFileName = "presence_sdk_countries";

            List<TmxCreatePaymentRequestBody.Address.Country> countries = getCountriesFromRawFile(context, rawFileName);
            TmxCreatePaymentRequestBody.Address.Country country = null;
            for (TmxCreatePaymentRequestBody.Address.Country c : countries) {
                // An entry matches on either its mCC or its mId, and the first match wins; for
                // example, cc 5 selects the first entry whose mCC or mId is 5.
                if (c.mCC == cc || c.mId == cc) {
                    country = c;
                    break;
                }
            }

            // An entry without an abbreviation is treated the same as no entry at all.
            if(country != null && country.mCountryAbbrev != null) {
                return country.mCountryAbbrev;
            } else {
                Log.e(TAG, "Country (" + cc + ") is not found in the dictionary list");
            }

            return "";
        } else {
            // The Archtics country id is returned as stored, with no dictionary lookup.
            return getArchticsCountryCode(UserInfoManager
                    .getInstance(context)
                    .getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS));
        }
    }

    /**
     * Close failures are only logged, so they never replace an exception already thrown while
     * parsing.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            Log.w(TAG, "Failed to close raw resource", e);
        }
    }

    @SuppressWarnings("WeakerAccess")
    private static int getHostCountryCode(UserInfoManager.MemberInfo memberInfo) {
        TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country country = memberInfo != null ? memberInfo.getHostCountry() : null;
        int cc = country != null ? country.mId : 0;
        Log.d(TAG, "Country code from UserInfo(HOST)=" + cc);

        return cc;
    }

    @SuppressWarnings("WeakerAccess")
    private static String getArchticsCountryCode(UserInfoManager.MemberInfo memberInfo) {
        TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.Country country = memberInfo != null ? memberInfo.getArchticsCountry() : null;
        if(country != null && country.mCountryId != null) {
            Log.d(TAG, "Country code from UserInfo(ARCHTICS)=" + country.mCountryId);
            return country.mCountryId;
        }

        Log.e(TAG, "Country code from Archtics UserInfo is null.  " +
                " Country=" + (country != null ? "OK" : "NULL")
        );

        return "";
    }

    /**
     * Uses contains rather than equality, so the filter may match only part of the user's country
     * string. For example, user country "CA" with filter "CA" gives COUNTRY_MATCH, with filter
     * "US" it gives COUNTRY_NOMATCH, and an empty filter matches any non-empty country.
     */
    public static int isCountryMatches(Context context, String countryCodeFilter, boolean isHost) {
        String userInfoCountry = decodeUserInfoCountry(context, isHost);
        if(TextUtils.isEmpty(userInfoCountry)) {
            return COUNTRY_ERROR;
        } else {
            return (userInfoCountry.contains(countryCodeFilter)) ? COUNTRY_MATCH : COUNTRY_NOMATCH;
        }
    }
}
