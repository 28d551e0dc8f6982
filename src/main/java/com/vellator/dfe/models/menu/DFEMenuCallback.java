/*
 * Turns the generic list-and-error completion into a menu-typed one, passing either the error with
 * a null list, or the list with a null error.
 */
package com.vellator.dfe.models.menu;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.List;

public abstract class DFEMenuCallback extends DFEResultCallback {

    public abstract void onCompletion(List<DFEMenuModel> menu, ErrorModel errorDetails);

    @Override
    public void onComplete(List<?> response, ErrorModel error) {

        // A non-null error wins, so any response list that came with it is dropped.
        if (error != null) {
            onCompletion(null, error);
        } else {
            onCompletion((List<DFEMenuModel>) response, null);
        }
    }
}
