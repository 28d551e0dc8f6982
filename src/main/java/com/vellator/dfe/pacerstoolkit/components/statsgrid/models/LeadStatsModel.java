/*
 * Value holder for one leader entry as the leaders mapper builds it. It holds the player id, the
 * display name (first and last names joined), the headshot address, and the stat value already
 * scaled for display, such as a percentage out of 100.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid.models;

/**
 * A player leading one stat, with his value in it.
 */
public class LeadStatsModel {

    private final String playerId;
    private final String playerName;
    private final String headshotUrl;
    private final float value;

    public LeadStatsModel(String playerId, String playerName, String headshotUrl, float value) {
        this.playerId = playerId;
        this.playerName = playerName;
        this.headshotUrl = headshotUrl;
        this.value = value;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getHeadshotUrl() {
        return headshotUrl;
    }

    public float getValue() {
        return value;
    }
}
