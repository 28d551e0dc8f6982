package com.vellator.dfe.pacerstoolkit.components.game.court;

import java.io.Serializable;

/**
 * One field goal attempt of a game as the shot chart plots it: who shot, when, where on the court
 * (in the play-by-play's units: x from -250 to 250 across the court, y from -47.5 at the baseline
 * towards half court, the basket at 0,0) and whether it was missed. A new ShotModel stands for no
 * shot: its event id is 0. It is Serializable so a screen can hand the selected shot on.
 */
public class ShotModel implements Serializable {

    private int eventId;
    private String playerName = "";
    private String playerNumber = "";
    private String teamAbbreviation = "";
    private int period;
    private String clock = "";
    private String description = "";
    private int courtX;
    private int courtY;
    private boolean missed;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(String playerNumber) {
        this.playerNumber = playerNumber;
    }

    public String getTeamAbbreviation() {
        return teamAbbreviation;
    }

    public void setTeamAbbreviation(String teamAbbreviation) {
        this.teamAbbreviation = teamAbbreviation;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getClock() {
        return clock;
    }

    public void setClock(String clock) {
        this.clock = clock;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCourtX() {
        return courtX;
    }

    public void setCourtX(int courtX) {
        this.courtX = courtX;
    }

    public int getCourtY() {
        return courtY;
    }

    public void setCourtY(int courtY) {
        this.courtY = courtY;
    }

    public boolean isMissed() {
        return missed;
    }

    public void setMissed(boolean missed) {
        this.missed = missed;
    }
}
