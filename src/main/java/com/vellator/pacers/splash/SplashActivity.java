/*
 * Runs the launch screen: it starts background data syncs and image and video preloads, checks
 * remote config for forced or optional app updates, and then routes to the EULA, onboarding or
 * home screen. Routing is gated by four boolean fields: the splash timer, the principal API sync
 * LiveData, the trending-story filtering and the update check. Each of these paths sets its own
 * flag and then tries openNextActivity, so whichever finishes last triggers navigation, and
 * openNextActivity finishes the activity so that later attempts return early. onCreate also
 * applies remote database resets, initialises ContentStackApiManager, and performs a one-time
 * forced logout.
 */
package com.vellator.pacers.splash;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.models.eula.DFEEulaModel;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.team.DFETeamCallback;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.livegame.listener.LiveGameListener;
import com.vellator.dfe.pacerstoolkit.components.livegame.view.LiveGameView;
import com.vellator.dfe.pacerstoolkit.components.myticket.fortress.ResultCallback;
import com.vellator.dfe.pacerstoolkit.components.splash.PacersSplashView;
import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;
import com.vellator.dfe.pacerstoolkit.database.model.VideoDetail;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Resource;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Status;
import com.vellator.dfe.pacerstoolkit.network.listeners.IPacerDFEApiResponseListener;
import com.vellator.dfe.pacerstoolkit.network.listeners.PacerDFEResultReactiveCallback;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;
import com.vellator.dfe.pacerstoolkit.sync.managers.ContentStackApiManager;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.dfe.pacerstoolkit.utils.Utils;
import com.vellator.ignite.microsdk.component.ticketcontroller.TicketController;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.analytics.AnalyticsManager;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseFragmentActivity;
import com.vellator.pacers.eula.EulaActivity;
import com.vellator.pacers.forceupdate.ForceUpdateActivity;
import com.vellator.pacers.onBoarding.OnBoardingActivityKotlin;
import com.vellator.pacers.trending.service.CachingUtils;
import com.vellator.pacers.utils.AppSettings;
import com.vellator.pacers.utils.AppUtils;
import com.vellator.pacers.utils.Constants;
import com.vellator.pacers.utils.UtilsFun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SplashActivity extends BaseFragmentActivity {
    private static final String TAG = "SplashActivity";
    private Handler mHandler;
    private ErrorView mSplashErrorView;
    private Bundle extrasBundle;
    /**
     * Fires once after Constants.SPLASH_TIMEOUT, as posted in initRoute, and marks the minimum
     * splash time as elapsed. When no update dialog is showing, it checks all four gates itself
     * rather than calling openNextActivityIfReady, with the same result.
     */
    private final Runnable mRunnable = new Runnable()
    {
        public void run() {
            isSplashAnimationCompleted = true;
            if (alertDialog != null && alertDialog.isShowing()) {
                // If the upgrade dialog is still open, navigation waits until it is dismissed.
                // Navigation still waits for the data gates and for a dialog button or onResume to
                // set isCheckForAppUpdate.
                alertDialog.setOnDismissListener(dialogInterface -> openNextActivityIfReady());
            } else {
                if (isSplashAnimationCompleted && arePrincipalApisSynced && areTrendingStoriesFetched && isCheckForAppUpdate) {
                    openNextActivity();
                }
            }
        }
    };
    /**
     * Set only by mRunnable; when false, no path can open the next screen.
     */
    private boolean isSplashAnimationCompleted;
    /**
     * Set when the principal sync LiveData reports SUCCESS; it stays true for the rest of the
     * activity's life.
     */
    private boolean arePrincipalApisSynced;
    private LiveGameView liveGameView;
    /**
     * Set after the trending stories list has been filtered and handed to the precache calls,
     * whether or not any story passed the filter.
     */
    private boolean areTrendingStoriesFetched;
    private ArrayList<String> videoArrayList; // for storing video url links
    AnalyticsManager mAnalyticsManager;
    /**
     * Reused event property map for analytics; openScreenEvent clears it before filling it.
     */
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * JSON keys read from the "contentstack" object of the config integrations in
     * onConfigContentStackSDK.
     */
    public static final String CONTENT_STACK_APP_KEY = "app_key";
    public static final String CONTENT_STACK_DELIVERY_TOKEN_KEY = "delivery_token";
    public static final String CONTENT_STACK_ENVIRONMENT_KEY = "environment";
    /**
     * Preference key holding the last applied "db_reset" value from the config template fields.
     */
    public static final String DB_VERSION = "DB_VERSION";

    /**
     * Update gate. It is set on fetch failure, when no force screen or optional alert is needed,
     * by a dialog button, or in onResume after the store was opened. It stays false while the
     * optional dialog waits for a choice, and also after the force-update screen is opened.
     */
    private boolean isCheckForAppUpdate = false;
    private Context context;

    private String mVersionName;
    private String mAndroidStoreVersion;
    private AlertDialog alertDialog;
    /**
     * Marks that the accept button launched the upgrade link, so onResume lifts the update gate
     * when the user comes back.
     */
    private boolean openPlayStore = false;
    /**
     * Both are read from the locally cached EULA entry in checkEulaVersion and compared against
     * the stored "EULA_VERSION" in openNextActivity; they keep false and 0 when no entry exists.
     */
    private boolean mIsEulaVersionKeyPresent;
    private int mDFEeulaVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mAnalyticsManager = PacersApplication.getAnalyticsManager();
        context = this;
        // initRoute must run first: it creates mHandler and extrasBundle, which openNextActivity
        // and onDestroy use, and it starts the splash timer.
        initRoute();
        openScreenEvent();
        syncImportantApi();
        syncImportantApiOther();
        initViewComponents();
        initTrendingStory();
        checkForceAndNormalUpdate();
        getConfig();
        checkEulaVersion();
        initLiveGameObserver();
        checkPresenceLogin();

        // Runs after checkPresenceLogin, so on the first launch where "IS_APP_UPDATE" is unset,
        // the login flag written just above is overwritten with false by forceLogout.
        checkIfAppHasBeenUpdated();
    }

    /**
     * Records whether a logged-in ticket user also has member info. If the user is not logged in,
     * the preference is left untouched.
     */
    private void checkPresenceLogin() {
        boolean isUserLoggedIn = TicketController.Companion.isLoggedIn(context);
        if (isUserLoggedIn) {
            boolean isPacersLoggedIn = TicketController.Companion.getMemberInfo(context) != null;
            AppSettings.setBooleanPref("IS_USER_LOGGED_IN_WITH_PACERS", isPacersLoggedIn);
        }
    }

    /**
     * Creates a LiveGameView that is not attached to the layout, used only for its listener.
     * Today's game id is copied into the shared Constants.LIVE_GAME_ID, and a null schedule leaves
     * the previous value in place.
     */
    private void initLiveGameObserver() {
        liveGameView = new LiveGameView(this, null, 0);
        liveGameView.initComponent(this);

        liveGameView.setLiveGameListener(new LiveGameListener() {
            @Override
            public void onReceivedGameDetail(@Nullable @org.jetbrains.annotations.Nullable DFEScheduleModel dfeScheduleModel) {
                Log.e("called","todays game is "+dfeScheduleModel);
                if(dfeScheduleModel != null) {
                    Constants.LIVE_GAME_ID = dfeScheduleModel.getGameid();
                }
            }
        });
    }

    /**
     * Reads only the first cached EULA entry from the local database, so the result reflects
     * whatever was stored before this launch's fetchEula sync completes.
     */
    private void checkEulaVersion() {
        List list;
        list = DFEManager.getInst().getQueryManager().getDatabaseManager().getDBEntries(DFEEulaModel.class,null);

        if (list != null && list.size() > 0) {
            String custom_fields = ((DFEEulaModel)list.get(0)).getCustom_fields();
            mIsEulaVersionKeyPresent = UtilsFun.isEulaVersionKeyFound(custom_fields);
            mDFEeulaVersion = UtilsFun.getEulaVersion(custom_fields);
        }
    }

    private void checkForceAndNormalUpdate()
    {
        // On success with a non-empty list, the first config decides the update gate through
        // checkShowAppUpgradeAlert. On failure, the gate is lifted so that a network error does
        // not block launch.
        ApiManager.fetchConfig(new IPacerDFEApiResponseListener() {
            @Override
            public void onSuccess(List list) {
                if(list != null && list.size() > 0)
                {
                    DFEConfigModel dfeConfigModel = (DFEConfigModel) list.get(0);
                    if (dfeConfigModel != null) {
                        checkShowAppUpgradeAlert(dfeConfigModel);
                    }
                }
            }

            @Override
            public void onFailure(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                isCheckForAppUpdate = true;
                openNextActivityIfReady();
            }
        });
    }

    /**
     * Force update wins over the optional update. For example, installed "5.0.1" with
     * force_update.android "5.1.0" compares below zero and opens the force screen. With force
     * "5.0.0" but latest_version.android "5.2.0", the optional dialog is shown. Equal or newer
     * versions fall through and lift the gate.
     */
    private void checkShowAppUpgradeAlert(DFEConfigModel dfeConfigModel)
    {
        if (dfeConfigModel != null) {
            mVersionName = null;
            try {
                // If the package name lookup fails, mVersionName stays null and both checks are
                // skipped, so the gate is lifted below.
                mVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (mVersionName != null) {
                try {
                    JSONObject jsonObject = new JSONObject(dfeConfigModel.getIntegrations());
                    if (jsonObject.has("force_update")) {
                        JSONObject forceUpgradeObject = jsonObject.optJSONObject("force_update");
                        if (forceUpgradeObject != null) {
                            mAndroidStoreVersion = forceUpgradeObject.optString("android");
                            // optString can return the text "null" for a JSON null value, so both
                            // empty and "null" values are treated as "no version configured".
                            if (mAndroidStoreVersion.trim().length() > 0 && !mAndroidStoreVersion.equalsIgnoreCase("null")) {
                                int forceUpdateCompareResult = AppUtils.compareVersionNames(mVersionName, mAndroidStoreVersion);
                                if (forceUpdateCompareResult < 0) {
                                    showForceUpdateScreen();
                                    return;
                                }
                            }
                        }
                    }

                    if (jsonObject.has("latest_version")) {
                        JSONObject latestVersionObject = jsonObject.optJSONObject("latest_version");
                        if (latestVersionObject != null) {
                            String latestAndroidVersion = latestVersionObject.optString("android");
                            if (latestAndroidVersion.trim().length() > 0 && !latestAndroidVersion.equalsIgnoreCase("null")) {
                                int normalUpdateCompareResult = AppUtils.compareVersionNames(mVersionName, latestAndroidVersion);
                                if (normalUpdateCompareResult < 0) {
                                    // The preference key is the version string itself, so
                                    // declining "5.2.0" suppresses the dialog for that version
                                    // only, and a newer latest version asks again.
                                    boolean rememberDecisionForUpdateVersion = AppSettings.getBooleanPref(latestAndroidVersion);

                                    if (!rememberDecisionForUpdateVersion) {
                                        String message = latestVersionObject.optString("message");
                                        String ok = latestVersionObject.optString("accept_button");
                                        String cancel = latestVersionObject.optString("decline_button");
                                        String androidLink = latestVersionObject.optString("android_upgrade_link");
                                        String title = latestVersionObject.optString("title");

                                        // The dialog needs a message and at least one button
                                        // label; otherwise the user could not leave it, so the
                                        // gate is lifted instead.
                                        if (!TextUtils.isEmpty(message) && (!TextUtils.isEmpty(ok) || !TextUtils.isEmpty(cancel))) {
                                            showAppUpdateAlert(latestAndroidVersion, title, message, ok, cancel, androidLink);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Reached only when neither the force-update screen nor the optional alert was shown.
            // If fetchConfig fails or returns no config, this method never runs and the fetch
            // callback lifts the flag instead.
            isCheckForAppUpdate = true;
        }
    }

    /**
     * Replaces the whole task with ForceUpdateActivity and finishes the splash. The update gate is
     * never set on this path, so no pending callback can navigate past it.
     */
    public void showForceUpdateScreen() {
        Intent intent = new Intent(context, ForceUpdateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_up,R.anim.stay);
    }

    /**
     * Shows the non-cancelable optional upgrade dialog. Each button either lifts the update gate
     * itself or, after opening the store link, defers that to onResume.
     */
    public void showAppUpdateAlert(final String latestVersion, String titleText, String message, String okText, String cancelText, String link) {
        String title = titleText;
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        // Skips the dialog when the activity is already finishing, for example after navigation;
        // showing a window then would be useless.
        if (isFinishing()) {
            return;
        }

        View view = getWebViewForDialog(message);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButton(okText, (dialog, which) -> {
                    if (link != null && link.trim().length() > 0) {
                        try {
                            // The flag is set before startActivity; when no app can handle the
                            // link, the catch lifts the gate immediately instead of waiting for
                            // onResume.
                            openPlayStore = true;
                            Intent appStore = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            startActivity(appStore);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            isCheckForAppUpdate = true;
                            openNextActivityIfReady();
                        }
                    } else {
                        isCheckForAppUpdate = true;
                        openNextActivityIfReady();
                    }
                })
                .setNegativeButton(cancelText, (dialog, which) -> {
                    // Remembers the decline under the version key read in
                    // checkShowAppUpgradeAlert.
                    AppSettings.setBooleanPref(latestVersion, true);
                    dialog.cancel();

                    isCheckForAppUpdate = true;
                    openNextActivityIfReady();
                });

        // getWebViewForDialog returns null on any failure, and the message is then shown as plain
        // HTML-formatted text.
        if (view != null) {
            builder.setView(view);
        } else {
            builder.setMessage(Html.fromHtml(message));
        }

        alertDialog = builder.create();
        alertDialog.show();
        // Dialog buttons can be fetched only after show(), which is why the caps styling comes
        // after it.
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setAllCaps(false);
        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setAllCaps(false);
    }

    /**
     * Builds the dialog body from a layout with a WebView and wraps the configured message as the
     * HTML body, with an inline style for font, color and spacing.
     */
    private View getWebViewForDialog(String content) {
        try {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.layout_normal_update_layout, null);
            WebView webView = view.findViewById(R.id.web_content_text);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            webView.setVerticalScrollBarEnabled(true);
            webView.loadDataWithBaseURL("","<html>" +
                    "<style type='text/css'>@font-face { font-family: roboto_regular; src: url(\"file:///android_res/font/roboto_regular.ttf \"); } body {font-family:roboto_regular; color: #01152D; font-size:14; line-height: 21px ; list-style-position: inside;} a{color: #FF6200EE;}</style>" +
                    "<body >" + content + "</body></html>", "text/html", "UTF-8", null);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Starts background syncs (messages, teams, EULA, standings and, when a user id is stored,
     * user card details) with NetworkElseDatabase. None of them affect the navigation gates. If
     * any call throws, the catch retries messages and queries teams directly through DFEManager,
     * and both results are ignored.
     */
    private void syncImportantApiOther() {
        try {
            ApiManager apiManger = ApiManager.getInstance(PacersApplication.App());

            apiManger.fetchAllMessages(RequestType.NetworkElseDatabase);

            apiManger.fetchAllTeams(RequestType.NetworkElseDatabase);

            apiManger.fetchEula(RequestType.NetworkElseDatabase);

            apiManger.fetchAllMessages(RequestType.NetworkElseDatabase);

            // Standings are requested for the league, year and season stored in
            // ToolkitSharedPreference; the callback only logs completion.
            apiManger.fetchTeamStandingModelList(RequestType.NetworkElseDatabase, new PacerDFEResultReactiveCallback() {
                        @Override
                        public void onComplete(@Nullable @org.jetbrains.annotations.Nullable List list, @Nullable @org.jetbrains.annotations.Nullable ErrorModel error) {
                            super.onComplete(list, error);
                            Log.e("SplashActivity", "onComplete: Standing data sync");
                        }
                    }, ToolkitSharedPreference.getLeagueId(this),
                    ToolkitSharedPreference.getYear(this),
                    ToolkitSharedPreference.getSeasonId(this));

            // Card details are requested only when a "TM_ID" is stored. clearData blanks it on
            // forced logout, which skips this call.
            final String tmId = AppSettings.getStringPref("TM_ID");
            if (!TextUtils.isEmpty(tmId)){
                ApiManager.getInstance(this).getUserCardDetails(this,
                        tmId, PacersApplication.deviceId,
                        new ResultCallback() {
                            @Override
                            public void onComplete(List users, boolean b) {
                                Timber.e("onComplete: "+b);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();

            ApiManager.getInstance(this).fetchAllMessages(RequestType.NetworkElseDatabase);
            DFEManager.getInst(this).getQueryManager().getTeams(null,
                    ToolkitSharedPreference.getYear(this),
                    ToolkitSharedPreference.getLeagueId(this),
                    ToolkitSharedPreference.getSeasonId(this),
                    null,
                    null,
                    -1,
                    -1,
                    RequestType.NetworkElseDatabase,
                    new DFETeamCallback() {
                        @Override
                        public void onCompletion(@Nullable List<DFETeamModel> data, @Nullable ErrorModel error) {

                        }
                    });
        }
    }

    /**
     * Observes the principal sync state for this activity's lifecycle. This check does not test
     * the update gate, but openNextActivity returns early while that gate is still false.
     */
    private void syncImportantApi() {
        final ApiManager instance = ApiManager.getInstance(getApplicationContext());
        final LiveData<Resource<Boolean>> arePrincipalApisSynced = instance.arePrincipalApisSynced();
        arePrincipalApisSynced.observe(this, resourceString -> {
            // Loading and error statuses are ignored, so if the sync never succeeds, navigation
            // never happens from this screen.
            if (resourceString.getStatus() == Status.SUCCESS) {
                this.arePrincipalApisSynced = true;
                // whenever you call openNextActivity latest, it will open the next activity.
                if (isSplashAnimationCompleted && areTrendingStoriesFetched) {
                    openNextActivity();
                }
            }
        });
    }

    /**
     * Sends a screen-open event with fixed properties and a bare splash event; failures are only
     * printed so that analytics can never stop the launch.
     */
    private void openScreenEvent() {
        try {
            map.clear();
            map.put(PropertyName.NAME.toString(), ScreenName.SPLASH.toString());
            map.put(PropertyName.PARENT.toString(), "NA");
            map.put(PropertyName.LINK.toString(), "NA");
            map.put(PropertyName.TITLE.toString(), "NA");
            map.put(PropertyName.TYPE.toString(), "Native");

            mAnalyticsManager.trackEvent(EventName.SCREEN_OPEN.toString(), map);
            mAnalyticsManager.trackEvent(EventName.SPLASH.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared gate check used by update-related callbacks and onResume; navigation needs all four
     * flags.
     */
    private void openNextActivityIfReady() {
        if (isSplashAnimationCompleted && arePrincipalApisSynced && areTrendingStoriesFetched && isCheckForAppUpdate) {
            openNextActivity();
        }
    }

    /**
     * Decides the first screen from the stored EULA and onboarding flags, and forwards the launch
     * extras to it.
     */
    private void openNextActivity() {

        // Repeated calls are harmless: the first successful call finishes the activity, and every
        // later call stops here because isFinishing() is then true.
        if (!isCheckForAppUpdate || isFinishing()) {
            return;
        }
        finish();
        // Removes the splash timer in case navigation happened before it fired.
        mHandler.removeCallbacks(mRunnable);

        // The EULA is required again when the cached EULA carries a version key above the accepted
        // one. For example, cached version 3 against stored "EULA_VERSION" 2 shows the EULA even
        // if "IS_EULA_SHOWN" is true.
        final boolean isEulaUpdateRequired = mIsEulaVersionKeyPresent && mDFEeulaVersion > AppSettings.getIntPref("EULA_VERSION");
        final boolean isEulaShown = AppSettings.getBooleanPref("IS_EULA_SHOWN") && !isEulaUpdateRequired;

        // Order after the EULA: full onboarding, then game-schedule-only onboarding when the
        // V5_0_3 flag is missing, then radio-only onboarding, then home.
        if (isEulaShown) {
            if (!AppSettings.getBooleanPref("IS_ON_BOARDING_SHOWN")) {
                // showing onboarding screen, if eula is shown previously
                Intent intent = new Intent(this, OnBoardingActivityKotlin.class);
                intent.putExtras(extrasBundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
            }
            else if (AppSettings.getBooleanPref("IS_ON_BOARDING_SHOWN") &&
                    !AppSettings.getBooleanPref("IS_ON_BOARDING_SHOWN_V5_0_3")) {
                // showing onboarding screen, if eula is shown previously
                Intent intent = new Intent(this, OnBoardingActivityKotlin.class);
                intent.putExtras(extrasBundle);
                intent.putExtra("SHOW_ONLY_GAME_SCHEDULE", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
            } else if (AppSettings.getBooleanPref("IS_ON_BOARDING_SHOWN") &&
                    AppSettings.getBooleanPref("IS_ON_BOARDING_SHOWN_V5_0_3") &&
                    !AppSettings.getBooleanPref("IS_SHOW_BOARDING_RADIO")) {
                // showing onboarding screen, if eula is shown previously
                Intent intent = new Intent(this, OnBoardingActivityKotlin.class);
                intent.putExtras(extrasBundle);
                intent.putExtra("SHOW_ONLY_RADIO", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
            }
            else {
                // load home activity
                RouterManager.openScreen(SplashActivity.this, "pacers://screen/home_screen", extrasBundle, 0);
            }
        }
        else {
            //show EULA screen
            Intent intent = new Intent(this, EulaActivity.class);
            intent.putExtras(extrasBundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        }
        overridePendingTransition(R.anim.stay, R.anim.stay);
    }

    /**
     * The progress bar of the splash view is hidden. Load errors show their message in the error
     * view, and a later success hides it again.
     */
    private void initViewComponents() {
        PacersSplashView mPacersSplashView = findViewById(R.id.pacers_splash_view);
        mPacersSplashView.setProgressBarVisibility(false);
        mSplashErrorView = findViewById(R.id.splash_error_view);
        mPacersSplashView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object o) {
                mSplashErrorView.setVisibility(View.GONE);
            }

            @Override
            public void onComponentLoadError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                mSplashErrorView.setError(error.getMessage());
                mSplashErrorView.setErrorText(error.getMessage());
            }
        });
    }

    /**
     * Must run before any navigation path because it sets the handler and the extras used there.
     */
    private void initRoute() {
        // The extras bundle is never null, so the putExtras calls in openNextActivity always get a
        // bundle, even when the launch intent had no extras.
        extrasBundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        mHandler = new Handler(Looper.getMainLooper());
        // Posted on the main looper, so mRunnable runs on the UI thread, like the LiveData and
        // dialog callbacks that read the same flags.
        mHandler.postDelayed(mRunnable, Constants.SPLASH_TIMEOUT);
    }

   //getting top Stories list and passing them to precache service
    public void initTrendingStory() {
        // The callback passes the fetched list straight to filtering, which marks this gate done.
        ApiManager.getInstance(getApplication().getApplicationContext()).
                fetchTrendingStories(list -> {
            Log.e("SplashActivity", "initTrendingStory: "+ list.toString());
            getFilteredDataAndStartPreLoadingService(list);
        });
    }

    // passing filtered top Stories list with adding condition category-home and status-completed
    private void getFilteredDataAndStartPreLoadingService(List<TrendingStoryModel> trendingStoryModelList){
        // Only stories with category "home" and status "completed" are used: each one's image is
        // preloaded, and video stories with video details also add their HLS link. For example,
        // three home stories where two are completed and one of those is a video give two image
        // preloads and a one-item video list.
        videoArrayList = new ArrayList<>();
        for (int i = 0; i < trendingStoryModelList.size(); i++) {
            TrendingStoryModel trendingStoryModel = trendingStoryModelList.get(i);
            if (trendingStoryModel != null) {
                if (Utils.getInstance().nullCheckString(trendingStoryModel.getCategory()) && trendingStoryModel.getCategory().equalsIgnoreCase("home")) {
                    if (Utils.getInstance().nullCheckString(trendingStoryModel.getStatus()) && trendingStoryModel.getStatus().equalsIgnoreCase("completed")) {
                        preCacheTrendingImages(trendingStoryModel.getImage());

                        if (Utils.getInstance().nullCheckString(trendingStoryModel.getStoryType()) && trendingStoryModel.getStoryType().equalsIgnoreCase("Video")) {
                            VideoDetail videoDetail = trendingStoryModel.getVideoDetail();
                            if (videoDetail != null)
                                videoArrayList.add(videoDetail.getHlsLink());
                        }
                    }
                }
            }
        }
        preCacheTrendingVideo(videoArrayList);
        // The flag is set after precaching has only been started, so navigation does not wait for
        // downloads.
        areTrendingStoriesFetched = true;
        //whenever you call openNextActivity latest, it will open the next activity.
        if (arePrincipalApisSynced && isSplashAnimationCompleted && isCheckForAppUpdate) {
            openNextActivity();
        }
    }

    /**
     * Uses the application context so the preload is not tied to this short-lived activity's
     * lifecycle; RESOURCE stores the decoded resource on disk.
     */
    private void preCacheTrendingImages(String urlPath){
        Glide.with(PacersApplication.App()).load(urlPath).diskCacheStrategy(DiskCacheStrategy.RESOURCE).preload();
    }

    /**
     * Hands the whole list to CachingUtils at once, including when it is empty.
     */
    private void preCacheTrendingVideo(List<String> videoUrlLinkList){
        new CachingUtils(getApplicationContext()).preCacheVideo(getApplicationContext(), videoUrlLinkList);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Uses the first config entry for two independent steps: a database reset check and the
     * ContentStackApiManager setup. An empty or failed result skips both.
     */
    private void getConfig() {
        DFEManager.getInst().getQueryManager().getConfig(null ,RequestType.NetworkElseDatabase, new DFEResultCallback() {
            @Override
            public void onComplete(@Nullable List data, @Nullable ErrorModel error) {
                if (data != null && data.size() > 0) {
                    checkForDbFlush((DFEConfigModel) data.get(0));
                    onConfigContentStackSDK((DFEConfigModel)data.get(0));
                }
            }
        });
    }

    /**
     * Compares "db_reset" with the stored value. For example, stored 4 and config 5 flush and
     * store 5; stored 5 and config 5 just store 5 again; a stored -1 only records the config value
     * without flushing. A missing key or invalid JSON changes nothing.
     */
    private void checkForDbFlush(DFEConfigModel mConfig) {
        if (mConfig != null) {
            String templateFields = mConfig.getTemplate_fields();
            if (!TextUtils.isEmpty(templateFields)) {
                try {
                    JSONObject json = new JSONObject(templateFields);
                    if (json.has("db_reset")) {
                        int dbVersion = json.getInt("db_reset");
                        int previousVersion = AppSettings.getIntPref(DB_VERSION);
                        if (previousVersion != -1 && dbVersion > previousVersion) {
                            //flush db and store the version of db in preference
                            flushDb(dbVersion);//real db flush
                        } else {
                            //store the version of db in preference
                            AppSettings.setIntPref(DB_VERSION, dbVersion);//fake db flush
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Deletes all local DFE data first, then triggers a full sync only when online, and records
     * the version either way so that the same reset is not applied again.
     */
    private void flushDb(int version) {
        DFEManager.getInst().getQueryManager().deleteAllFromDatabase();
        //fetch all data from remote
        if (Utils.isNetworkAvailable(this)) {
            ApiManager.getInstance(this).syncAll(false, null);
        }
        //store the version of db in preference
        AppSettings.setIntPref(DB_VERSION, version);
    }

    /**
     * The SDK is configured only when a delivery token is present. getInstance is called with this
     * context before initContentStack, and missing keys arrive as empty strings from optString.
     */
    private void onConfigContentStackSDK(DFEConfigModel config) {
        try {
            JSONObject json = new JSONObject(config.getIntegrations());
            if (json.has("contentstack")) {
                JSONObject jsonObjectContentStack = json.optJSONObject("contentstack");
                if (jsonObjectContentStack != null) {
                    String apiKey = jsonObjectContentStack.optString(CONTENT_STACK_APP_KEY);
                    String deliveryToken = jsonObjectContentStack.optString(CONTENT_STACK_DELIVERY_TOKEN_KEY);
                    String environment = jsonObjectContentStack.optString(CONTENT_STACK_ENVIRONMENT_KEY);

                    if (!TextUtils.isEmpty(deliveryToken)) {
                        ContentStackApiManager.getInstance(this);
                        ContentStackApiManager.initContentStack(apiKey, deliveryToken, environment);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs a forced logout once, when "IS_APP_UPDATE" is not yet true. If anything throws, the
     * flag is reset to false so that the next launch tries again.
     */
    private void checkIfAppHasBeenUpdated() {
        try {
            if (!AppSettings.getBooleanPref("IS_APP_UPDATE")) {
                AppSettings.setBooleanPref("IS_APP_UPDATE", true);
                forceLogout();
            }
        } catch (Exception e) {
            Timber.e(e);
            AppSettings.setBooleanPref("IS_APP_UPDATE", false);
        }
    }

    /**
     * Logs out through TicketController only if a session exists, but always clears stored profile
     * and token data and both login flags. A failure resets "IS_APP_UPDATE" so that the logout is
     * retried on a later launch.
     */
    private void forceLogout() {
        try {
            Timber.e("forceLogout: ");
            if (TicketController.Companion.isLoggedIn(context)){
                TicketController.Companion.forceLogout(context);
            }
            PacersApplication.mPresenceUserLoggedClicked = true;
            clearData();
            AppSettings.setBooleanPref("IS_USER_LOGGED_IN",false);
            AppSettings.setBooleanPref("IS_USER_LOGGED_IN_WITH_PACERS",false);
            System.out.println("========================================TicketMaster Logout========================================");
        } catch (Exception e){
            Timber.e(e,"forceLogout: ");
            AppSettings.setBooleanPref("IS_APP_UPDATE", false);
        }
    }

    /**
     * Blanks stored user names and ids and resets the stored access and refresh tokens, with
     * expirations set to -1; errors are only logged.
     */
    public void clearData(){
        try {
            AppSettings.setStringPref("TM_EMAIL", "");
            AppSettings.setStringPref("TM_ID", "");
            AppSettings.setStringPref("TM_FNAME", "");
            AppSettings.setStringPref("TM_LNAME", "");
            AppSettings.setStringPref("FORTRESS_FNAME", "");
            AppSettings.setStringPref("FORTRESS_LNAME", "");
            AppSettings.setStringPref("FORTRESS_UID", "");

            SharedPreferences mPreferences = getSharedPreferences("authorization_tokens_shared_preferences_file", MODE_PRIVATE);
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString("archtics_referesh_token", "");
            editor.putString("archtics_access_token", "");
            editor.putLong("archtics_access_token_expiration", -1);
            editor.putString("archtics_member_id", "");
            editor.putString("host_referesh_token", "");
            editor.putString("host_access_token", "");
            editor.putLong("host_access_token_expiration", -1);
            // apply() writes asynchronously, so the cleared tokens reach disk after this method
            // returns.
            editor.apply();
        } catch (Exception e) {
            Timber.e(e,"clearData: ");
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending splash runnable so it does not outlive the activity
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    /**
     * Returning from the store link lifts the update gate. Without openPlayStore, resuming changes
     * nothing, because the other gates are handled by their own callbacks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(openPlayStore){
            isCheckForAppUpdate = true;
            openNextActivityIfReady();
        }
    }
}
