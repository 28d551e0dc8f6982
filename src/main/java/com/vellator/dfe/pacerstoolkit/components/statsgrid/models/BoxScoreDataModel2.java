package com.vellator.dfe.pacerstoolkit.components.statsgrid.models;

import java.util.List;

/**
 * A team's box score laid out for its grid: the player names, and the values column by column
 * (each column one stat, holding every player's value in the names' order).
 */
public class BoxScoreDataModel2 {

    private final List<String> playerNames;
    private final List<String> playerStats;

    public BoxScoreDataModel2(List<String> playerNames, List<String> playerStats) {
        this.playerNames = playerNames;
        this.playerStats = playerStats;
    }

    public List<String> getPlayerNames() {
        return playerNames;
    }

    public List<String> getPlayerStats() {
        return playerStats;
    }
}
