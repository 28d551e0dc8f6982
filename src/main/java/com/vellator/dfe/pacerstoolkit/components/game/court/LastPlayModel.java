/*
 * Holds the latest play of a game as CourtView's readPlays fills it and hands it to the
 * CourtListener: plain getters and setters over six fields. Strings start empty and numbers at 0.
 */
package com.vellator.dfe.pacerstoolkit.components.game.court;

/**
 * The latest play of a game: what happened, the team it is credited to, when, and the score after
 * it.
 */
public class LastPlayModel {

    private String description = "";
    /**
     * readPlays sets this from a map of the two teams' ids, so for a play of neither team it
     * becomes null rather than staying empty.
     */
    private String teamAbbreviation = "";
    private int period;
    private String clock = "";
    private int homeScore;
    private int visitorScore;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public int getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }

    public int getVisitorScore() {
        return visitorScore;
    }

    public void setVisitorScore(int visitorScore) {
        this.visitorScore = visitorScore;
    }
}
