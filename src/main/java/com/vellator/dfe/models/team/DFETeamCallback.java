package com.vellator.dfe.models.team;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.List;

/**
 * Callback for team data model.
 *
 * @see DFEResultCallback
 */
public abstract class DFETeamCallback extends DFEResultCallback {

    /**
     * onCompletion interface of the result.
     *
     * @param result {@link List<DFETeamModel>} list of team models
     * @param error  {@link ErrorModel} object of the request
     */
    public abstract void onCompletion(List<DFETeamModel> result, ErrorModel error);

    @Override
    public void onComplete(List<?> result, ErrorModel error) {
        // If an error is set, the result is dropped and null is passed, so subclasses receive data
        // or an error, never both.
        if (null != error) {
            onCompletion(null, error);
        } else {
            // Unchecked cast: element types are not verified here.
            onCompletion((List<DFETeamModel>) result, null);
        }
    }
}
