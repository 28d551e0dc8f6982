package com.vellator.dfe.pacerstoolkit.components.gameschedules.interactor;

import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.scorecard.listener.IScoreCardFutureGameListener;

/**
 * The schedule list's actions: a tap on a game, and the month calendar closing, beside the
 * reminder and ticket actions of an upcoming game.
 */
public interface IGameScheduleInteractor extends IScoreCardFutureGameListener {

    void onGameScheduleClicked(DFEScheduleModel dfeScheduleModel);

    void onGameScheduleCalendarDismissed();
}
