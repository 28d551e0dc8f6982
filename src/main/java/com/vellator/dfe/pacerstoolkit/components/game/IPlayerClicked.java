package com.vellator.dfe.pacerstoolkit.components.game;

/**
 * Told which player was tapped in a stats grid.
 */
public interface IPlayerClicked {
    void onPlayerClicked(String playerId, String playerName);
}
