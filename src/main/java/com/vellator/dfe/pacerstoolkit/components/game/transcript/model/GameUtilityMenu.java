package com.vellator.dfe.pacerstoolkit.components.game.transcript.model;

/**
 * One item of the game utility menu: its title, the link it opens (a deep link, or a web address
 * when open_screen_on is "External Browser") and the games and places it shows for.
 */
public class GameUtilityMenu {

    private String title;
    private String cta_link;
    private String open_screen_on;
    private Filters filters;

    public String getTitle() {
        return title;
    }

    public String getCta_link() {
        return cta_link;
    }

    public String getOpen_screen_on() {
        return open_screen_on;
    }

    public Filters getFilters() {
        return filters;
    }
}
