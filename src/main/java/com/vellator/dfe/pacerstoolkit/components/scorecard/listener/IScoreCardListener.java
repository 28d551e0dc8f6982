/*
 * Callbacks a scorecard raises. A click carries both the detail and schedule models, and each
 * model also has its own success callback. Separate callbacks cover errors and live updates, which
 * carry a refreshed detail model.
 */
package com.vellator.dfe.pacerstoolkit.components.scorecard.listener;

import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.model.GameScheduleModel;

public interface IScoreCardListener {
    void onScoreCardClicked(DFEGameDetailModel model, GameScheduleModel gameScheduleModel);

    void onScoreCardGameDetailModelSuccess(DFEGameDetailModel model);

    void onScoreCardScheduleModelSuccess(GameScheduleModel gameScheduleModel);

    void onScoreCardError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error errorModel);

    void onScoreCardLiveUpdate(DFEGameDetailModel model);
}
