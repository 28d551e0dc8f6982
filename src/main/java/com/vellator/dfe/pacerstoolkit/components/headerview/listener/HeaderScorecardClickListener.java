package com.vellator.dfe.pacerstoolkit.components.headerview.listener;

import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.model.GameScheduleModel;

/**
 * A tap on the header's scorecard, with the game it shows: its live details (null until they are
 * loaded) and its schedule entry.
 */
public interface HeaderScorecardClickListener {
    void onScoreCardClick(DFEGameDetailModel dfeGameDetailModel, GameScheduleModel gameScheduleModel);
}
