/*
 * Holds the fixed set of analytics event names, each paired with the readable label that gets
 * reported. getValue returns the label and toString delegates to it, so an EventName turns into
 * its label wherever it is converted to a String.
 */
package com.vellator.dfe.pacerstoolkit.analytics;

/**
 * The readable label, not the constant name, is the text that leaves the enum through getValue and
 * toString.
 */
public enum EventName {

    APP_INSTALLS("App Installs"),
    APP_UPGRADE("App Upgrade"),
    ACTIVE_USERS("Active Users"),
    SPLASH("Splash"),
    HOME_STORY_IMP("Home Story Imp"),
    HOME_STORY_CLICK("Home Story Click"),
    STORIES_DETAIL("Stories Detail"),
    STORIES_DETAIL_CTA("Stories Detail CTA"),
    TEAM_STORIES_CLICK("Team Stories Click"),
    TEAM_LATEST_FEED_CLICK("Team Latest Feed Click"),
    TEAM_STATS_TL_SWIPE("Team Stats TL Swipe"),
    TEAM_STATS_SPLITS("Team Stats Splits"),
    TEAM_STANDING("Team Standing"),
    TEAM_ROSTER("Team Roster"),
    TEAM_R_PLAYER_SCROLL("Team R Player Scroll"),
    TEAM_R_PLAYER_CLICK("Team R Player Click"),
    TEAM_R_COACH("Team R Coach"),
    GALLERY_IMG_DOWNLOAD("Gallery Img Download"),
    GALLERY_IMG_VIEWED("Gallery Img Viewed"),
    VIDEO_FEED_CONTROL("Video Feed Control"),
    PLAYER_DETAIL_INFO_SWIPE("Player Detail Info Swipe"),
    PLAYER_DETAIL_STATS_MLOGS("Player Detail Stats MLogs"),
    PLAYER_DETAIL_FEED_CLICK("Player Detail Feed Click"),
    /**
     * The label here matches the constant name exactly.
     */
    PSDK("PSDK"),
    PURSDK("PURSDK"),
    ARENA_EVENT_CLICK("Arena Event Click"),
    ARENA_EVENT_REMINDER("Arena Event Reminder"),
    ARENA_EVENT_TICKET("Arena Event Ticket"),
    SCHEDULE_EVENT_CLICK("Schedule Event Click"),
    SCHEDULE_EVENT_REMINDER("Schedule Event Reminder"),
    SCHEDULE_EVENT_TICKET("Schedule Event Ticket"),
    SCHEDULE_CALENDAR_ICON("Schedule Calendar Icon"),
    SCHEDULE_CALENDAR_VIEW("Schedule Calendar View"),

    HEADER_MENU("Header Menu"),
    TABBAR_MENU("Tabbar Menu"),
    BOTTOM_NAV_MENU("Bottom Nav Menu"),
    ACT_SETTINGS("Act Settings"),

    SCREEN_OPEN("Screen Open"),
    EULA("EULA"),
    FORCE_UPDATE("Force Update"),

    TM_PURCHASE_CHECKOUT_COMPLETE("TM Purchase Checkout Complete"),
    TM_PURCHASE_DISMISS_CHECKOUT("TM Purchase Dismiss Checkout"),
    TM_PURCHASE_START_CHECKOUT("TM Purchase Start Checkout"),
    TM_PURCHASE_START_SELECTION("TM Purchase Start Selection"),
    TM_PURCHASE_DISMISS_SELECTION("TM Purchase Dismiss Selection"),
    EVENT_DETAIL("Event Detail"),
    USER_LOGIN("User Login"),
    TM_PRESENCE("TM Presence"),
    ACT_NOTIFICATION("Act Notification"),
    ACT_PROFILE("Act Profile"),
    EVENT_STORIES_CLICK("Event Stories Click"),
    SCHEDULE_GAME_CLICK("Schedule Game Click"),
    SCHEDULE_GAME_REMINDER("Schedule Game Reminder"),
    SCHEDULE_GAME_TICKET("Schedule Game Ticket"),
    GAME_LINESCORE("Game Linescore"),
    GAME_SHOTCHART("Game Shotchart"),
    GAME_LEADERS("Game Leaders"),
    SHOTCHART_FULLVIEW("Shotchart Fullview"),
    GAME_PBP_VIDEO("Game PBP Video"),
    GAME_STORIES_CLICK("Game Stories Click"),
    GAME_FEED_CLICK("Game Feed Click"),
    /**
     * Labels are kept exactly as written, including mixed case such as the lowercase "from";
     * nothing normalizes them.
     */
    BUY_TICKETS_FROM_TICKETS("Buy Tickets from Tickets"),
    /**
     * These labels start in sentence case ("Voucher topup success") rather than the title case
     * most other labels use.
     */
    VOUCHER_TOPUP_SUCCESS("Voucher topup success"),
    VOUCHER_TOPUP_ERROR("Voucher topup error"),
    BARCODE("Barcode"),
    VOUCHER("Voucher"),
    MANAGE_WALLET("Manage Wallet"),
    SOCIAL_MEDIA("Social Media"),
    GAME_MEDIA("Game Media"),
    GAME_MENU("Game Menu"),
    /**
     * The label "Transcripts Locale" differs from the constant name TRANSCRIPTS_LOCAL.
     * EventName.valueOf needs "TRANSCRIPTS_LOCAL", not the label. The comma before the semicolon
     * is legal Java.
     */
    TRANSCRIPTS_LOCAL("Transcripts Locale"),;

    /**
     * This field is set only by the constructor, once for each constant, and is never reassigned
     * anywhere in this enum.
     */
    private String name;

    EventName(final String name) {
        this.name = name;
    }

    public String getValue() {
        return name;
    }

    /**
     * With this override, string concatenation and String.valueOf give the label, for example
     * APP_INSTALLS becomes "App Installs" rather than "APP_INSTALLS".
     */
    @Override
    public String toString() {
        return getValue();
    }
}
