package com.vellator.dfe.pacerstoolkit.components.game.transcript.model;

/**
 * Where a menu item shows: game names the games (e.g. "Show on Home Games", "Show on Live Home
 * Games"; a value holding "Live" means live games only) and location where the user must be
 * ("Within Region", "Outside Arena" or "Within Arena").
 */
public class Filters {

    private String game;
    private String location;

    public String getGame() {
        return game;
    }

    public String getLocation() {
        return location;
    }
}
