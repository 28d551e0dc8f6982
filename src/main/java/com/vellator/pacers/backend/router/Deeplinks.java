package com.vellator.pacers.backend.router;

/**
 * Every member is a public static final String, so nothing here needs an instance.
 */
public class Deeplinks {

    /**
     * Custom scheme shared by every full URI below; changing it changes all of them, e.g. HOME
     * would become <new scheme>://screen/home.
     */
    public static final String SCHEME = "pacers";

    /**
     * Host segment between the scheme and the path; INTERNAL_BROWSER_SCREEN is the one full URI
     * built without it.
     */
    public static final String HOST = "screen";

    /**
     * Web scheme names, so a parsed link's scheme can be told apart from SCHEME.
     */
    public static final String HTTP = "http";
    public static final String HTTPS = "https";
    /**
     * Host value "open", distinct from HOST; HOST_EXTERNAL and HOST_INTERNAL further down are two
     * more host values.
     */
    public static final String HOST_BRANCH_IO = "open";
    /**
     * Unlike the other PATH_ values this one has no leading slash, so it equals the bare segment
     * text rather than a path as a parsed URI reports it.
     */
    public static final String PATH_INTERNAL = "internal";
    public static final String PATH_EXTERNAL = "/external";
    public static final String PATH_PRESENCE = "/presence";

    public static final String HOME = SCHEME + "://" + HOST + "/home";

    //This is internal browser
    public static final String INTERNAL_BROWSER_SCREEN = SCHEME + "://external";

    /**
     * Bare paths, several of which are joined to SCHEME and HOST below to form the matching SCREEN
     * constant.
     */
    public static final String PATH_HOME_SCREEN = "/home_screen";
    public static final String PATH_INVALID_DEEP_LINK_ACTIVITY = "/invalid_deeplink_activity";
    public static final String PATH_INVALID_DEEP_LINK_FRAGMENT = "/invalid_deeplink_frag";
    public static final String PATH_INTERNAL_WEB_VIEW = "/internal_web_view";
    public static final String PATH_EXTERNAL_WEB_VIEW = "/external_web_view";
    public static final String PATH_GENERIC_WEB = "/generic_web_view";
    /**
     * SPLASH_SCREEN, ON_BOARDING_SCREEN and NO_INTERNET_SCREEN spell their paths as literals that
     * equal PATH_SPLASH, PATH_ON_BOARDING and PATH_NO_INTERNET further down, so a change to one
     * must be mirrored in the other.
     */
    public static final String SPLASH_SCREEN = SCHEME + "://" + HOST + "/splash";
    public static final String PATH_NOTIFICATION_CENTER = "/notification_center";
    public static final String NOTIFICATION_CENTER_SCREEN = SCHEME + "://" + HOST + PATH_NOTIFICATION_CENTER;
    public static final String ON_BOARDING_SCREEN = SCHEME + "://" + HOST + "/onboarding";
    public static final String NO_INTERNET_SCREEN = SCHEME + "://" + HOST + "/no_internet";
    public static final String PATH_FORCE_UPDATE = "/force_update";
    public static final String FORCE_UPDATE_SCREEN = SCHEME + "://" + HOST + PATH_FORCE_UPDATE;

    public static final String HOME_SCREEN = SCHEME + "://" + HOST + PATH_HOME_SCREEN;
    public static final String INTERNAL_WEB_VIEW_SCREEN = SCHEME + "://" + HOST + PATH_INTERNAL_WEB_VIEW;
    public static final String EXTERNAL_WEB_VIEW_SCREEN = SCHEME + "://" + HOST + PATH_EXTERNAL;
    public static final String GENERIC_WEB_VIEW_SCREEN = SCHEME + "://" + HOST + PATH_GENERIC_WEB;

    public static final String INVALID_DEEP_LINK_FRAGMENT_SCREEN = SCHEME + "://" + HOST + PATH_INVALID_DEEP_LINK_FRAGMENT;
    public static final String INVALID_DEEP_LINK_ACTIVITY_SCREEN = SCHEME + "://" + HOST + PATH_INVALID_DEEP_LINK_ACTIVITY;

    //This is External Browser screen
    public static final String PATH_BROWSER_EXTERNAL = "/browser/external";
    /**
     * Two-segment browser paths, distinct from the single-segment PATH_EXTERNAL and PATH_INTERNAL.
     */
    public static final String PATH_BROWSER_INTERNAL = "/browser/internal";
    /**
     * Ends in /game/details, unlike PATH_GAME_DETAILS_SCREEN further down, which ends at /game.
     */
    public static final String GAME_DETAILS_SCREEN = SCHEME + "://" + HOST + "/game/details";
    public static final String FULL_SHOTS_SCREEN = SCHEME + "://" + HOST + "/shot";

    /**
     * These detail URIs repeat their paths as literals that the PATH_ constants below also hold,
     * e.g. FEED_DETAILS_SCREEN ends in the value of PATH_ARTICLE_DETAILS.
     */
    public static final String FEED_DETAILS_SCREEN = SCHEME + "://" + HOST + "/article";
    public static final String EVENTS_DETAILS_SCREEN = SCHEME + "://" + HOST + "/event_detail";
    public static final String VIDEO_DETAILS_SCREEN = SCHEME + "://" + HOST + "/video";
    public static final String GALLERY_DETAILS_SCREEN = SCHEME + "://" + HOST + "/gallery";
    /**
     * PARKING_SCREEN is built from this path; PATH_TICKET_PARKING (/ticket/parking) is a separate
     * path.
     */
    public static final String PATH_PARKING = "/arena/parking";
    public static final String PATH_EVENT_DETAILS = "/event_detail";
    public static final String PATH_VIDEO_DETAILS = "/video";
    public static final String PATH_ARTICLE_DETAILS = "/article";
    public static final String PATH_GAME_DETAILS = "/game/details";
    public static final String PATH_GAME_TICKETS = "/ticket/game_tickets";

    /**
     * PATH_GAME is a prefix of every other /game path here, and PATH_TICKET and PATH_WALLET prefix
     * their sub-paths too, so a startsWith test on the short form would also match the longer
     * ones; exact equality keeps them apart.
     */
    public static final String PATH_GAME = "/game";
    public static final String PATH_TICKET = "/ticket";
    public static final String PATH_WALLET = "/wallet";
    public static final String PATH_WALLET_ACTIVITY = "/wallet/activity";
    public static final String PATH_WALLET_MANAGE = "/wallet/manage_wallet";
    public static final String PATH_MY_WALLET = "/wallet/my_wallet";
    public static final String PATH_MY_TICKETS = "/ticket/my_tickets";
    public static final String PATH_VOUCHERS = "/ticket/vouchers";
    public static final String PATH_TICKET_PARKING = "/ticket/parking";

    public static final String PATH_GALLERY_DETAILS = "/gallery";

    public static final String PATH_FULL_SHOT = "/shot";

    public static final String PATH_SCHEDULE_LIST = "/schedule";

    /**
     * PATH_ARENA is a prefix of PATH_EVENTS, PATH_ATOZ and PATH_PARKING.
     */
    public static final String PATH_ARENA = "/arena";
    public static final String PATH_EVENTS = "/arena/events";

    public static final String PATH_ATOZ = "/arena/atoz";

    /**
     * Team paths nest as /team, then /team/roster, then /team/roster/players or
     * /team/roster/coaches.
     */
    public static final String PATH_TEAM = "/team";
    public static final String PATH_LATEST = "/team/latest";
    public static final String PATH_ROSTER = "/team/roster";
    public static final String PATH_PLAYERS = "/team/roster/players";
    public static final String PATH_COACHES = "/team/roster/coaches";
    public static final String PATH_STANDINGS = "/team/standings";
    public static final String PATH_STATS = "/team/stats";
    public static final String PATH_SOCIAL = "/team/social";
    public static final String PATH_PLAYERSHOP = "/team/roster/player/shop";

    /**
     * Player and coach detail paths share the pattern /team/roster/<player or coach>/<tab>.
     */
    public static final String PATH_PLAYERSTATS = "/team/roster/player/stats";
    public static final String PATH_PLAYERINFO = "/team/roster/player/info";
    public static final String PATH_PLAYERFEEDS = "/team/roster/player/feed";
    public static final String PATH_PLAYERBIO = "/team/roster/player/bio";

    public static final String PATH_COACHSTATS = "/team/roster/coach/stats";
    public static final String PATH_COACHINFO = "/team/roster/coach/info";
    public static final String PATH_COACHFEEDS = "/team/roster/coach/feed";
    public static final String PATH_COACHBIO = "/team/roster/coach/bio";

    // Main Tabs
    public static final String ARENA_EVENTS_SCREEN = SCHEME + "://" + HOST + "/arena/events";
    /**
     * Built from PATH_PARKING, while its neighbours repeat their paths as literals.
     */
    public static final String PARKING_SCREEN = SCHEME + "://" + HOST + PATH_PARKING;
    public static final String ATOZ_SCREEN = SCHEME + "://" + HOST + "/arena/atoz";
    public static final String AREANA_SCREEN = SCHEME + "://" + HOST + "/arena";

    public static final String LATEST_SCREEN = SCHEME + "://" + HOST + "/team/latest";
    public static final String TEAM_SCREEN = SCHEME + "://" + HOST + "/team";
    public static final String PLAYERSHOP_SCREEN = SCHEME + "://" + HOST + "/team/roster/player/shop";
    public static final String PLAYERS_SCREEN = SCHEME + "://" + HOST + "/team/roster/players";
    public static final String COACHES_SCREEN = SCHEME + "://" + HOST + "/team/roster/coaches";
    public static final String STANDINGS_SCREEN = SCHEME + "://" + HOST + "/team/standings";
    public static final String STATS_SCREEN = SCHEME + "://" + HOST + "/team/stats";
    public static final String SOCIAL = SCHEME + "://" + HOST + "/team/social";

    public static final String PLAYERSTATS_SCREEN = SCHEME + "://" + HOST + "/team/roster/player/stats";
    public static final String PLAYERINFO_SCREEN = SCHEME + "://" + HOST + "/team/roster/player/info";
    public static final String PLAYERFEEDS_SCREEN = SCHEME + "://" + HOST + "/team/roster/player/feed";
    public static final String PLAYERRBIO_SCREEN = SCHEME + "://" + HOST + "/team/roster/player/bio";

    public static final String COACHSTATS_SCREEN = SCHEME + "://" + HOST + "/team/roster/coach/stats";
    public static final String COACHIFO_SCREEN = SCHEME + "://" + HOST + "/team/roster/coach/info";
    public static final String COACHEFEEDS_SCREEN = SCHEME + "://" + HOST + "/team/roster/coach/feed";
    public static final String COACHBIO_SCREEN = SCHEME + "://" + HOST + "/team/roster/coach/bio";


    public static final String ROSTERS_SCREEN = SCHEME + "://" + HOST + "/team/roster";

    /**
     * ACCOUNT_SCREEN and SETTING_SCREEN share their paths with PATH_ACCOUNT and PATH_SETTING
     * below, written as literals in both places.
     */
    public static final String ACCOUNT_SCREEN = SCHEME + "://" + HOST + "/account/profile";
    public static final String SETTING_SCREEN = SCHEME + "://" + HOST + "/account/settings";
    public static final String SCHEDULE_LIST_SCREEN = SCHEME + "://" + HOST + PATH_SCHEDULE_LIST;

    /**
     * PATH_WALLET_LOGIN_SCREEN further down repeats this path as a literal.
     */
    public static final String PATH_SSO = "/login/sso";
    public static final String PATH_ACTIVITY = "/activity";
    public static final String PATH_ACCOUNT = "/account/profile";
    public static final String PATH_SETTING = "/account/settings";

    /**
     * PATH_SEASON_RECAP is a prefix of the three recap sub-paths; each has a matching PATH_RECAP_
     * screen URI built from it.
     */
    public static final String PATH_SEASON_RECAP = "/season_recap";
    public static final String PATH_SEASON_RECAP_STATS = "/season_recap/stats";
    public static final String PATH_SEASON_RECAP_GAME = "/season_recap/games";
    public static final String PATH_SEASON_RECAP_LEADERS = "/season_recap/leaders";


    public static final String PATH_GAME_PLAYS = "/game/plays";
    public static final String PATH_GAME_PREVIEW = "/game/preview";
    public static final String PATH_GAME_STATS = "/game/stats";

    public static final String PATH_GAME_SOCIAL = "/game/social";
    public static final String PATH_GAME_FEEDS = "/game/feeds";
    public static final String PATH_GAME_LATEST = "/game/latest";

    /**
     * These four are built from the PATH_GAME_ constants, so they follow any change to those
     * paths.
     */
    public static final String GAME_FEEDS_SCREEN = SCHEME + "://" + HOST + PATH_GAME_FEEDS;
    public static final String GAME_PLAYS_SCREEN = SCHEME + "://" + HOST + PATH_GAME_PLAYS;

    public static final String GAME_STATS_SCREEN = SCHEME + "://" + HOST + PATH_GAME_STATS;
    public static final String GAME_PREVIEW_SCREEN = SCHEME + "://" + HOST + PATH_GAME_PREVIEW;

    public static final String WALLET_ACTIVITY_SCREEN = SCHEME + "://" + HOST + PATH_WALLET_ACTIVITY;
    public static final String WALLET_MANAGE_SCREEN = SCHEME + "://" + HOST + PATH_WALLET_MANAGE;

    public static final String TICKET_SCREEN = SCHEME + "://" + HOST + PATH_TICKET;
    public static final String TICKET_PARKING_SCREEN = SCHEME + "://" + HOST + PATH_TICKET_PARKING;
    public static final String VOUCHERS_SCREEN = SCHEME + "://" + HOST + PATH_VOUCHERS;

    public static final String PATH_REALTIME_TRANSCRIPTS = "/realtime_transcripts";
    public static final String PATH_REALTIME_TRANSCRIPTS_SCREEN = SCHEME + "://" + HOST + PATH_REALTIME_TRANSCRIPTS;


    public static final String PATH_SPLASH = "/splash";
    public static final String PATH_HOME = "/home";
    public static final String PATH_ON_BOARDING = "/onboarding";
    public static final String PATH_NO_INTERNET = "/no_internet";
    public static final String PATH_GAME_DETAILS_SCREEN = SCHEME + "://" + HOST + "/game";
    /**
     * PATH_SCHEDULE_LIST (/schedule) is a prefix of both; the two full URIs below repeat these
     * paths as literals.
     */
    public static final String PATH_SCHEDULE_GAMES = "/schedule/game";
    public static final String PATH_SCHEDULE_EVENTS = "/schedule/event";
    public static final String PATH_SCHEDULE_GAMES_SCREEN = SCHEME + "://" + HOST + "/schedule/game";
    public static final String PATH_SCHEDULE_EVENTS_SCREEN = SCHEME + "://" + HOST + "/schedule/event";
    public static final String PATH_WALLET_DETAILS_SCREEN = SCHEME + "://" + HOST + PATH_WALLET;
    public static final String PATH_RECAP_SCREEN = SCHEME + "://" + HOST + PATH_SEASON_RECAP;

    /**
     * Its literal path equals PATH_GAME_TICKETS.
     */
    public static final String PATH_TICKET_BUY_TICKET_SCREEN = SCHEME + "://" + HOST + "/ticket/game_tickets";
    public static final String PATH_WALLET_LOGIN_SCREEN = SCHEME + "://" + HOST + "/login/sso";

    public static final String PATH_RECAP_GAME_SCREEN = SCHEME + "://" + HOST + PATH_SEASON_RECAP_GAME;
    public static final String PATH_RECAP_STATS_SCREEN = SCHEME + "://" + HOST + PATH_SEASON_RECAP_STATS;
    public static final String PATH_RECAP_LEADERS_SCREEN = SCHEME + "://" + HOST + PATH_SEASON_RECAP_LEADERS;

    public static final String PATH_BARCODE = "/barcode";
    public static final String PATH_BARCODE_SCREEN = SCHEME + "://" + HOST + PATH_BARCODE;


    /**
     * Its literal path equals PATH_PURCHASE_TICKET below.
     */
    public static final String PURCHASE_TICKET_SCREEN = SCHEME + "://" + HOST + "/purchase_ticket";

    /* Host constant */
    public static final String HOST_EXTERNAL = "external";
    /**
     * HOST_INTERNAL has the same text as PATH_INTERNAL, and HOST_EXTERNAL equals the host part of
     * INTERNAL_BROWSER_SCREEN.
     */
    public static final String HOST_INTERNAL = "internal";

    public static final String PATH_PURCHASE_TICKET = "/purchase_ticket";
    public static final String PRESENCE_SCREEN = SCHEME + "://" + HOST + PATH_PRESENCE;

}
