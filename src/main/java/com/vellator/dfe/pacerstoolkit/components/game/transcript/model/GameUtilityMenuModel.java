package com.vellator.dfe.pacerstoolkit.components.game.transcript.model;

import java.util.ArrayList;

/**
 * One Contentstack entry of the game utility menu: its menu items and the pause settings of the
 * realtime transcript. There are no setters, so Gson fills these fields through their JSON key names.
 */
public class GameUtilityMenuModel {

    private RealtimePauseMode realtime_pause_mode;
    private ArrayList<GameUtilityMenu> game_utility_menu;

    /**
     * Null when the entry has no pause settings.
     */
    public RealtimePauseMode getRealtime_pause_mode() {
        return realtime_pause_mode;
    }

    public ArrayList<GameUtilityMenu> getGame_utility_menu() {
        return game_utility_menu;
    }
}
