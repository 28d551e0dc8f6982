package com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.data;

/**
 * A team of the season as the game centre names and colours it.
 */
public class TeamDetailModel {

    private String teamId;
    private String teamAbbreviation;
    private String teamName;
    // the team's colour, e.g. "#002D62"
    private String color;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamAbbreviation() {
        return teamAbbreviation;
    }

    public void setTeamAbbreviation(String teamAbbreviation) {
        this.teamAbbreviation = teamAbbreviation;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
