package com.vellator.dfe.pacerstoolkit.components.statsgrid.models;

import java.util.List;

/**
 * One player's line of a box score: his name and his values in the box score's column order.
 */
public class BoxScoreDataModel {

    private final String playerName;
    private final List<String> stats;

    public BoxScoreDataModel(String playerName, List<String> stats) {
        this.playerName = playerName;
        this.stats = stats;
    }

    public String getPlayerName() {
        return playerName;
    }

    public List<String> getStats() {
        return stats;
    }
}
