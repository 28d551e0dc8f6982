/*
 * Turns the untyped DFEResultCallback result into a typed onCompletion call that subclasses
 * implement for game leader lists.
 */
package com.vellator.dfe.models.gameleader;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.List;

/**
 * Game Leader Callback of DFE
 */
public abstract class DFEGameLeaderCallback extends DFEResultCallback {

    @Override
    public void onComplete(List<?> result, ErrorModel error) {
        if (error != null) {
            onCompletion(null, error);
        } else {
            // Unchecked cast: elements are not checked here, so a wrong element type fails only
            // when one is read.
            onCompletion((List<DFEGameLeaderModel>) result, null);
        }
    }

    public abstract void onCompletion(List<DFEGameLeaderModel> entity, ErrorModel error);
}
