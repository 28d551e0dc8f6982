/*
 * Static helpers for the app's screens. They check connectivity and show blocking alerts, and they
 * turn menu items into bottom-bar and tab-bar fragment models. They also route ticket purchases,
 * event details and web links through RouterManager, using Bundles with string keys. Deep-link
 * strings are parsed with Uri or plain string splitting to pick a header mode, test for home-group
 * paths, read query flags and strip login parameters. The remaining helpers format dates, read a
 * version number from a JSON string and put stored login or device values into URL placeholders.
 * The class holds no state; the alert's OK button writes Constants.isShowing, and placeholder
 * filling reads AppSettings.
 */
package com.vellator.pacers.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.vellator.dfe.models.event.DFEEventModel;
import com.vellator.dfe.models.feed.DFEFeedModel;
import com.vellator.dfe.models.menu.MenuItem;
import com.vellator.dfe.pacerstoolkit.analytics.ParentScreenName;
import com.vellator.dfe.pacerstoolkit.components.base.DisplayStatus;
import com.vellator.dfe.pacerstoolkit.components.bottombar.model.BottomBarFragmentModel;
import com.vellator.dfe.pacerstoolkit.components.headerview.constant.HeaderMode;
import com.vellator.dfe.pacerstoolkit.components.tabbar.model.TabBarFragmentModel;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.router.RouterManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilsFun {


    /**
     * Shows the connection alert only when isNetworkAvailable returns false. It then clears
     * FLAG_NOT_TOUCHABLE so the window takes touches again and the non-cancelable dialog can be
     * dismissed. When the network is down, context must be a FragmentActivity or the cast throws.
     */
    public static void checkInternet(Context context) {
        if (!isNetworkAvailable(context)) {
            showAlertDialog(context.getString(R.string.internet_conection_header), context.getString(R.string.internet_conection_error), context);
            ((FragmentActivity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public static AlertDialog showAlertDialog(final String title, final String message, Context context) {

        // A finishing Activity gets no dialog and the caller receives null. Contexts that are not
        // Activities skip this check.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return null;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // Back presses and outside taps cannot close the dialog. Only OK closes it, and that sets
        // Constants.isShowing to true.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, which) -> {
            Constants.isShowing = true;
        });

        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
        return mAlertDialog;


    }

    /**
     * Opens the purchase SDK for an event id or a Ticketmaster event url,
     * otherwise opens the url internally.
     *
     * @param event event id or url
     */
    public static void buyTicket(Context context, String event) {

        // Any text not starting with "http" is treated as a raw event id, so "12345" goes straight
        // to openPurchaseSDK. event must not be null.
        if (!(event.startsWith("https") || event.startsWith("http"))) {
            // then pass it to open the SDK.
            openPurchaseSDK(context, event);
        } else {

            // Only URLs on these two fixed https hosts are searched for an event id. Plain http
            // URLs and other hosts open in the internal browser branch.
            if (event.startsWith("https://www.ticketmaster.com") || event.startsWith("https://www1.ticketmaster.com")) {
                String extractedEventId = "";

                if (event.contains("event/")) {
                    // Takes the text between the first and second "event/". For
                    // ".../show/event/0A00ABC?x=1" the split gives "0A00ABC?x=1", and the next
                    // step cuts it at "?" to "0A00ABC". A URL ending in "event/" yields an empty
                    // id and falls to the internal open.
                    extractedEventId = event.split("event/", -1)[1];
                    if (extractedEventId.contains("?")) { // if there is any param then remove it.
                        extractedEventId = extractedEventId.split("\\?")[0];
                    }
                }
                // if u find eventId then call the SDK else open the url internally...
                if (!TextUtils.isEmpty(extractedEventId)) {
                    // event Id here found you just pass it to the open the SDK.
                    openPurchaseSDK(context, extractedEventId);
                } else {
                    // Same IS_URL and BUNDLE_DATA pair as the non-matching-host branch, so the
                    // internal screen gets identical extras either way.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_URL", true);
                    bundle.putString("BUNDLE_DATA", event);
                    RouterManager.openUrlInInternal(context, event, bundle);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_URL", true);
                bundle.putString("BUNDLE_DATA", event);
                RouterManager.openUrlInInternal(context, event, bundle);
            }
        }

    }

    /**
     * A null context gives false. A network that exists but is not yet connected also counts as
     * unavailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean returnVal = false;
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                returnVal = true;
            }
        }
        return returnVal;
    }

    /**
     * TEAM is the result for a null item, an empty link or any path outside the four cases.
     */
    public static HeaderMode getHeaderView(MenuItem menuItem) {
        HeaderMode headerTypes = HeaderMode.TEAM;

        if (menuItem != null) {

            if (!TextUtils.isEmpty(menuItem.getInternal_link_url())) {

                // Only the Uri path is compared, so query strings are ignored. The link must have
                // a path, because switching on a null string throws NullPointerException.
                String deepLinkUri = Uri.parse(menuItem.getInternal_link_url()).getPath();

                switch (deepLinkUri) {
                    case "/home":
                        headerTypes = HeaderMode.HOME;
                        break;
                    case "/team":
                        headerTypes = HeaderMode.TEAM;
                        break;
                    case "/game":
                        headerTypes = HeaderMode.GAME;
                        break;
                    case "/arena":
                        headerTypes = HeaderMode.ARENA;
                        break;
                }
            }

        }

        return headerTypes;
    }

    /**
     * Appends to the caller's list in menu order and skips null items. Items whose display equals
     * HIDE's key, ignoring case, are skipped too. A null display is not equal to HIDE, so that
     * item is kept, and so is every other status.
     */
    public static void addBottomMenuFragments(Context mContext, List<MenuItem> menuItemList, List<BottomBarFragmentModel> mBottomBarFragmentModelList) {
        if (menuItemList != null && !menuItemList.isEmpty()) {
            for (MenuItem menuItem : menuItemList) {

                if (menuItem != null) {

                    if (!DisplayStatus.HIDE.getMenuKey().equalsIgnoreCase(menuItem.getDisplay())) {

                        Fragment fragment = RouterManager.getMainFragmentsByDeepLink(mContext, menuItem.getInternal_link_url());

                        mBottomBarFragmentModelList.add(new BottomBarFragmentModel(fragment, menuItem.getName(), menuItem));

                    }
                }
            }
        }
    }

    /**
     * open the Purchase SDK
     *
     * @param context
     * @param event_id
     */
    public static void openPurchaseSDK(Context context, String event_id) {

        // A null or empty id does nothing. Otherwise the id is wrapped under "event_id" and passed
        // to the Bundle overload.
        if (!TextUtils.isEmpty(event_id)) {
            Bundle bundle = new Bundle();
            bundle.putString("event_id", event_id);

            openPurchaseSDK(context, bundle);
        }
    }


    /**
     * open the Purchase SDK
     *
     * @param context
     * @param bundle
     */
    public static void openPurchaseSDK(Context context, Bundle bundle) {

        // A null bundle does nothing. Otherwise the purchase-ticket screen route opens with the
        // bundle as its extras.
        if (bundle != null) {
            RouterManager.openScreen(context, "pacers://screen/purchase_ticket", bundle, 0);

        }
    }

    /**
     * Serializes the model with a new Gson instance on each call. The result is what
     * openEventDetailsScreen stores as ARTICLE_FEED_MODEL.
     */
    public static String convertRealmToString(DFEFeedModel dataModelDTO) {
        return new Gson().toJson(dataModelDTO);
    }

    public static String convertRealmToString(DFEEventModel dataModelDTO) {
        return new Gson().toJson(dataModelDTO);
    }

    /**
     * method to format the given time in millis like this 13/07/2022 11:50:30 AM
     *
     * @return The formatted date and time.
     */
    public static String getDate(long milliSeconds) {

        // hh is a 12-hour clock and a adds the AM/PM marker. The formatter uses the default locale
        // and time zone, so the same millis can print differently across devices.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(milliSeconds);

        return formatter.format(calendar.getTime());
    }


    public static void openEventDetailsScreen(Context context, DFEEventModel item, String topicName) {

        Bundle bundle = new Bundle();

        // The event id goes under "feed_id". With IS_EVENT true and IS_ARTICLE false, the target
        // screen gets the whole event as JSON and does not need to fetch it. item must not be
        // null.
        bundle.putString("feed_id", item.getEventId());
        bundle.putString("FROM_SCREEN", topicName);
        bundle.putString("DEEPLINK", "pacers://screen/event_detail");
        bundle.putBoolean("IS_ARTICLE", false);
        bundle.putBoolean("IS_EVENT", true);
        bundle.putString("ARTICLE_FEED_MODEL", convertRealmToString(item));

        RouterManager.openScreen(context, "pacers://screen/event_detail", bundle, 0);

    }

    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance(TimeZone.getDefault());
    }

    /**
     * Returns the start of the same day in the default time zone. For example 13:45:10.500 becomes
     * 00:00:00.000.
     */
    public static Date removeTime(Date date) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Unlike the Date overload, this changes the caller's Calendar in place before returning its
     * time.
     */
    public static Date removeTime(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * method to check if the deeplink contains query params
     */
    public static boolean hasQueryParams(String deepLink) {
        // "a?x=1" gives true and "a" gives false. Android's getQueryParameterNames throws
        // UnsupportedOperationException for an opaque (non-hierarchical) URI.
        if (!TextUtils.isEmpty(deepLink)) {
            Uri uri = Uri.parse(deepLink);
            Set<String> queryParamSet = uri.getQueryParameterNames();

            return queryParamSet != null && queryParamSet.size() > 0;
        }

        return false;
    }


    /**
     * method to get query param hashmap for deep link
     *
     * @param deeplink get hashMap if there is valid query params.
     */
    public static HashMap<String, Object> getQueryParamHashMap(String deeplink) {

        HashMap<String, Object> hashMap = null;
        if (!TextUtils.isEmpty(deeplink)) {
            Uri uri = Uri.parse(deeplink);
            Set<String> queryParamSet = uri.getQueryParameterNames();

            hashMap = new HashMap<>();
            for (String s : queryParamSet) {
                hashMap.put(s, uri.getQueryParameter(s));
            }

            Log.e("UtilsFun", "getQueryParamHashMap: " + hashMap);
        }
        return hashMap;
    }


    public static boolean isAppForground(Context mContext) {

        //check if app is in background or not.
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // The first in the list of RunningTasks is always the foreground task.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);

        // An empty task list is treated as foreground, so this returns true.
        if (!taskInfo.isEmpty()) {
            ComponentName topActivity = taskInfo.get(0).topActivity;

            // Compares the top activity's package with this app's own package.
            return topActivity.getPackageName().equals(mContext.getPackageName());
        } else {
            return true;
        }
    }

    /**
     * @param parse uri
     * @return method to enable home button for home deeplink in tab bar fragment
     * if parameter deeplink stats with
     * <p>
     * - pacers://screen/home
     * - pacers://screen/game
     */
    public static boolean isHomeDeeplink(Uri parse) {

        // Only exact path matches count, and queries do not matter. "/team/" with a trailing slash
        // or "/game/other" returns false. A null path throws NullPointerException.
        switch (parse.getPath()) {

            case "/home_screen":

            case "/home":

            case "/team":
            case "/team/latest":
            case "/team/roster":
            case "/team/social":
            case "/team/stats":
            case "/team/standings":
            case "/team/roster/coaches":
            case "/team/roster/players":

            case "/ticket/vouchers":
            case "/ticket/parking":
            case "/ticket/game_tickets":
            case "/ticket":

            case "/game/preview":
            case "/game/plays":
            case "/game/latest":
            case "/game/stats":
            case "/game":
            case "/game/details":
            case "/game/feeds":

            case "/arena/events":
            case "/arena/atoz":
            case "/arena/parking":
            case "/arena":

            case "/season_recap/leaders":
            case "/season_recap/stats":
            case "/season_recap":
            case "/season_recap/games":

                return true;
            default:
                return false;
        }

    }

    /**
     * Returns a new list and also appends every kept item to availabeTabs, in the same order.
     * Entries added to both lists therefore line up index for index.
     */
    public static List<TabBarFragmentModel> addFragmentsForMenu(Context mContext, List<MenuItem> menus, List<MenuItem> availabeTabs) {


        List<TabBarFragmentModel> mTabBarFragmentModelList = new ArrayList<>();

        if (menus != null) {
            for (MenuItem item : menus) {

                if (item != null) {

                    // Unlike addBottomMenuFragments, an empty or null display skips the item here.
                    if (!TextUtils.isEmpty(item.getDisplay()) && !item.getDisplay().toLowerCase().equalsIgnoreCase(DisplayStatus.HIDE.getMenuKey())) {

                        Fragment fragment = RouterManager.getMenuFragmentByDeepLink(mContext, item.getInternal_link_url());

                        // Starts from the fragment's existing arguments so keys set by the router
                        // survive, which means the router must return a non-null fragment. Every
                        // tab is tagged ARENA as FROM_SCREEN and PARENT_NAME.
                        Bundle bundle = fragment.getArguments();

                        if (bundle == null) {
                            bundle = new Bundle();
                        }

                        bundle.putString("FROM_SCREEN", ParentScreenName.ARENA.toString());
                        bundle.putString("TAB_NAME", item.getName());
                        bundle.putString("PARENT_NAME", ParentScreenName.ARENA.toString());

                        if (UtilsFun.hasQueryParams(item.getInternal_link_url())) {
                            bundle.putBoolean("HAS_DEEP_LINK_PARAMS", true);
                            bundle.putString("DEEP_LINK_URL", item.getInternal_link_url());
                        }

                        fragment.setArguments(bundle);

                        // The upper-cased display must name a DisplayStatus constant, so
                        // "disabled" becomes DISABLED. Any other text throws
                        // IllegalArgumentException.
                        mTabBarFragmentModelList.add(new TabBarFragmentModel(fragment, item.getName(), DisplayStatus.valueOf(item.getDisplay().toUpperCase(Locale.ROOT)), item.getKey(), item));

                        availabeTabs.add(item);
                    }

                }
            }
        }

        return mTabBarFragmentModelList;
    }

    /**
     * this return the version of EULA_VERISON from the json
     *
     * @param custom_fields
     * @return
     */
    public static int getEulaVersion(String custom_fields) {
        // Returns 1 when the JSON is malformed, the key is missing or the value is not numeric.
        // getInt also converts numeric strings, so {"eula_version":"3"} gives 3.
        int eula_version = 1;
        try {
            JSONObject jsonObject = new JSONObject(custom_fields);
            eula_version = jsonObject.getInt("eula_version");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return eula_version;
    }

    /**
     * check if json function exist or not. if not then user have to update the app.
     *
     * @param customFields
     * @return
     */
    public static boolean isEulaVersionKeyFound(String customFields) {

        // Catches every Exception, so malformed input gives false. The key's value is not checked.
        boolean isKeyFound;

        try {
            JSONObject jsonObject = new JSONObject(customFields);
            isKeyFound = jsonObject.has("eula_version");
        } catch (Exception e) {
            e.printStackTrace();
            isKeyFound = false;
        }

        return isKeyFound;
    }

    /**
     * Returns true when the list is null or has no element.
     */
    public static boolean listEmptyOrNull(List list) {
        boolean isNotEmpty = false;
        if (list != null) {

            if (list.size() > 0) {
                isNotEmpty = true;
            }
        }
        return !isNotEmpty;
    }


    // Function to get the current time in the default time zone
    public static String getCurrentUTCTime() {
        // Both the Calendar and the formatter use the default zone. MMM gives the month name in
        // the default locale, and HH is a 24-hour clock.
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getDefault());

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getDefault());

        return f.format(c.getTime());
    }


    public static boolean checkMenuVisibility(MenuItem item) {
        // False for a null item, an empty display, or a display matching HIDE or DISABLED ignoring
        // case. Every other display value counts as visible.
        if (item != null
                && !TextUtils.isEmpty(item.getDisplay())
                && !item.getDisplay().toLowerCase().equalsIgnoreCase(DisplayStatus.HIDE.getMenuKey())
                && !item.getDisplay().toLowerCase().equalsIgnoreCase(DisplayStatus.DISABLED.getMenuKey())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * method isUrl to check if url.
     *
     * @param url parameter
     * @return true if url else false
     */
    public static boolean isUrl(String url) {
        boolean isURL = false;
        if (!TextUtils.isEmpty(url)) {
            Uri pickedLinkUri = Uri.parse(url);
            if (!TextUtils.isEmpty(pickedLinkUri.getScheme())
                    && (pickedLinkUri.getScheme().equalsIgnoreCase("http") || pickedLinkUri.getScheme().equalsIgnoreCase("https"))) {
                isURL = true;
            }
        }

        return isURL;
    }

    public static boolean isPacersAtHome(Context context, String homeId) {

        // Returns true when the stored id equals homeId, ignoring case.
        if (ToolkitSharedPreference.getPacersId(context).equalsIgnoreCase(homeId)) {
            return true;
        }

        return false;

    }

    public static boolean isValidUrl(String url) {
        Pattern p = Patterns.WEB_URL;
        // matches() requires the whole string to fit Patterns.WEB_URL. Host names without a scheme
        // can pass here, while isUrl rejects them. A null url throws.
        Matcher m = p.matcher(url);
        return m.matches();
    }

    /**
     * Returns the channel flavor; currently always empty.
     *
     * @return
     */
    public static String getFlavorForChannel() {
        String channel = "";
        try {
            channel = "";
        } catch (Exception e) {
            e.printStackTrace();
            channel = "prod";
        }
        return channel;
    }


    public static Pair<String, Boolean> getScreenWithIsLoginRequired(String deepLinkUrl) {

        String deepLink = deepLinkUrl;

        boolean isLoginRequired = false;

        // Splits at the first "?". "a/b?x=1&login_required=true" gives ("a/b", true), and a link
        // without "?" comes back unchanged with false.
        int queryIndex = deepLink.indexOf("?");

        if (queryIndex != -1) {
            String queryParams = deepLink.substring(queryIndex + 1);

            deepLink = deepLink.substring(0, queryIndex);

            // This is a plain substring test, so any query text containing login_required=true
            // sets the flag.
            isLoginRequired = queryParams.contains("login_required=true");
        }

        return new Pair<>(deepLink, isLoginRequired);
    }

    public static Pair<Boolean, Boolean> fetchHeaderControlBarVisibility(String deepLinkUrl) {
        // Splits on every "?" and "&" and compares whole pieces exactly, so
        // "s?hide_header=true&x=1" gives (true, null).
        List<String> queryParams = Arrays.asList(deepLinkUrl.split("[?&]"));

        Boolean isHidingHeader = null;
        Boolean isHidingControlBar = null;

        // Each flag stays null when its parameter is absent or has a value other than lowercase
        // true or false. When both values appear, true wins.
        if (queryParams.contains("hide_header=true")) {
            isHidingHeader = true;
        } else if (queryParams.contains("hide_header=false")) {
            isHidingHeader = false;
        }

        if (queryParams.contains("hide_control_bar=true")) {
            isHidingControlBar = true;
        } else if (queryParams.contains("hide_control_bar=false")) {
            isHidingControlBar = false;
        }

        return new Pair<>(isHidingHeader, isHidingControlBar);
    }

    public static String replaceUrlLoginData(String url) {

        String TM_ID = AppSettings.getStringPref("TM_ID");
        String email = AppSettings.getStringPref("TM_EMAIL");

        // String.replace changes every occurrence. The email is substituted first, so email text
        // containing "<tm_id>" would also be replaced by the id.
        String replacedUrl = url.replace("<email>", email)
                .replace("<tm_id>", TM_ID);

        return replacedUrl;
    }

    public static String replaceUserId(String url) {

        String deviceId = PacersApplication.deviceId;

        boolean isUserLoggedIn = AppSettings.getBooleanPref("IS_USER_LOGGED_IN");

        // A logged-in user's stored TM_ID fills "<user_id>"; otherwise PacersApplication.deviceId
        // is used.
        String TM_ID = isUserLoggedIn ? AppSettings.getStringPref("TM_ID") : deviceId;

        String replaceUrl = url.replace("<user_id>", TM_ID);

        return replaceUrl;
    }

    public static String getCapitalizedString(String text){
        if(text.isEmpty())
            return "";

        // Upper-cases only the first char using the default locale, so "arena" becomes "Arena". A
        // null text throws, and an empty text returns "".
        String firstLetterUppercase = text.substring(0, 1).toUpperCase();
        return firstLetterUppercase + text.substring(1);
    }

}
