/*
 * Labels for the screen an event came from; getValue and toString both return the readable label.
 */
package com.vellator.dfe.pacerstoolkit.analytics;

public enum ParentScreenName {

    TEAM("Team"),
    GAME("Game"),
    DEEPLINK("Deeplink"),
    LATEST("Latest"),
    TEAM_STATS("Team Stats"),
    GAME_STATS("Game Stats"),
    ROSTER("Roster"),
    PLAYER_DETAIL("Player Detail"),
    ARENA("Arena"),
    SCHEDULE("Schedule"),
    ACCOUNT("Account"),
    /**
     * The label is "Game Recap" although the constant is just RECAP.
     */
    RECAP("Game Recap"),
    TICKETS("Tickets");

    private String name;

    ParentScreenName(final String name) {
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
