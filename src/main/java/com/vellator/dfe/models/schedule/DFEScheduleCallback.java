package com.vellator.dfe.models.schedule;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.List;

/**
 * DFEScheduleCallback is an abstract class that is responsible for handling responses from the given API method.
 */
public abstract class DFEScheduleCallback extends DFEResultCallback {

    public abstract void onCompletion(List<DFEScheduleModel> object, ErrorModel error);

    @SuppressWarnings("unchecked")
    @Override
    public void onComplete(List<?> object, ErrorModel error) {
        // A non-null error always yields a null list. Otherwise the list is cast unchecked, so
        // wrong element types fail only when an element is read.
        if (error != null) {
            onCompletion(null, error);
        } else {
            onCompletion((List<DFEScheduleModel>) object, null);
        }
    }

}
