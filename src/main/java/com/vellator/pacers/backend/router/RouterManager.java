package com.vellator.pacers.backend.router;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vellator.dfe.pacerstoolkit.session.User;
import com.vellator.dfe.pacerstoolkit.utils.Utils;
import com.vellator.ignite.microsdk.component.ticketcontroller.TicketController;
import com.vellator.pacers.MainActivity;
import com.vellator.pacers.NoInternetConnectionActivity;
import com.vellator.pacers.R;
import com.vellator.pacers.arena.ArenaMainFragment;
import com.vellator.pacers.arena.WalletFragment;
import com.vellator.pacers.arena.atoz.AtoZFragment;
import com.vellator.pacers.arena.events.EventsFragment;
import com.vellator.pacers.arena.parking.ParkingFragment;
import com.vellator.pacers.arena.wallet.activity.WalletActivityFragment;
import com.vellator.pacers.arena.wallet.details.WalletDetailsActivity;
import com.vellator.pacers.arena.wallet.mywalllet.MyWalletDetailsFragment;
import com.vellator.pacers.barcode.BarcodeActivity;
import com.vellator.pacers.coaches.coachbio.CoachBioFragment;
import com.vellator.pacers.coaches.coachfeeds.CoachFeedsFragment;
import com.vellator.pacers.coaches.coachinfo.CoachInfoFragment;
import com.vellator.pacers.coaches.coachstats.CoachStatsFragment;
import com.vellator.pacers.deeplink.InvalidDeepLinkActivity;
import com.vellator.pacers.deeplink.InvalidDeepLinkFragment;
import com.vellator.pacers.feeddetails.ArticleDetails;
import com.vellator.pacers.forceupdate.ForceUpdateActivity;
import com.vellator.pacers.gallerydetails.GalleryDetailsActivity;
import com.vellator.pacers.game.GameMainFragment;
import com.vellator.pacers.game.RealTimeTranscriptActivity;
import com.vellator.pacers.game.game.GameFragment;
import com.vellator.pacers.game.highlights.HighlightsFragment;
import com.vellator.pacers.game.latests.GameLatestsFragment;
import com.vellator.pacers.game.plays.GamePlaysFragment;
import com.vellator.pacers.game.shots.FullShotActivity;
import com.vellator.pacers.game.socials.GameSocialsFragment;
import com.vellator.pacers.game.stats.GameStatsFragment;
import com.vellator.pacers.game.stats.GameStatsUpcomingMainFragment;
import com.vellator.pacers.home.HomeFragment;
import com.vellator.pacers.messagecenter.MessageCenterActivity;
import com.vellator.pacers.onBoarding.OnBoardingActivityKotlin;
import com.vellator.pacers.players.PlayerInfoActivity;
import com.vellator.pacers.players.playerfeeds.PlayerFeedsFragment;
import com.vellator.pacers.players.playerinfo.PlayerInfoFragment;
import com.vellator.pacers.players.playershop.PlayerShopFragment;
import com.vellator.pacers.players.playerstats.PlayerStatsFragment;
import com.vellator.pacers.recap.RecapMainFragment;
import com.vellator.pacers.recap.games.RecapGamesFragment;
import com.vellator.pacers.recap.leaders.RecapLeadersFragment;
import com.vellator.pacers.recap.stats.RecapStatsFragment;
import com.vellator.pacers.schedule.ScheduleListActivity;
import com.vellator.pacers.setting.SettingsActivity;
import com.vellator.pacers.setting.SettingsComponentFragment;
import com.vellator.pacers.splash.SplashActivity;
import com.vellator.pacers.team.TeamMainFragment;
import com.vellator.pacers.team.latestfeeds.LatestFeedsFragment;
import com.vellator.pacers.team.roster.TeamRosterFragment;
import com.vellator.pacers.team.social.SocialHandlerFragment;
import com.vellator.pacers.team.standings.TeamStandingsFragment;
import com.vellator.pacers.team.stats.TeamStatsFragment;
import com.vellator.pacers.ticketmaster.IgniteRetailActivity;
import com.vellator.pacers.ticketmaster.IgniteTicketActivity;
import com.vellator.pacers.tickets.TicketMainFragment;
import com.vellator.pacers.tickets.gametickets.GameBuyTicketsFragment;
import com.vellator.pacers.tickets.mytickets.MyTicketsFragment;
import com.vellator.pacers.tickets.vouchers.VouchersFragment;
import com.vellator.pacers.trending.fragment.HomeStoriesListFragment;
import com.vellator.pacers.utils.AppSettings;
import com.vellator.pacers.utils.UtilsFun;
import com.vellator.pacers.videodetails.VideoDetailsActivity;
import com.vellator.pacers.webview.GenericWebFragment;
import com.vellator.pacers.webview.InternalWebViewActivity;

import java.util.ArrayList;

import kotlin.Pair;

import timber.log.Timber;

public class RouterManager {
    /**
     * Keys for Bundle entries and Intent extras that this router shares with the screens it opens.
     * ADD_TO_BACKSTACK is read from the caller's bundle. BUNDLE_DATA carries the URL or text to
     * load. DEEP_LINK_URL carries the original link to the activity that is started. IS_URL and
     * the two ENABLE_ flags are set to describe web content.
     */
    public static final String ADD_TO_BACKSTACK = "ADD_TO_BACKSTACK";
    public static final String BUNDLE_DATA = "BUNDLE_DATA";
    public static final String DEEP_LINK_URL = "DEEP_LINK_URL";
    public static final String ENABLE_BOTTOM_BAR = "ENABLE_BOTTOM_BAR";
    public static final String ENABLE_TITLE_BAR = "ENABLE_TITLE_BAR";
    public static final String FADEINOUT = "FADEINOUT";
    public static final String FROM_NOTIFICATION = "FROM_NOTIFICATION";
    public static final String HAS_DEEP_LINK_PARAMS = "HAS_DEEP_LINK_PARAMS";
    public static final String IS_EULA_UPDATE = "EULA_UPDATE";
    public static final String IS_RICH_TEXT = "IS_RICH_TEXT";
    public static final String IS_URL = "IS_URL";
    public static final String LOAD_MAIN = "LOAD_MAIN";
    public static final String LOAD_TICKET_FRAGMENT = "LOAD_TICKET_FRAGMENT";
    public static final String LOAD_WALLET_ACTIVITY = "LOAD_WALLET_ACTIVITY";
    private static final String TAG = "RouterManager";
    /**
     * Asks UtilsFun whether the screen behind the link needs a login. When it does and the
     * IS_USER_LOGGED_IN preference is false (an unset value reads as false), it opens the ticket
     * screen with the original link stored under FROM_SCREEN and returns false, so the caller
     * abandons the navigation. In every other case it returns true. The ticket link goes back
     * through openScreen and this check, so the redirect only ends if UtilsFun does not mark the
     * ticket link itself as login-required.
     */
    private static boolean isValidLogin(Context context,String link){
        Pair<String, Boolean> screenWithIsLoginRequired = UtilsFun.getScreenWithIsLoginRequired(link);
        if(screenWithIsLoginRequired.getSecond() && !AppSettings.getBooleanPref("IS_USER_LOGGED_IN", false)){
            Bundle bundle = new Bundle();
            bundle.putString("FROM_SCREEN",link);
            // Container 0 makes the ticket screen open as an activity, whatever container the
            // blocked request was aimed at.
            RouterManager.openScreen(context, "pacers://screen/ticket", bundle, 0);
            return false;
        }else{
            return true;
        }

    }
    /**
     * Method used to open the activity/fragment based on the link provided
     *
     * @param context   Application context
     * @param link      Internal/External link
     * @param bundle    Bundle to pass the data if required
     * @param container Fragment container id to replace this frag.
     *                  Container id should not be zero for gragment
     */
    public static void openScreen(Context context, String link, Bundle bundle, int container) {
        Log.e(TAG, "openScreen() called with: context = [" + context + "], link = [" + link + "], bundle = [" + bundle + "], containerId = [" + container + "]");
        // The login check runs before the emptiness check, so UtilsFun receives the link even when
        // it is null or empty.
        if(isValidLogin(context,link)) {
            // A null or empty link still shows something: the invalid-deep-link activity when
            // container is 0, or the invalid-deep-link fragment placed in the given container
            // otherwise.
            if (!TextUtils.isEmpty(link)) {
                parseLink(context, Uri.parse(link), bundle, container);
            } else { // open invalid deep link message activity when link is not valid
                if (container == 0) {
                    parseLink(context, Uri.parse("pacers://screen/invalid_deeplink_activity"), bundle, container);
                } else {
                    parseLink(context, Uri.parse("pacers://screen/invalid_deeplink_frag"), bundle, container);
                }
            }
        }
    }

    /**
     * Methode used to handle the deeplink for all the pacers screens/fragments
     *
     * @param context   application context
     * @param uri_link  receive the deeplink according to the host and path
     * @param bundle    pass the bundle to the target screen
     * @param container pass the container id for fragment
     */
    public static void parseLink(Context context, Uri uri_link, Bundle bundle, int container) {
        Log.e(TAG, "parseLink() called with: context = [" + context + "], uri_link = [" + uri_link + "], bundle = [" + bundle + "], containerId = [" + container + "]");
        // A null Uri returns without showing anything and without the invalid-link fallback.
        if (uri_link == null) return;
        // Links without a scheme, such as a bare relative path, skip all routing below and only
        // reach the rich-text check at the bottom.
        if (uri_link.getScheme() != null) {
            // open activity or fragment if link contains pacers://screen/
            if (uri_link.getScheme().contains("pacers")) {
                if ("screen".equalsIgnoreCase(uri_link.getHost())) { // handle when scheme = pacer and host is screen
                    // query parameters of the link are added to the bundle
                    Bundle bundleParams = getBundleParams(uri_link, bundle);

                    // Both the short and the "/browser/" forms of the internal path open the
                    // in-app browser. The page to load comes from the raw link text, not from the
                    // parsed query parameters.
                    if (uri_link.getPath().equalsIgnoreCase("/internal") || uri_link.getPath().equalsIgnoreCase("/browser/internal")) {
                        // if path equal to "internal" then open internal browser
                        if (bundleParams == null) {
                            // bundleParams is null here when the caller passed no bundle and the
                            // link had no query, yet two entries must be stored below.
                            bundleParams = new Bundle();
                        }
                        bundleParams.putString(BUNDLE_DATA, getUrlFromDeepLink(uri_link.toString()));
                        bundleParams.putBoolean(IS_URL, true);
                        // Sent back through handleDeepLink under the fixed internal_web_view path,
                        // so the activity gets the same flags, extras and transition as every
                        // other web-view launch.
                        handleDeepLink(context, Uri.parse("pacers://screen/internal_web_view"), bundleParams, container);

                    } else if (uri_link.getPath().equalsIgnoreCase("/external") || uri_link.getPath().equalsIgnoreCase("/browser/external")) { // if path equal to "external" then open link in external browser
                        if (bundleParams == null) {
                            bundleParams = new Bundle();
                        }
                        bundleParams.putString(BUNDLE_DATA, getUrlFromDeepLink(uri_link.toString()));
                        bundleParams.putBoolean(IS_URL, true);
                        // The "/external" case in handleDeepLink reads BUNDLE_DATA from this
                        // bundle, which is why a bundle is always built here first.
                        handleDeepLink(context, Uri.parse("pacers://screen/external"), bundleParams, container);
                    } else {
                        // Any other path keeps the original Uri, and the bundle holds the copied
                        // query parameters. That bundle may be null, and handleDeepLink allows for
                        // this.
                        handleDeepLink(context, uri_link, bundleParams, container);
                    }

                } else if ("internal".equals(uri_link.getHost())) { // handle when scheme = pacers and host is internal
                    // Unlike the other host checks, this one is case-sensitive. The full link
                    // text, scheme included, becomes the page the internal web view loads.
                    openUrlInInternal(context, uri_link.toString(), bundle);
                } else if ("external".equalsIgnoreCase(uri_link.getHost())) { // handle when scheme = pacer and host is external
                    String urlToOpen = uri_link.getPath();
                    if (urlToOpen != null && urlToOpen.startsWith("/")) {
                        urlToOpen = urlToOpen.substring(1);
                    }
                    // Pacers-scheme links whose host is not screen, internal or external match no
                    // branch here and open nothing.
                    openInExternalBrowser(context, urlToOpen);
                }
            } // end of scheme pacers
            else {
                if (uri_link.getScheme().equalsIgnoreCase("https") || uri_link.getScheme().equalsIgnoreCase("http")) { // open the weburl
                    // The caller's bundle, if any, is changed in place. Its IS_URL, BUNDLE_DATA
                    // and both ENABLE_ entries are overwritten.
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putBoolean(IS_URL, true);
                    bundle.putString(BUNDLE_DATA, uri_link.toString());
                    bundle.putBoolean(ENABLE_TITLE_BAR, true);
                    bundle.putBoolean(ENABLE_BOTTOM_BAR, true);

                    // Container 0 starts the internal web view activity. Any other id places a
                    // GenericWebFragment directly in that container instead of going through
                    // handleDeepLink.
                    if (container == 0) { // open the url in internal Web activity
                        handleDeepLink(context, Uri.parse("pacers://screen/internal_web_view"), bundle, container);
                    } else { // replace the web gragment in container
                        // A non-zero container assumes the context is a FragmentActivity. Any
                        // other Context type fails this cast with a ClassCastException.
                        FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                        GenericWebFragment genericWebFragment = GenericWebFragment.newInstance(bundle);
                        fragmentTransaction.replace(container, genericWebFragment);
                        // Only when the caller set ADD_TO_BACKSTACK does Back return to the
                        // fragment being replaced. Otherwise the replacement cannot be undone with
                        // Back.
                        if (bundle.getBoolean(ADD_TO_BACKSTACK, false)) {
                            fragmentTransaction.addToBackStack(null);
                        }
                        // commitAllowingStateLoss commits even after the host has saved its state,
                        // where commit would throw IllegalStateException. The change may then be
                        // lost if the activity is later restored.
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                } else if (bundle != null && bundle.get(IS_RICH_TEXT) != null && bundle.getBoolean(IS_RICH_TEXT)) {
                    // For any other scheme, only a bundle whose IS_RICH_TEXT entry is present and
                    // true opens the internal web view; otherwise nothing happens.
                    handleDeepLink(context, Uri.parse("pacers://screen/internal_web_view"), bundle, container);
                }
            }
        } else if (bundle != null && bundle.get(IS_RICH_TEXT) != null && bundle.getBoolean(IS_RICH_TEXT)) {
            // The same rich-text rule applies to links that have no scheme at all.
            handleDeepLink(context, Uri.parse("pacers://screen/internal_web_view"), bundle, container);
        }

    }


    /**
     * Finds the text "url=" anywhere in the link, so a key such as "redirect_url=abc" also matches
     * and gives "abc". The rest of the string is returned as it is, with no percent-decoding.
     */
    private static String getUrlFromDeepLink(String deeplink) {
        Log.e(TAG, "getUrlFromDeepLink() called with: link = [" + deeplink + "]");
        if (deeplink.contains("url=")) {
            int index = deeplink.indexOf("url=");
            String substring = deeplink.substring(deeplink.indexOf("url=") + 4);
            Log.e(TAG, "getUrlFrom: substring========>" + substring);
            return substring;
        }
        // Without "url=" the result is an empty string, so the web view or browser receives an
        // empty BUNDLE_DATA rather than null.
        return "";
    }

    // load the internal url in app browser
    public static void openUrlInInternal(Context context, String url, Bundle bundle) {
        Log.e(TAG, "openUrlInInternal() called with: context = [" + context + "], link = [" + url + "], bundle = [" + bundle + "]");
        // Nothing happens for a null or empty URL. Otherwise InternalWebViewActivity starts with
        // the URL under "url_to_load" and both bars turned on.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, InternalWebViewActivity.class);
            // The caller's bundle is changed in place and handed over as the intent extras, so the
            // caller sees the added entries afterwards.
            if (bundle == null) bundle = new Bundle();
            bundle.putString("url_to_load", url);
            bundle.putBoolean(ENABLE_TITLE_BAR, true);
            bundle.putBoolean(ENABLE_BOTTOM_BAR, true);
            intent.putExtras(bundle);
            // setFlags replaces any earlier flags with FLAG_ACTIVITY_NEW_TASK, which lets a
            // non-Activity context such as the application start the activity. The fade transition
            // is applied only when the context really is an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

        }
    }

    // load the internal url in app browser
    public static void openUrlInInternalSlide(Context context, String url, Bundle bundle) {
        // Behaves like openUrlInInternal but writes no log, and it applies the same fade-in and
        // fade-out transition. The transition call casts the context to FragmentActivity without a
        // type check, so callers must pass a FragmentActivity; the activity has already started by
        // the time that cast runs.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, InternalWebViewActivity.class);
            if (bundle == null) bundle = new Bundle();
            bundle.putString("url_to_load", url);
            bundle.putBoolean(ENABLE_TITLE_BAR, true);
            bundle.putBoolean(ENABLE_BOTTOM_BAR, true);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            ((FragmentActivity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        }
    }

    // load the internal url in app browser
    public static void openUrlInInternalFromBottomToTop(Context context, String url, Bundle bundle) {
        // Behaves like openUrlInInternal, but the web view slides in from the bottom with no exit
        // animation on the screen below, and two extra values are passed.
        Log.e(TAG, "openUrlInInternal() called with: context = [" + context + "], link = [" + url + "], bundle = [" + bundle + "]");
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, InternalWebViewActivity.class);
            if (bundle == null) bundle = new Bundle();
            bundle.putString("url_to_load", url);
            bundle.putBoolean(ENABLE_TITLE_BAR, true);
            bundle.putBoolean(ENABLE_BOTTOM_BAR, true);
            bundle.putBoolean(ENABLE_BOTTOM_BAR, true);
            // "CLOSE_ICON_TEXT" and "key_from_screen" are handed to InternalWebViewActivity as
            // plain extras, next to "url_to_load".
            bundle.putString("CLOSE_ICON_TEXT", "p");
            bundle.putInt("key_from_screen", 1);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.no_animation);
            }
        }
    }

    /**
     * Method to open the url in an external browser
     *
     * @param context context to launch the activity
     * @param url     url to open
     */
    public static void openInExternalBrowser(Context context, String url) {
        Log.e(TAG, "openInExternalBrowser() called with: context = [" + context + "], link = [" + url + "]");
        // A null or empty URL is ignored without any message.
        if (!TextUtils.isEmpty(url)) {
            try {
                // Strings that URLUtil does not accept as a URL are also dropped silently, with no
                // toast.
                if (URLUtil.isValidUrl(url)) {
                    // The URL goes through UtilsFun.replaceUrlLoginData before launch, so the
                    // browser may receive a different string from the one passed in.
                    String replacedUrl = UtilsFun.replaceUrlLoginData(url);
                    Intent openBrowsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(replacedUrl));
                    // No FLAG_ACTIVITY_NEW_TASK is added here, so the platform expects an Activity
                    // context for this launch.
                    context.startActivity(openBrowsIntent);
                }
            } catch (ActivityNotFoundException e) {
                // Only ActivityNotFoundException, which means no installed app handles the VIEW
                // intent, becomes a toast.
                Toast.makeText(context, " Unable to load web url.", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Check the path to start the activity/fragment
     *
     * @param context   context
     * @param data      deeplink path to receive based on host
     * @param bundle    bundle
     * @param container container id in case to replace the fragment
     */
    private static void handleDeepLink(Context context, Uri data, Bundle bundle, int container) {
        // Each case in the switch either fills in an Intent or commits a fragment replacement.
        // After the switch the Intent gets its extras and is started with a transition. If no
        // Intent was built and no fragment was replaced, the invalid-deep-link screen opens
        // instead.
        Log.e(TAG, "handleDeepLink() called with: context = [" + context + "], data = [" + data + "], bundle = [" + bundle + "], containerId = [" + container + "]");
        Intent intent = null;
        boolean useSlideUpAnimation = false;
        boolean fragmentReplaced = false;
        // Read before the switch because several cases swap in a new bundle. A missing bundle
        // counts as "do not add to back stack".
        boolean addToBackStack = bundle != null && bundle.getBoolean(ADD_TO_BACKSTACK, false);
        // A null or empty path does nothing at all, and the invalid-link fallback is skipped too.
        if (!TextUtils.isEmpty(data.getPath())) {
            // The switch compares strings exactly and is case-sensitive, so "/Home" reaches
            // default, builds nothing and ends on the invalid-deep-link screen.
            switch (data.getPath()) {
                case "/generic_web_view":
                    // With container 0, replaceFragment commits nothing and instead finishes the
                    // calling activity unless it is MainActivity. fragmentReplaced still blocks
                    // the invalid-link fallback.
                    replaceFragment(context, GenericWebFragment.newInstance(bundle), container, addToBackStack);
                    fragmentReplaced = true;
                    break;
                case "/home":
                    // Inside a container, HomeFragment replaces the current fragment. Without one,
                    // MainActivity is restarted with the link, so it can choose the screen itself.
                    if (container != 0) {
                        replaceFragment(context, HomeFragment.newInstance(), container, addToBackStack);
                        fragmentReplaced = true;
                    } else {
                        intent = new Intent(context, MainActivity.class);
                        intent.putExtra(DEEP_LINK_URL, data.toString());
                        // FLAG_ACTIVITY_CLEAR_TASK only works together with
                        // FLAG_ACTIVITY_NEW_TASK. Together they clear the existing task, so
                        // MainActivity becomes its only activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    break;
                case "/home_screen":
                    intent = new Intent(context, MainActivity.class);
                    intent.putExtra(DEEP_LINK_URL, data.toString());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    if (!bundle.containsKey(DEEP_LINK_URL)) {
                        bundle.putString(DEEP_LINK_URL, data.toString());
                    }
                    intent.setData(data);
                    break;

                case "/arena":
                    // The same rule as "/home", with the branches written the other way round:
                    // container 0 restarts MainActivity, and any other id places ArenaMainFragment
                    // in the container.
                    if (container == 0) {
                        intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra(DEEP_LINK_URL, data.toString());
                    } else {
                        replaceFragment(context, ArenaMainFragment.newInstance(), container, addToBackStack);
                        fragmentReplaced = true;
                    }
                    break;
                case "/schedule/event":
                case "/schedule/game":
                case "/schedule":
                    // All three schedule paths open one activity. SINGLE_TOP with CLEAR_TOP reuses
                    // an instance that is already in the task and closes anything above it.
                    intent = new Intent(context, ScheduleListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    useSlideUpAnimation = true;
                    break;
                case "/splash":
                    // Restarts the splash screen in a cleared task. As with "/home_screen", a
                    // DEEP_LINK_URL already in the caller's bundle takes priority over this link.
                    intent = new Intent(context, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    if (!bundle.containsKey(DEEP_LINK_URL)) {
                        bundle.putString(DEEP_LINK_URL, data.toString());
                    }
                    intent.setData(data);
                    break;
                case "/onboarding":
                    intent = new Intent(context, OnBoardingActivityKotlin.class);
                    break;
                case "/wallet/my_wallet":
                case "/wallet/activity":
                case "/wallet":
                case "/wallet/manage_wallet":
                    // Counts as logged in only when both the ticket controller and the preference
                    // agree. A logged-in user gets the wallet details activity; anyone else gets
                    // the ticket login activity, which slides up.
                    if (isUserLoggedIn(context)) {
                        intent = new Intent(context, WalletDetailsActivity.class);
                    } else {
                        // if user not registered with ticket
                        intent = new Intent(context, IgniteTicketActivity.class);
                        // Passed as an extra, so the ticket login activity can tell it was opened
                        // for the wallet.
                        intent.putExtra(LOAD_WALLET_ACTIVITY, true);
                        if (bundle != null)
                            intent.putExtras(bundle);
                        useSlideUpAnimation = true;
                    }

                    break;
                case "/ticket":
                case "/ticket/game_tickets":
                case "/ticket/vouchers":
                case "/ticket/parking":
                    // The ticket fragment is used only when both logins hold and a container is
                    // given. Container 0 always opens the ticket login activity, even for a user
                    // who is logged in.
                    if (AppSettings.getBooleanPref("IS_USER_LOGGED_IN_WITH_PACERS") && TicketController.Companion.isLoggedIn(context.getApplicationContext()) && container != 0) {
                        replaceFragment(context, TicketMainFragment.newInstance(bundle), container, addToBackStack);
                        fragmentReplaced = true;
                    } else {
                        intent = new Intent(context, IgniteTicketActivity.class);
                        useSlideUpAnimation = true;
                    }
                    break;
                case "/purchase_ticket":
                    intent = new Intent(context, IgniteRetailActivity.class);
                    break;
                case "/account/settings":
                case "/account/profile":
                    intent = new Intent(context, SettingsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    break;
                case "/article":
                case "/event_detail":
                    intent = new Intent(context, ArticleDetails.class);
                    // One activity serves both paths; IS_ARTICLE is true only for "/article" and
                    // false for "/event_detail".
                    intent.putExtra("IS_ARTICLE", data.getPath().equals("/article"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    break;
                case "/gallery":
                    intent = new Intent(context, GalleryDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    break;
                case "/video":
                    intent = new Intent(context, VideoDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    break;
                case "/shot":
                    intent = new Intent(context, FullShotActivity.class);
                    // The activity receives the whole link, query included, so it can read its
                    // parameters.
                    intent.putExtra(DEEP_LINK_URL, data.toString());
                    break;

                case "/notification_center":
                    intent = new Intent(context, MessageCenterActivity.class);
                    break;

                case "/realtime_transcripts":
                    intent = new Intent(context, RealTimeTranscriptActivity.class);
                    break;

                case "/game":
                case "/game/preview":
                case "/game/details":
                case "/game/stats":
                case "/game/plays":
                case "/game/feeds":
                case "/game/latest":
                    // Container 0 routes every game sub-path through a fresh MainActivity with the
                    // link attached. With a container, GameMainFragment receives the bundle, and
                    // with it any copied query parameters.
                    if (container == 0) {
                        intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra(DEEP_LINK_URL, data.toString());
                    } else {
                        replaceFragment(context, GameMainFragment.newInstance(bundle), container, addToBackStack);
                        fragmentReplaced = true;
                    }
                    break;
                case "/barcode":
                    // The bundle is added here and merged again after the switch. The barcode
                    // screen slides up.
                    intent = new Intent(context, BarcodeActivity.class);
                    if (bundle != null)
                        intent.putExtras(bundle);
                    useSlideUpAnimation = true;
                    break;
                case "/invalid_deeplink_frag":
                    // When container is 0, replaceFragment finishes the calling activity unless it
                    // is MainActivity, instead of showing a fragment.
                    replaceFragment(context, InvalidDeepLinkFragment.newInstance(), container, addToBackStack);
                    fragmentReplaced = true;
                    break;
                case "/invalid_deeplink_activity":
                    intent = new Intent(context, InvalidDeepLinkActivity.class);
                    if (bundle != null)
                        intent.putExtras(bundle);
                    break;
                case "/external":
                case "/browser/external":
                    // This case reads BUNDLE_DATA from the bundle, so it needs a non-null bundle.
                    // parseLink builds one for its external branch before calling here.
                    String url = UtilsFun.replaceUrlLoginData(bundle.getString(BUNDLE_DATA));
                    // This VIEW intent also gets the bundle extras and FLAG_ACTIVITY_NEW_TASK
                    // after the switch. If no app can handle it, the exception is caught and
                    // logged rather than shown.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    break;
                case "internal":
                case "/internal_web_view":
                case "/browser/internal":
                    // The page comes from BUNDLE_DATA in the bundle. These two flags are defaults:
                    // a caller's bundle that holds ENABLE_ entries overrides them when it is
                    // merged after the switch.
                    intent = new Intent(context, InternalWebViewActivity.class);
                    intent.putExtra(ENABLE_BOTTOM_BAR, true);
                    intent.putExtra(ENABLE_TITLE_BAR, true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    break;
                case "/team":
                    if (container != 0) {
                        // The "team_main" tag lets code elsewhere find this fragment with
                        // findFragmentByTag. The other replacements here are added without a tag.
                        replaceFragment(context, TeamMainFragment.newInstance(), container, addToBackStack, "team_main");
                        fragmentReplaced = true;
                    } else {
                        intent = new Intent(context, MainActivity.class);
                        intent.putExtra(DEEP_LINK_URL, data.toString());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    break;
                case "/team/latest":
                case "/team/social":
                case "/team/stats":
                case "/team/standings":
                case "/team/roster":
                case "/team/roster/coaches":
                case "/team/roster/players":
                case "/arena/atoz":
                case "/arena/events":
                case "/arena/parking":
                    // These sub-tab paths always restart MainActivity in a cleared task, whatever
                    // the container, with the link kept so MainActivity can pick the tab.
                    intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    // Unlike "/home_screen", this always overwrites a DEEP_LINK_URL already in the
                    // bundle with the current link.
                    bundle.putString(DEEP_LINK_URL, data.toString());
                    intent.setData(data);
                    break;
                case "/team/roster/player/info":
                case "/team/roster/player/bio":
                case "/team/roster/player/feed":
                    intent = new Intent(context, PlayerInfoActivity.class);
                    intent.putExtra(DEEP_LINK_URL, data.toString());
                    break;
                case "/team/roster/player/stats":
                    // Container 0 opens PlayerInfoActivity with the link, while any other id shows
                    // only the stats fragment in that container.
                    if (container == 0) {
                        intent = new Intent(context, PlayerInfoActivity.class);
                        intent.putExtra(DEEP_LINK_URL, data.toString());
                    } else {
                        replaceFragment(context, PlayerStatsFragment.newInstance(), container, addToBackStack);
                        fragmentReplaced = true;
                    }
                    break;
                case "/season_recap":
                case "/season_recap/games":
                case "/season_recap/leaders":
                case "/season_recap/stats":
                    // The same split as "/game": container 0 restarts MainActivity with the link,
                    // and any other id shows RecapMainFragment in the container.
                    if (container == 0) {
                        intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra(DEEP_LINK_URL, data.toString());
                    } else {
                        replaceFragment(context, RecapMainFragment.newInstance(), container, addToBackStack);
                        fragmentReplaced = true;
                    }
                    break;
                case "/force_update":
                    intent = new Intent(context, ForceUpdateActivity.class);
                    // CLEAR_TOP removes any activities above an existing ForceUpdateActivity in
                    // the task, and the screen slides up.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    useSlideUpAnimation = true;
                    break;
                case "/no_internet":
                    intent = new Intent(context, NoInternetConnectionActivity.class);
                    useSlideUpAnimation = true;
                    break;
                case "/login/sso":

                    // Only a user who passes both login checks gets an Intent here. For anyone
                    // else intent stays null and nothing is replaced, so the invalid-deep-link
                    // screen opens instead.
                    if (isUserLoggedIn(context)) {
                        // A first or second value of true turns the title bar or bottom bar off; a
                        // null value counts as false, which leaves that bar showing.
                        Pair<Boolean, Boolean> headerFooterToolbar = UtilsFun.fetchHeaderControlBarVisibility(data.toString());
                        // The web view loads the SSO login URL built by getRedirectUrl, not the
                        // deep link itself.
                        String redirectUrl = getRedirectUrl(context, data.toString());

                        if (bundle == null) {
                            bundle = new Bundle();
                        }
                        bundle.putString(BUNDLE_DATA, redirectUrl);
                        bundle.putBoolean(IS_URL, true);
                        bundle.putBoolean(ENABLE_TITLE_BAR, !(headerFooterToolbar.getFirst() != null && headerFooterToolbar.getFirst()));
                        bundle.putBoolean(ENABLE_BOTTOM_BAR, !(headerFooterToolbar.getSecond() != null && headerFooterToolbar.getSecond()));
                        intent = new Intent(context, InternalWebViewActivity.class);
                    }

                    break;
                default:
                    break;
            }

            // Any case that set an Intent ends here. The bundle may have been swapped in or
            // created by the case above.
            if (intent != null) {
                if (bundle != null) {
                    // The bundle is merged last, so its entries override extras the case set under
                    // the same key.
                    intent.putExtras(bundle);
                }
                // addFlags keeps the flags each case set and adds FLAG_ACTIVITY_NEW_TASK, so a
                // non-Activity context can also start the screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    Log.e(TAG, "handleDeepLink: ", e);
                }
                // The transition needs an Activity. The slide-up pair is used by the cases that
                // set useSlideUpAnimation, and the enter/fade pair by all others.
                if (context instanceof Activity) {
                    if (useSlideUpAnimation) {
                        ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.stay);
                    } else {
                        ((Activity) context).overridePendingTransition(R.anim.enter, R.anim.change_alpha);
                    }
                }

            } else if (!fragmentReplaced) {
                // open invalid deep link message activity when link is not valid
                if (container == 0) {
                    // The fallback goes back through openScreen, so the login check runs again.
                    // Both invalid-link paths always build an Intent or replace a fragment, so
                    // this fallback cannot repeat itself.
                    openScreen(context, "pacers://screen/invalid_deeplink_activity", null, container);
                } else {
                    openScreen(context, "pacers://screen/invalid_deeplink_frag", null, container);
                }
            }
        }
    }

    /**
     * Replace the fragment to the provided container id
     */
    private static void replaceFragment(Context context, Fragment fragment, int container, boolean addToBackStack) {
        Log.e(TAG, "replaceFragment() called with: context = [" + context + "], fragment = [" + fragment + "], containerId = [" + container + "], addToBackStack = [" + addToBackStack + "]");
        // With a non-zero container the fragment is swapped in. With container 0 no fragment is
        // shown at all, and the calling activity is closed instead, unless it is MainActivity.
        if (container != 0) {
            // The context must be a FragmentActivity when a container is given, and an Activity
            // when the container is 0; otherwise the cast throws.
            FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.replace(container, fragment);
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(null);
            }
            // Uses commitAllowingStateLoss, like the web-fragment branch in parseLink, so a call
            // made after state is saved does not throw.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            if (!(context instanceof MainActivity)) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Replace the fragment to the provided container id, tagged with the given name
     */
    private static void replaceFragment(Context context, Fragment fragment, int container, boolean addToBackStack, String fragmentName) {
        // Behaves like the four-argument version without logging, but the fragment is added under
        // fragmentName, so it can be looked up later by tag.
        if (container != 0) {
            FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.replace(container, fragment, fragmentName);
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(null);
            }
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            if (!(context instanceof MainActivity)) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Method to show dialog message
     *
     * @param activity Activity context
     */
    public static void invalidDeeplinkMessage(final Context activity, String updateMessage) {
        //show dialog
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity)
                .setTitle("Invalid Deeplink")
                .setMessage(updateMessage)
                .setPositiveButton("Ok", (dialog, which) -> {
                    dialog.dismiss();
                });
        // The dialog is shown through the given Context, so that context needs to be an Activity
        // for the dialog window to attach. Clicking Ok only dismisses it.
        AlertDialog alert11 = alertDialog.create();
        alert11.show();
    }


    /**
     * Method to show dialog message
     *
     * @param activity Activity context
     */
    public static void invalidDeeplink(final Context activity, String updateMessage) {
        // The whole build sits in one try, so a failure anywhere means no dialog and only a log
        // entry.
        try {
            // A translucent theme with no title bar lets the content of invalid_link_dialog_layout
            // set the look.
            final Dialog dialogInvalidDeeplink = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialogInvalidDeeplink.setContentView(R.layout.invalid_link_dialog_layout);
            Window window = dialogInvalidDeeplink.getWindow();
            // The close_dialog_text view acts as the close button, and it is the only dismiss
            // action set here.
            TextView textView = dialogInvalidDeeplink.findViewById(R.id.close_dialog_text);
            textView.setOnClickListener(view -> {
                dialogInvalidDeeplink.dismiss();
            });
            TextView tvInvalidDeepLink = (TextView) dialogInvalidDeeplink.findViewById(R.id.dialog_invalid_deeplink_dialog_msg);
            // The message is read as HTML, so markup such as bold tags is shown as formatting
            // rather than as literal text.
            tvInvalidDeepLink.setText(Html.fromHtml(updateMessage));

            // The window shrinks to fit its content and is centred, instead of using the theme's
            // size.
            window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialogInvalidDeeplink.show();
        } catch (Exception e) {
            // Covers cases such as a layout without one of the two view ids, which would make
            // findViewById return null.
            Log.e(TAG, "invalidDeeplink: ", e);
        }
    }

    /**
     * Copies every query parameter of the link into the given bundle as a string, replacing any
     * entry already stored under the same name. A bundle is created only when at least one
     * parameter exists.
     */
    public static Bundle getBundleParams(Uri uri_link, Bundle bundleParams) {
        // copy every query parameter of the link into the bundle
        for (String str : uri_link.getQueryParameterNames()) {
            if (bundleParams == null) {
                bundleParams = new Bundle();
            }
            // getQueryParameter returns the first decoded value for a name. For example,
            // "?id=5&id=7" stores "5".
            bundleParams.putString(str, uri_link.getQueryParameter(str));
        }
        // The result is the caller's own bundle (changed in place), a new bundle, or null when
        // null came in and the link has no query.
        return bundleParams;
    }

    /**
     * For mapping Deeplink with main fragments
     */
    public static Fragment getMainFragmentsByDeepLink(Context context, String compatableInternalDeeplink) {
        Log.e(TAG, "getMainFragmentsByDeepLink() called with: internal_deep_link = [" + compatableInternalDeeplink + "]");
        // Returns null when the login check sends the user to the ticket screen, so callers must
        // be ready for a null fragment.
        if(isValidLogin(context,compatableInternalDeeplink)) {
            if (!TextUtils.isEmpty(compatableInternalDeeplink)) {
                Uri uri = Uri.parse(compatableInternalDeeplink);
                Timber.e("getMenuFragmentByDeepLink: " + compatableInternalDeeplink + " Path - " + uri.getPath());
                if (TextUtils.isEmpty(uri.getPath()) && uri.getScheme() != null && (uri.getScheme().equalsIgnoreCase("https") || uri.getScheme().equalsIgnoreCase("http"))) {
                    // open the web fragment
                    Bundle bundle = new Bundle();
                    bundle.putString(BUNDLE_DATA, compatableInternalDeeplink);
                    bundle.putBoolean(IS_URL, true);
                    return GenericWebFragment.newInstance(bundle);
                } else {
                    // Sub-paths are mapped to the main fragment of their section. For example,
                    // "/team/roster/player/stats" returns TeamMainFragment, not a player fragment.
                    switch (uri.getPath()) {
                        case "/home":
                            return HomeStoriesListFragment.newInstance();
                        case "/season_recap":
                        case "/season_recap/games":
                        case "/season_recap/leaders":
                        case "/season_recap/stats":
                            return RecapMainFragment.newInstance();
                        case "/team":
                        case "/team/latest":
                        case "/team/social":
                        case "/team/stats":
                        case "/team/standings":
                        case "/team/roster":
                        case "/team/roster/coaches":
                        case "/team/roster/players":
                        case "/team/roster/coach/stats":
                        case "/team/roster/coach/info":
                        case "/team/roster/coach/bio":
                        case "/team/roster/coach/feed":
                        case "/team/roster/player/info":
                        case "/team/roster/player/bio":
                        case "/team/roster/player/feed":
                        case "/team/roster/player/stats":
                        case "/team/roster/player/shop":
                            return TeamMainFragment.newInstance();
                        case "/game":
                        case "/game/preview":
                        case "/game/details":
                        case "/game/stats":
                        case "/game/plays":
                        case "/game/feeds":
                        case "/game/latest":
                            return GameMainFragment.newInstance();

                        case "/ticket":
                        case "/ticket/game_tickets":
                        case "/ticket/vouchers":
                        case "/ticket/parking":
                            return TicketMainFragment.newInstance();

                        case "/arena":
                        case "/arena/parking":
                        case "/arena/atoz":
                        case "/arena/events":
                            return ArenaMainFragment.newInstance();

                        case "/account/settings":
                        case "/account/profile":
                            return SettingsComponentFragment.newInstance();
                    }

                    // Reached when the path matches no case. The result then depends on the
                    // scheme.
                    Bundle bundle = null;
                    // case the deeplink is handle by Genric web fragment
                    if (uri != null) {
                        // A link without a scheme is handed to the web fragment as raw data, with
                        // IS_URL set to false.
                        if (uri.getScheme() == null) {
                            bundle = new Bundle();
                            bundle.putBoolean(IS_URL, false);
                            bundle.putString(BUNDLE_DATA, compatableInternalDeeplink);
                            return GenericWebFragment.newInstance(bundle);
                        } else if (uri.getScheme().contains("http") || !uri.getScheme().equalsIgnoreCase("pacers")) { // open the web fragment
                            // This test accepts any scheme that contains "http" or is not
                            // "pacers", so a scheme such as "ftp" also opens the web fragment.
                            bundle = new Bundle();
                            bundle.putBoolean(IS_URL, true);
                            bundle.putString(BUNDLE_DATA, compatableInternalDeeplink);
                            return GenericWebFragment.newInstance(bundle);
                        }
                    }
                    // Pacers-scheme links with a path that is not in the switch end here.
                    return InvalidDeepLinkFragment.newInstance();

                }
            } else {
                return InvalidDeepLinkFragment.newInstance();
            }
        }else{
            // Login-required links return null here, after the ticket screen has already been
            // opened.
            return null;
        }

    }

    /**
     * For mapping Deeplink with menu fragments
     */
    public static Fragment getMenuFragmentByDeepLink(Context context, String compatableInternalDeeplink) {
        Log.d(TAG, "getMenuFragmentByDeepLink() called with: internal_deep_link = [" + compatableInternalDeeplink + "]");
        // Works like getMainFragmentsByDeepLink, including the null result when a login is
        // required, but each path is mapped to its own tab fragment instead of the section's main
        // fragment.
        if(isValidLogin(context,compatableInternalDeeplink)) {
            if (!TextUtils.isEmpty(compatableInternalDeeplink)) {
                Uri uri = Uri.parse(compatableInternalDeeplink);
                Timber.e("getMenuFragmentByDeepLink: " + compatableInternalDeeplink + " Path - " + uri.getPath());
                if (TextUtils.isEmpty(uri.getPath()) && uri.getScheme() != null && (uri.getScheme().equalsIgnoreCase("https") || uri.getScheme().equalsIgnoreCase("http"))) {
                    // open the web fragment
                    Bundle bundle = new Bundle();
                    bundle.putString(BUNDLE_DATA, compatableInternalDeeplink);
                    bundle.putBoolean(IS_URL, true);
                    return GenericWebFragment.newInstance(bundle);
                } else {
                    // Each sub-path returns its own fragment. For example, "/game/stats" gives
                    // GameStatsFragment, while in the main-fragment map it gives GameMainFragment.
                    switch (uri.getPath()) {
                        case "/game":
                            return GameMainFragment.newInstance();
                        case "/arena":
                            return ArenaMainFragment.newInstance();
                        case "/game/preview":
                            return GameStatsUpcomingMainFragment.newInstance();
                        case "/game/details":
                            return GameFragment.newInstance();
                        case "/game/stats":
                            return GameStatsFragment.newInstance();
                        case "/game/plays":
                            return GamePlaysFragment.newInstance();
                        case "/game/feeds":
                            return HighlightsFragment.newInstance();
                        case "/game/social":
                            return GameSocialsFragment.newInstance();
                        case "/game/latest":
                            return GameLatestsFragment.newInstance();
                        case "/ticket":
                            return TicketMainFragment.newInstance();
                        case "/ticket/vouchers":
                            return VouchersFragment.newInstance();
                        case "/ticket/parking":
                            // Written with its full package name because an imported class with
                            // the same simple name serves "/arena/parking" below.
                            return com.vellator.pacers.tickets.parking.ParkingFragment.newInstance();
                        case "/ticket/my_tickets":
                            return MyTicketsFragment.newInstance();
                        case "/ticket/game_tickets":
                            return GameBuyTicketsFragment.newInstance();
                        case "/arena/parking":
                            return ParkingFragment.newInstance();
                        case "/arena/atoz":
                            return AtoZFragment.newInstance();
                        case "/arena/events":
                            return EventsFragment.newInstance();
                        case "/wallet/activity":
                            return WalletActivityFragment.newInstance();
                        case "/wallet/my_wallet":
                            return WalletFragment.newInstance();
                        case "/wallet/manage_wallet":
                            return MyWalletDetailsFragment.newInstance();
                        case "/team":
                            return TeamMainFragment.newInstance();
                        case "/team/standings":
                            return TeamStandingsFragment.newInstance();
                        case "/team/roster":
                            return TeamRosterFragment.newInstance();
                        case "/team/social":
                            return SocialHandlerFragment.newInstance();
                        case "/team/stats":
                            return TeamStatsFragment.newInstance();
                        case "/team/latest":
                            return LatestFeedsFragment.newInstance();


                        case "/team/roster/coach/feed":
                            return CoachFeedsFragment.newInstance();
                        case "/team/roster/coach/info":
                            return CoachInfoFragment.newInstance();
                        case "/team/roster/coach/stats":
                            return CoachStatsFragment.newInstance();
                        case "/team/roster/coach/bio":
                            return CoachBioFragment.newInstance();

                        case "/team/roster/player/info":
                        case "/team/roster/player/bio":
                            // The info and bio paths both return PlayerInfoFragment, built with a
                            // null argument.
                            return PlayerInfoFragment.newInstance(null);
                        case "/team/roster/player/feed":
                            return PlayerFeedsFragment.newInstance();
                        case "/team/roster/player/stats":
                            return PlayerStatsFragment.newInstance();
                        case "/team/roster/player/shop":
                            return PlayerShopFragment.newInstance();
                        case "/season_recap/leaders":
                            return RecapLeadersFragment.newInstance();
                        case "/season_recap/games":
                            return RecapGamesFragment.newInstance();
                        case "/season_recap/stats":
                            return RecapStatsFragment.newInstance();
                        case "/home":
                            return HomeFragment.newInstance();

                        case "/account/settings":
                        case "/account/profile":
                            return SettingsComponentFragment.newInstance();
                    }

                    // The fallback for paths that are not in the switch.
                    Bundle bundle = null;
                    // case the deeplink is handle by Genric web fragment
                    if (uri != null) {
                        if (uri.getScheme() == null) {
                            bundle = new Bundle();
                            bundle.putBoolean(IS_URL, false);
                            bundle.putString(BUNDLE_DATA, compatableInternalDeeplink);
                            return GenericWebFragment.newInstance(bundle);
                        } else if ((uri.getScheme().equalsIgnoreCase("http") || uri.getScheme().equalsIgnoreCase("https")) && !uri.getScheme().equalsIgnoreCase("pacers")) { // open the web fragment
                            // Stricter than getMainFragmentsByDeepLink: only http or https opens
                            // the web fragment, and every other scheme gives the invalid-deep-link
                            // fragment.
                            bundle = new Bundle();
                            bundle.putBoolean(IS_URL, true);
                            bundle.putString(BUNDLE_DATA, compatableInternalDeeplink);
                            return GenericWebFragment.newInstance(bundle);
                        }
                    }
                    return InvalidDeepLinkFragment.newInstance();

                }


            } else {
                return InvalidDeepLinkFragment.newInstance();
            }
        }else{
            // Null means the login redirect has already run, and the caller gets no fragment.
            return null;
        }

    }
    /**
     * Check for user login and validate
     *
     * @return Returns true if user logged in else false
     */
    private static boolean isUserLoggedIn(Context context) {
        // Both the ticket controller and the IS_USER_LOGGED_IN_WITH_PACERS preference must report
        // a login. The controller is checked first, so the preference is read only when the
        // controller reports a login.
        return TicketController.Companion.isLoggedIn(context.getApplicationContext()) && AppSettings.getBooleanPref("IS_USER_LOGGED_IN_WITH_PACERS");
    }
    /**
     * Builds the SSO login url with the query parameters of the passed link appended
     *
     * @param uri_inb the link whose query parameters are appended
     * @return the SSO login url with the appended parameters, or an empty string if the link fails the null check
     */
    private static String getRedirectUrl(Context context, String uri_inb) {

        // When Utils reports that the link fails its string check, an empty string is returned,
        // and the web view then receives an empty URL.
        if (Utils.getInstance().nullCheckString(uri_inb)) {
            // The result starts from the SSO login URL held by User for this context.
            StringBuilder stringBuilderUri = new StringBuilder(User.getInstance(context).getSSOLoginUrl());
            // Splitting on "?" and "&" gives the part before the query at index 0, followed by one
            // "key=value" piece for each parameter.
            String[] replacedString = uri_inb.split("[?&]");
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("embedded=true");
            // "embedded=true" is always the first parameter. Listing it in arrayList means a
            // matching piece in the link is not added a second time.
            stringBuilderUri = appendParam(stringBuilderUri, "embedded=true");
            // The loop starts at 1, which skips the scheme, host and path part of the link.
            for (int i = 1; i < replacedString.length; i++) {
                // A redirect_url piece is added in its original form first, then renamed below, so
                // the login URL carries the value under both keys.
                if (replacedString[i].contains("redirect_url=")) {
                    if (!arrayList.contains(replacedString[i])) {
                        arrayList.add(replacedString[i]);
                        stringBuilderUri = appendParam(stringBuilderUri, replacedString[i]);
                    }
                    // replace renames every occurrence in the piece, including any inside the
                    // value. For example, "redirect_url=a/redirect_url" becomes
                    // "returnUrl=a/returnUrl".
                    replacedString[i] = replacedString[i].replace("redirect_url", "returnUrl");
                }

                // Pieces already added, whether the same parameter repeated or "embedded=true",
                // are skipped, so each distinct piece appears once.
                if (!arrayList.contains(replacedString[i])) {
                    arrayList.add(replacedString[i]);
                    stringBuilderUri = appendParam(stringBuilderUri, replacedString[i]);
                }
            }
            return stringBuilderUri.toString();
        } else {
            // The only case where no login URL is built.
            return "";
        }
    }

    /**
     * Append params in URL
     *
     * @param stringBuilderUrl : StringBuilder URL
     * @param param            : param to append
     * @return appended URL
     */

    private static StringBuilder appendParam(StringBuilder stringBuilderUrl, String param) {
        // Adds "?" if the builder has no "?" anywhere yet, and "&" otherwise. A "?" inside an
        // earlier value, such as a redirect URL that has its own query, therefore also leads to
        // "&".
        if (stringBuilderUrl.indexOf("?") == -1) {
            stringBuilderUrl = stringBuilderUrl.append("?");
        } else {
            stringBuilderUrl = stringBuilderUrl.append("&");
        }
        // The builder is changed in place, and that same builder is returned, so callers can chain
        // calls or reassign it.
        stringBuilderUrl = stringBuilderUrl.append(param);

        return stringBuilderUrl;
    }

}
