package com.vellator.pacers;

import android.app.Application;
import android.provider.Settings;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.urbanairship.UAirship;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.pacerstoolkit.components.myticket.fortress.FortressApiHelper;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;
import com.vellator.dfe.pacerstoolkit.utils.Constants;
import com.vellator.pacers.backend.analytics.AnalyticsManager;

import java.io.File;

/**
 * The app's application class. On create it loads the DFE config (assets/appconfig.json), starts
 * the push SDK and the data syncs the splash waits for, and asks for the Fortress address. The
 * static fields are the app-wide state the screens share.
 */
public class PacersApplication extends Application {

    /**
     * Room for the media cache the radio player and the onboarding videos share.
     */
    private static final long MEDIA_CACHE_SIZE = 100 * 1024 * 1024;

    private static PacersApplication mInstance;
    private static AnalyticsManager mAnalyticsManager;

    /**
     * The device's id, sent to the member APIs and used in web links of signed-out users.
     */
    public static String deviceId;
    /**
     * The screen the trending stories were opened from ("Team" or "Game").
     */
    public static String StoriesFrom = "";
    public static boolean bottomMenuTicketSelected = false;
    /**
     * True between an activity's pause and the next resume (ActivityLifecycleObserver).
     */
    public static boolean isBackground = false;
    public static boolean mPresenceUserLoggedClicked = false;
    public static SimpleCache simpleCache;

    public static PacersApplication App() {
        return mInstance;
    }

    public static AnalyticsManager getAnalyticsManager() {
        return mAnalyticsManager;
    }

    @Override
    public void onCreate() {
        // The DFE manager must exist before the syncs and the Fortress lookup, which query
        // through it.
        super.onCreate();
        mInstance = this;
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        mAnalyticsManager = new AnalyticsManager();

        initDFE();
        initAirship();
        initSyncManager();
        FortressApiHelper.getFortressBaseUrl();
        initMediaCache();
    }

    /**
     * A game opened before the splash runs subscribes with appconfig.json's PubNub key; the DFE
     * config's pubnub block replaces it when the splash loads the live game.
     */
    private void initDFE() {
        DFEManager.init(this);
        Constants.PUBNUB_SUB_KEY = DFEManager.getInst().getConfig().getPubnub_subscribe_key();
    }

    private void initAirship() {
        UAirship.takeOff(this);
    }

    /**
     * The principal syncs (config, menus, teams, schedules, stories) open the splash's gate; the
     * full sync fills the rest of the stored data.
     */
    private void initSyncManager() {
        ApiManager apiManager = ApiManager.getInstance(this);
        apiManager.syncForegroundBackgroundApis();
        apiManager.syncAll(false, null);
    }

    private void initMediaCache() {
        simpleCache = new SimpleCache(new File(getCacheDir(), "media"),
                new LeastRecentlyUsedCacheEvictor(MEDIA_CACHE_SIZE), new StandaloneDatabaseProvider(this));
    }
}
