package com.vellator.dfe.models.player;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.List;

/**
 * Narrows the generic result callback to player lists: on error the subclass gets
 * onCompletion(null, error), otherwise it gets the list with a null error.
 */
public abstract class DFEPlayerCallback extends DFEResultCallback {
	@SuppressWarnings("unchecked")
	@Override
	public void onComplete(List<?> results, ErrorModel error) {
		if (error != null) {
			onCompletion(null, error);
		} else {
			// Unchecked cast: element types are not verified here.
			List<DFEPlayerModel> teamModels = (List<DFEPlayerModel>) results;
			onCompletion(teamModels, null);
		}
	}

	public abstract void onCompletion(List<DFEPlayerModel> results,
                                      ErrorModel error);
}
