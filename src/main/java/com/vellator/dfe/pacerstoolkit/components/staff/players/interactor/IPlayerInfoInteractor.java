package com.vellator.dfe.pacerstoolkit.components.staff.players.interactor;

/**
 * Callbacks of the player card to its host.
 */
public interface IPlayerInfoInteractor {
    void onCloseClick();
}
