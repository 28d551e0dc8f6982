package com.vellator.dfe.pacerstoolkit.components.livegame.listener;

import com.vellator.dfe.models.schedule.DFEScheduleModel;

/**
 * Receives the first game of the fetched list, or null when no game was returned.
 */
public interface LiveGameListener {

    /**
     * Callback to receive schedule model for live game
     * @param scheduleModel
     */
    void onReceivedGameDetail(DFEScheduleModel scheduleModel);
}
