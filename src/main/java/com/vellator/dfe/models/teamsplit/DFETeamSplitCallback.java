package com.vellator.dfe.models.teamsplit;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.List;

/**
 * <b>DFETeamSplitCallback</b><br/>
 *
 *
 * <pre>
 * This is abstract class for DFETeamSplitModel custom callback.
 * </pre>
 */

@SuppressWarnings("unused")
public abstract class DFETeamSplitCallback extends DFEResultCallback {

    /**
     * Override this method for receive callback.
     *
     * @param status            server response.
     * @param error             will be not null if any error occurs.
     */
    @Override
    public void onComplete(List<?> status, ErrorModel error) {
        // An error wins: the list is passed as null even when status is not null.
        if (error != null) {
            onCompletion(null, error );
        } else {
            // Unchecked cast; a wrong element type fails only when an element is read.
            onCompletion((List<DFETeamSplitModel>) status, null);
        }
    }

    public abstract void onCompletion(List<DFETeamSplitModel> teamSplitList, ErrorModel error );

}
