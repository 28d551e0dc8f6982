/*
 * Wraps one private SharedPreferences file named PACERS_TOOLKIT with static typed getters and
 * setters, so every method here reads or writes the same key-value store for the app process. Each
 * setter opens an editor, puts one value and calls apply(), which updates the in-memory copy at
 * once and writes to disk in the background. Each getter reads back with a fixed default when the
 * key is absent, and that default varies by method between null, empty string, 0, false and true.
 * Two HashMap values are stored as Gson JSON strings, and public string constants supply key names
 * for the generic key-based accessors.
 */
package com.vellator.dfe.pacerstoolkit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Utility class for setting and getting preferences.
 */

public class ToolkitSharedPreference {

    /**
     * Method for getting the shared preference.
     *
     * @param context Application Context
     * @return SharedPreferences
     */
    public static SharedPreferences get(Context context) {
        // MODE_PRIVATE limits the file to this app, and Android caches the SharedPreferences
        // object per file name, so every accessor below works on one shared in-memory map instead
        // of reloading the file.
        return context.getSharedPreferences("PACERS_TOOLKIT", Context.MODE_PRIVATE);
    }

    public static void setLeagueId(Context context, String leagueId) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putString("LeagueId", leagueId);
        editor.apply();
    }

    /**
     * Returns null, not an empty string, until setLeagueId has been called, so callers must
     * null-check before using the value.
     */
    public static String getLeagueId(Context context) {
        return get(context).getString("LeagueId", null);
    }

    /**
     * The current season year and the season recap year are separate int keys; both read back as 0
     * when never set, so 0 is the only sign that no year was stored.
     */
    public static void setYear(Context context, int year) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putInt("Season_Year", year);
        editor.apply();
    }

    public static int getYear(Context context) {
        return get(context).getInt("Season_Year", 0);
    }


    /**
     * Writes the season identifier under "SeasonId" even though the parameter is named leagueId;
     * the "LeagueId" key is left untouched.
     */
    public static void setSeasonId(Context context, String leagueId) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putString("SeasonId", leagueId);
        editor.apply();
    }

    public static String getSeasonId(Context context) {
        return get(context).getString("SeasonId", null);
    }

    /**
     * The team identifier lives under "PacersId" and, like the league and season ids, reads back
     * as null when unset.
     */
    public static void setPacersId(Context context, String teamId) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putString("PacersId", teamId);
        editor.apply();
    }

    public static String getPacersId(Context context) {
        return get(context).getString("PacersId", null);
    }

    public static void setSeasonRecapYear(Context context, int year) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putInt("SeasonRecapYear", year);
        editor.apply();
    }

    public static int getSeasonRecapYear(Context context) {
        return get(context).getInt("SeasonRecapYear", 0);
    }

    /**
     * Recap league id and recap title use their own keys, so changing the current league through
     * setLeagueId leaves the recap values as they were.
     */
    public static void setSeasonRecapLeagueId(Context context, String leagueId) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putString("SeasonRecapLeagueId", leagueId);
        editor.apply();
    }

    public static String getSeasonRecapLeagueId(Context context) {
        return get(context).getString("SeasonRecapLeagueId", null);
    }


    public static void setSeasonRecapTitle(Context context, String title) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putString("SeasonRecapTitle", title);
        editor.apply();
    }

    public static String getSeasonRecapTitle(Context context) {
        return get(context).getString("SeasonRecapTitle", null);
    }

    /**
     * Unlike every other boolean getter here, getReadWritePermission defaults to true, so a fresh
     * install reports the permission as granted until false is stored.
     */
    public static void setReadWritePermission(Context context, boolean readWritePermission) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putBoolean("readWritePermission", readWritePermission);
        editor.apply();
    }

    public static boolean getReadWritePermission(Context context) {
        return get(context).getBoolean("readWritePermission", true);
    }

    /**
     * The generic accessors take the key from the caller, with defaults of false, "", 0 and 0.
     * Reading a key through a getter of a different type than it was written with throws
     * ClassCastException, for example getIntPref on a key written by setBooleanPref.
     */
    public static void setBooleanPref(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBooleanPref(Context context, String key) {
        return get(context).getBoolean(key, false);
    }

    public static void setStringPref(Context context, String key, String value) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns "" rather than null for a missing key, so a caller cannot tell an absent value from
     * a stored empty string.
     */
    public static String getStringPref(Context context, String key) {
        return get(context).getString(key, "");
    }

    public static void setIntPref(Context context, String key, int value) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getIntPref(Context context, String key) {
        return get(context).getInt(key, 0);
    }

    public static void setFloatPref(Context context, String key, float value) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * The stored float is widened to double on return, so writing 0.1f reads back as about
     * 0.10000000149 rather than exactly 0.1.
     */
    public static double getFloatPref(Context context, String key) {
        return get(context).getFloat(key, 0);
    }

    /**
     * Each constant's value is identical to its name.
     */
    public static final String CMS_API_KEY = "CMS_API_KEY";
    public static final String CMS_API_TOKEN = "CMS_API_TOKEN";
    public static final String CMS_API_ENVIRONMENT = "CMS_API_ENVIRONMENT";

    /**
     * The player image URL and arena name both read back as "" when unset.
     */
    public static String getPlayerImage(Context context) {
        return get(context).getString("playerImageUrl", "");
    }

    public static void setPlayerImage(Context context, String playerImage) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putString("playerImageUrl", playerImage);
        editor.apply();
    }

    public static void setArenaName(Context context, String arenaName) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putString("arenaName", arenaName);
        editor.apply();
    }

    public static String getArenaName(Context context) {
        return get(context).getString("arenaName", "");
    }


    /**
     * Defaults to false, so the score card is treated as shown until true is stored.
     */
    public static boolean isScoreCardHide(Context context) {
        return get(context).getBoolean("isScoreCardHide", false);
    }

    public static void setIsScoreCardHide(Context context, boolean isScoreCardHide) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putBoolean("isScoreCardHide", isScoreCardHide);
        editor.apply();
    }

    /**
     * User and member identifiers read back as "" when unset, whereas the member token and ACN
     * read back as 0.
     */
    public static void setUserId(Context context, String userId) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putString("userId", userId);
        editor.apply();
    }

    public static String getUserId(Context context) {
        return get(context).getString("userId", "");
    }

    public static void setMemberId(Context context, String fortressmemberid) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putString("fortress_member_id", fortressmemberid);
        editor.apply();
    }

    public static String getMemberId(Context context) {
        return get(context).getString("fortress_member_id", "");
    }

    /**
     * The boxed Integer is unboxed into putInt, and getMemberToken boxes the stored int back, so
     * the getter yields 0 rather than null when nothing is stored.
     */
    public static void setMemberToken(Context context, Integer memberToken) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putInt("memberToken", memberToken);
        editor.apply();
    }

    public static Integer getMemberToken(Context context) {
        return get(context).getInt("memberToken", 0);
    }

    public static void setFortressACN(Context context, int acn) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putInt("fortress_acn", acn);
        editor.apply();
    }

    public static int getFortressACN(Context context) {
        return get(context).getInt("fortress_acn", 0);
    }

    /**
     * The balance is held as a float, so a value of 19.99 is kept only to float precision, about
     * 19.9899998.
     */
    public static void setWalletBalance(Context context, float wallet_bal) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putFloat("wallet_balance", wallet_bal);
        editor.apply();
    }

    public static float getWalletBalance(Context context) {
        return get(context).getFloat("wallet_balance", 0);
    }

    /**
     * Card-frozen and e-cash flags both default to false when never written.
     */
    public static void setCardFrozen(Context context, boolean frozen) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putBoolean("is_card_frozen", frozen);
        editor.apply();
    }

    public static boolean getCardFrozen(Context context) {
        return get(context).getBoolean("is_card_frozen", false);
    }

    public static void setECashEnabled(Context context, boolean eCashEnabled) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putBoolean("e_cash_enabled", eCashEnabled);
        editor.apply();
    }

    public static boolean getECashEnabled(Context context) {
        return get(context).getBoolean("e_cash_enabled", false);
    }

    /**
     * Stored as a String, so a value such as "0042" keeps its leading zeros.
     */
    public static void setLastFourDigit(Context context, String lastFourDigit) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putString("lastFourDigit", lastFourDigit);
        editor.apply();
    }

    public static String getLastFourDigit(Context context) {
        return get(context).getString("lastFourDigit", "");
    }

    public static void setCardImageUrl(Context context, String cardImageUrl) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putString("cardImageUrl", cardImageUrl);
        editor.apply();
    }

    public static String getCardImageUrl(Context context) {
        return get(context).getString("cardImageUrl", "");
    }
    /**
     * Uses the key "isCardPresent", which differs from KEY_IS_CARD_PRESENT
     * ("key_is_card_present"), so the two hold separate values.
     */
    public static void setIsCardPresent(Context context, boolean isCardPresent) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putBoolean("isCardPresent", isCardPresent);
        editor.apply();
    }

    public static boolean isCardPresent(Context context) {
        return get(context).getBoolean("isCardPresent", false);
    }

    /**
     * Defaults to false until setIsAppUpdated stores a value.
     */
    public static boolean getIsAppUpdated(Context context) {
        return get(context).getBoolean("isAppUpdated", false);
    }
    public static void setIsAppUpdated(Context context, boolean isAppUpdated) {
        SharedPreferences.Editor editor = get(context).edit();
        editor.putBoolean("isAppUpdated", isAppUpdated);
        editor.apply();
    }

    /**
     * The map is serialised to a JSON object such as {"a":true} under "watched"; passing null
     * stores the text "null".
     */
    public static void setOnBoardWatchList(Context context, HashMap<String, Boolean> watched) {
        Gson gson = new Gson();
        String json = gson.toJson(watched);
        SharedPreferences.Editor editor = get(context).edit();
        editor.putString("watched", json);
        editor.apply();
    }

    /**
     * With nothing stored, an empty string is parsed, which Gson returns as null rather than an
     * empty map, so callers must handle null. The TypeToken makes Gson build a HashMap<String,
     * Boolean> instead of its default map type.
     */
    public static HashMap<String, Boolean> getOnBoardWatchList(Context context) {
        Gson gson = new Gson();
        String json = get(context).getString("watched", "");
        return gson.fromJson(json, new TypeToken<HashMap<String, Boolean>>() {}.getType());
    }

    /**
     * Same JSON scheme as the watch list but under "watched_settings", so the two maps are written
     * and read independently.
     */
    public static void setOnBoardWatchListSettings(Context context, HashMap<String, Boolean> watched) {
        Gson gson = new Gson();
        String json = gson.toJson(watched);
        SharedPreferences.Editor editor = get(context).edit();
        editor.putString("watched_settings", json);
        editor.apply();
    }

    public static HashMap<String, Boolean> getOnBoardWatchListSettings(Context context) {
        Gson gson = new Gson();
        String json = get(context).getString("watched_settings", "");
        return gson.fromJson(json, new TypeToken<HashMap<String, Boolean>>() {}.getType());
    }

    /**
     * Stores a single identifier under "last_watched"; the getter returns "" when none has been
     * stored.
     */
    public static void setLastWatchOnBoardingUi(Context mContext, String uid) {
        SharedPreferences.Editor editor = get(mContext).edit();
        editor.putString("last_watched", uid);
        editor.apply();
    }
    public static String getLastWatchOnBoardingUi(Context context) {
        return get(context).getString("last_watched", "");
    }

    /**
     * Several of these name the same data as the dedicated accessors above but with different
     * text, e.g. KEY_USER_ID is "key_user_id" while setUserId writes "userId", so a value written
     * one way is not visible the other way.
     */
    public static final String KEY_IS_HIDE_BACKUP_CARD = "is_hide_backup_card";
    public static final String KEY_USER_MEMBER_TOKEN = "key_user_member_token";
    public static final String KEY_USER_ACN = "key_user_acn";
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_USER_MEMBER_ID = "key_user_member_id";
    public static final String KEY_CARD_LAST_FOUR_DIGITS = "key_card_last_four_digits";
    public static final String KEY_CARD_IMAGE_URL = "key_card_image_url";
    public static final String KEY_CARD_WALLET_BALANCE = "key_card_wallet_balance";
    public static final String KEY_IS_E_CASH_ENABLED = "key_is_e_cash_enabled";
    public static final String KEY_IS_CARD_FROZEN = "key_is_card_frozen";
    public static final String KEY_IS_CARD_LIST_PRESENT = "key_is_card_list_present";
    public static final String KEY_DISABLE_VOUCHER_CREDIT = "key_disable_voucher_credit";
    public static final String KEY_RETAIL_DISCOUNT_LEVEL = "key_retail_discount_level";
    public static final String KEY_USER_EMAIL_ID = "key_user_email_id";
    public static final String KEY_IS_CARD_PRESENT = "key_is_card_present";
    public static final String KEY_USER_FIRST_NAME = "key_user_first_name";
    public static final String KEY_USER_LAST_NAME = "key_user_last_name";
    public static final String KEY_USER_MIDDLE_NAME = "key_user_middle_name";
    public static final String KEY_USER_DOB = "key_user_dob";
    public static final String KEY_BARCODE = "key_barcode";
    public static final String KEY_WALLET_NO_CARD_TEXT = "key_wallet_no_card_text";
    public static final String KEY_WALLET_NO_CARD_URL = "key_wallet_no_card_url";
    public static final String KEY_WALLET_DISCOUNT_LABEL = "key_wallet_discount_label";
    public static final String KEY_WALLET_DISCOUNT_VALUE = "key_wallet_discount_value";
    public static final String KEY_SSO_LOGIN_URL = "key_sso_login_url";


    /**
     * Location-state key names; as with the CMS constants, each value equals its constant's name.
     */
    public static final String IS_USER_WITHIN_REGION = "IS_USER_WITHIN_REGION";
    public static final String IS_USER_OUTSIDE_REGION = "IS_USER_OUTSIDE_REGION";
    public static final String IS_USER_IN_ARENA = "IS_USER_IN_ARENA";
    public static final String IS_USER_OUTSIDE_ARENA = "IS_USER_OUTSIDE_ARENA";
    public static final String IS_USER_WITHIN_75_MILES = "IS_USER_WITHIN_75_MILES";
}
