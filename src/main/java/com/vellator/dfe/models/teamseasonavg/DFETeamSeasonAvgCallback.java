package com.vellator.dfe.models.teamseasonavg;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.List;

/**
 * <b>DFETeamSeasonAvgCallback</b><br/>
 *
 *
 * <pre>
 * This is abstract class for DFETeamSeasonAverageModel custom callback.
 * </pre>
 */

@SuppressWarnings("unused")
public abstract class DFETeamSeasonAvgCallback extends DFEResultCallback {

    /**
     * Override this method for receive callback.
     *
     * @param status        server response.
     * @param error         will be not null if any error occurs.
     */
    @Override
    public void onComplete(List<?> status, ErrorModel error) {
        // An error wins: the list is passed as null even when status is not null.
        if (error != null) {
            onCompletion(null, error );
        } else {
            // Unchecked cast; a wrong element type fails only when an element is read.
            onCompletion((List<DFETeamSeasonAverageModel>) status, null);
        }
    }

    public abstract void onCompletion(List<DFETeamSeasonAverageModel> seasonAvgList, ErrorModel error );

}
