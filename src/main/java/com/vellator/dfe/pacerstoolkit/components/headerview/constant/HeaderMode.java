package com.vellator.dfe.pacerstoolkit.components.headerview.constant;

/**
 * What the header shows: the game layouts with the scorecard (HOME, TEAM, GAME, the static
 * scorecard of a game screen, FULL_SHOT), the logo only (OFF_SEASON), or the arena title (ARENA).
 */
public enum HeaderMode {
    HOME,
    TEAM,
    GAME,
    GAME_WITH_STATIC_SCORECARD,
    FULL_SHOT,
    OFF_SEASON,
    ARENA
}
