package com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.data;

/**
 * One row of the team comparison: a figure, each team's value as shown, and each team's share of
 * the two values (they add up to 1) with its colour for the bar.
 */
public class TeamComparisonModel {

    private final String title;
    private final String visitorValue;
    private final String homeValue;
    private final float visitorShare;
    private final String visitorColor;
    private final String homeColor;

    public TeamComparisonModel(String title, String visitorValue, String homeValue, float visitorShare,
                               String visitorColor, String homeColor) {
        this.title = title;
        this.visitorValue = visitorValue;
        this.homeValue = homeValue;
        this.visitorShare = visitorShare;
        this.visitorColor = visitorColor;
        this.homeColor = homeColor;
    }

    public String getTitle() {
        return title;
    }

    public String getVisitorValue() {
        return visitorValue;
    }

    public String getHomeValue() {
        return homeValue;
    }

    public float getVisitorShare() {
        return visitorShare;
    }

    public float getHomeShare() {
        return 1f - visitorShare;
    }

    public String getVisitorColor() {
        return visitorColor;
    }

    public String getHomeColor() {
        return homeColor;
    }
}
