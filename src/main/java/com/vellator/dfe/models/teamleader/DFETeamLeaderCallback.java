package com.vellator.dfe.models.teamleader;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.List;

/**
 * Callback for team leader data model.
 *
 * @see DFEResultCallback
 */
public abstract class DFETeamLeaderCallback extends DFEResultCallback {

    /**
     * onCompletion interface of the result.
     *
     * @param result {@link List<DFETeamLeaderModel>} list of team leader models
     * @param error  {@link ErrorModel} object of the request
     */
    public abstract void onCompletion(List<DFETeamLeaderModel> result, ErrorModel error);

    @Override
    public void onComplete(List<?> result, ErrorModel error) {
        // If an error is set, the result is dropped and null is passed, so subclasses receive
        // either data or an error, never both.
        if (null != error) {
            onCompletion(null, error);
        } else {
            // Unchecked cast: element types are not verified at this point.
            onCompletion((List<DFETeamLeaderModel>) result, null);
        }
    }
}
