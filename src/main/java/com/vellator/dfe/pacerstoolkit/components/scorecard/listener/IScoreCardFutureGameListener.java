/*
 * Callbacks a scorecard for a game not yet played raises on notification and ticket taps, each
 * passing the game's schedule model.
 */
package com.vellator.dfe.pacerstoolkit.components.scorecard.listener;

import com.vellator.dfe.models.schedule.DFEScheduleModel;

// Future game
public interface IScoreCardFutureGameListener {
    void onNotificationClicked(DFEScheduleModel gameScheduleModel);

    void onBuyTicketClicked(String message, DFEScheduleModel gameScheduleModel);
}
