/*
 * Gathers string keys, labels and numeric values referenced across the app. Several fields are not
 * final, so they act as global mutable state that any class can read and overwrite, such as the
 * live game ID, the stream URL and the radio-playing flag. A private constructor blocks instances,
 * and every member is static.
 */
package com.vellator.pacers.utils;

public class Constants {

    public static final String  DEEPLINK = "DEEPLINK";
    public static final String  WEB = "Web";
    public static final String  NATIVE = "Native";

    public static final String  CLOSE_ICON_TEXT = "CLOSE_ICON_TEXT";
    public static final String  LOAD_URL = "url_to_load";
    public static final String  EVENT_ID = "event_id";
    public static final String  FEED_ID = "feed_id";
    /**
     * Unlike the keys around them, GAME_CODE and GAME_ID are not final and can be reassigned at
     * runtime.
     */
    public static String GAME_CODE = "game_code";
    public static String GAME_ID = "game_id";
    /**
     * These start empty and, being non-final, hold whatever value code last assigned. The radio
     * flag starts false.
     */
    public static String LIVE_GAME_ID = "";
    public static String LIVE_GAME_STREAM_URL = "";
    public static boolean IS_RADIO_PLAYING = false;
    public static final String  FROM_SCREEN = "FROM_SCREEN";
    public static final String  TAB_NAME = "TAB_NAME";

    public static final String  PLAYER_INFO_ID = "pid";
    public static final String  PLAYER_INFO_NAME = "PLAYER_NAME";
    public static final String  PARENT_NAME = "PARENT_NAME";

    public static final String  N_ID = "nid";
    public static final String  GAME_SHOTCHART_SCREEN_FULL = "Full";
    public static final String  GAME_SHOTCHART_SCREEN_HALF = "Half";
    public static final String  GAME_SHOTCHART_MISSED = "Missed";

    public static final String  ANALYTICS_CS_VIDEO = "CS Video";
    public static final String  ANALYTICS_CS_ARTICLE = "CS Article";
    public static final String  ANALYTICS_CS_GALLERY = "CS Gallery";
    public static final String  ANALYTICS_CS_WEB_URL = "CS WebURL";

    public static final String  IS_ARTICLE = "IS_ARTICLE";
    public static final String  IS_EVENT = "IS_EVENT";

    public static final String  EULA_VERSION = "EULA_VERSION";

    /**
     * Names the shared preferences file that Prefs opens. Changing it points every preference read
     * and write at a different file, and values stored under the old name are no longer seen.
     */
    public static final String  PREFS_KEY = "PACERS_PREFERENCE";
    public static final int SPLASH_TIMEOUT = 3000;
    public static final int REQUEST_CALENDER_PERMISSIONS = 1233;

    public static final String GAME_LOG_LIS_ID = "GAME_LOG_LIST_ID";

    public static final String IS_ON_BOARDING_SHOWN = "IS_ON_BOARDING_SHOWN";
    public static final String IS_APP_UPDATE = "IS_APP_UPDATE";
    /**
     * Same string as AppSettings.IS_EULA_SHOWN, so either constant names the same key.
     */
    public static final String IS_EULA_SHOWN = "IS_EULA_SHOWN";
    /**
     * Mutable flag, false until code assigns it.
     */
    public static boolean IS_APP_UPGRADED = false;
    public static final String SHOW_ONLY_RADIO = "SHOW_ONLY_RADIO";
    public static final String IS_SHOW_BOARDING_RADIO = "IS_SHOW_BOARDING_RADIO";
    public static final String IS_ON_BOARDING_SHOWN_V5_0_3 = "IS_ON_BOARDING_SHOWN_V5_0_3";
    public static final String IS_SHOW_GAME_BOARDING_SHOWN = "IS_SHOW_GAME_BOARDING_SHOWN";
    public static final String SHOW_ONLY_GAME_SCHEDULE = "SHOW_ONLY_GAME_SCHEDULE";

    /**
     * These two key names are non-final and, like isShowing below, can be reassigned.
     */
    public static String NO_SIGNAL_MESSAGE = "NO_SIGNAL_MESSAGE";
    public static String NO_SIGNAL_DURATION = "NO_SIGNAL_DURATION";
    public static boolean isShowing = true;
    public static final String ARTICLE_FEED_MODEL = "ARTICLE_FEED_MODEL";
    public static final String FEATURE_FEED_CONTENT_STACK_VIDEO = "FEATURE_FEED_CONTENT_STACK_VIDEO";
    public static final String FEATURE_FEED_CONTENT_STACK_GALLERY = "FEATURE_FEED_CONTENT_STACK_GALLERY";
    public static final String FEATURE_FEED_CONTENT_STACK_ARTICLE = "FEATURE_FEED_CONTENT_STACK_ARTICLE";


    // Game state
    public static final String GAME_STATE_PAST = "Past";
    public static final String GAME_STATE_LIVE = "Live";

    public static final String GAME_STATE_UPCOMING = "Upcoming";

    public static final int ACTIVE_USER_EVENT = 5000;


    /**
     * Nested holder for message key names.
     */
    public static class KEY {
        public static final String DEEPLINK_EULA_MESSAGE_KEY = "eula_decline_msg";
        public static final String DEEPLINK_MESSAGE_KEY = "deeplink_message";
        public static final String NO_DATA_FOUND = "no_data_found";

    }


    /**
     * In java.text date pattern syntax, MMM is the abbreviated month name, so parsing depends on
     * the locale's month names. HH is the 24-hour clock.
     */
    public static final String UTC_DATE_FORMAT = "yyyy-MMM-dd HH:mm:ss";
    public static final String DFE_SCHEDULE_MODEL = "dfeScheduleModel";

    // private constructor to prevent instances
    private Constants() {
    }

    public static String TRENDING_STORIES = "trending_stories";
    /**
     * Evaluates to 10 at compile time.
     */
    public static final int STORY_LIMIT = 5+5;
}
