package com.vellator.dfe.pacerstoolkit.components.game.court;

/**
 * What a CourtView reports to its host.
 */
public interface CourtListener {

    /**
     * A shot was selected on the court: by the user (the court's isIsUserSelectedShoot is then
     * true) or, after a load, automatically as the court's latest shot. isHome tells which court.
     */
    void selectedShoot(ShotModel shotModel, boolean isHome);

    /**
     * The latest play of the game, after each load.
     */
    void selectLastPlay(LastPlayModel lastPlayModel);

    /**
     * After an update, the shot the user had selected, with its current data.
     */
    void notifyPlayerChange(ShotModel shotModel);
}
