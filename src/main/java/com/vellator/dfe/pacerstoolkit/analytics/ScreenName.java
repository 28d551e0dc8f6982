/*
 * Names of app screens, each paired with the readable label that analytics reports. getValue
 * returns the label and toString delegates to it, so converting a ScreenName to a String gives its
 * label.
 */
package com.vellator.dfe.pacerstoolkit.analytics;

public enum ScreenName {

    SPLASH("Splash"),
    HOME("Home"),
    LATEST("Latest"),
    ARTICLE_DETAIL("Article Detail"),
    GALLERY_DETAIL("Gallery Detail"),
    VIDEO_DETAIL("Video Detail"),
    STATS("Stats"),
    ROSTER("Roster"),
    COACH("Coach"),
    PLAYER_DETAIL("Player Detail"),
    /**
     * Only the first word of this label is capitalized ("Player more logs").
     */
    PLAYER_MORE_LOGS("Player more logs"),
    STANDINGS("Standings"),
    SHOP("Shop"),
    EVENTS("Events"),
    EVENT_DETAIL("Event Detail"),
    /**
     * The label "A-Z " ends with a space, and that space is part of the value returned by getValue
     * and toString.
     */
    A_Z("A-Z "),
    PARKING("Parking"),
    SETTINGS("Settings"),
    CAL_EVENTS("Cal Events"),
    INVALID_LINK("Invalid Link"),
    INTERNAL_WEBVIEW("Internal Webview"),
    SCHEDULE("Schedule"),
    STORIES_DETAIL("Stories Detail"),
    GAME("Game"),
    LEADERS("Leaders"),
    BUY_TICKETS("Buy Tickets"),
    VOUCHERS("Vouchers"),
    VOUCHER("Voucher"),
    WALLET_SETTINGS("Wallet Settings"),
    MY_WALLET("My Wallet"),
    WALLET_ACTIVITY("Wallet Activity"),
    WALLET("Wallet"),
    /**
     * The label is in sentence case, "Realtime transcripts standalone", unlike most title-case
     * labels here.
     */
    REALTIME_TRANSCRIPTS_STANDALONE("Realtime transcripts standalone");

    private String name;

    ScreenName(final String name) {
        this.name = name;
    }

    public String getValue() {
        return name;
    }

    @Override
    public String toString() {
        return getValue();
    }
}
