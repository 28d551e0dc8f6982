package com.vellator.dfe.pacerstoolkit.components.game.transcript.listener;

import com.vellator.dfe.pacerstoolkit.components.game.transcript.model.GameUtilityMenuModel;

import java.util.ArrayList;

/**
 * Result of reading the game utility menu from Contentstack: the menu entries, empty when there are
 * none or the read failed.
 */
public interface IGameUtilityMenuListener {
    void onGameUtilityMenuDataReceived(ArrayList<GameUtilityMenuModel> gameUtilityMenuModel);
}
