package com.vellator.dfe.pacerstoolkit.components.statsgrid.models;

/**
 * The team, season year, league and season a stats, roster or shot chart request is made for.
 */
public class PacersApiRequest {

    private final String pacersId;
    private final int year;
    private final String leagueId;
    private final String seasonId;

    public PacersApiRequest(String pacersId, int year, String leagueId, String seasonId) {
        this.pacersId = pacersId;
        this.year = year;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
    }

    public String getPacersId() {
        return pacersId;
    }

    public int getYear() {
        return year;
    }

    public String getLeagueId() {
        return leagueId;
    }
}
