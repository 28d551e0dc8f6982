package com.vellator.dfe.pacerstoolkit.components.game.transcript.listener;

import com.vellator.dfe.pacerstoolkit.components.game.transcript.model.GameUtilityMenuModel;

import java.util.ArrayList;

/**
 * What a GameUtilityMenuView reports: the menu entries once read, and taps on a card, on its
 * leading image or on its trailing image, each with the card's link and where to open it.
 */
public interface ITranscriptButtonClickListener {

    void onDataFetchedSuccessfully(ArrayList<GameUtilityMenuModel> gameUtilityMenuModelArrayList);

    void onGameMenuCardClick(String ctaLink, String openScreenOn);

    void onLeadingImageClick(String ctaLink, String openScreenOn);

    void onTrailingImageClick(String ctaLink, String openScreenOn);
}
