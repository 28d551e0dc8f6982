package com.vellator.dfe.models.parkinganddirection;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.List;

/**
 * Narrows the untyped onComplete result to a typed list of DFEParkingAndDirectionModel for
 * subclasses.
 */
public abstract class DFEParkingAndDirectionCallback extends DFEResultCallback {

    /**
     * @hide
     * <p>
     *      Override this function to receive the {@link DFEParkingAndDirectionModel}
     *      object in the method's parameter. It will give null object in model parameter if there is
     *      an error while fetching the models, custom field data. Or it will return converted model response.
     * <p/>
     * @param list
     *          it's a type of list of {@link DFEParkingAndDirectionModel} to provide the list result
     * @param errorModel
     *          An error model which will contains error detail of type {@link ErrorModel}.
     */
    @Override
    public void onComplete(List<?> list, ErrorModel errorModel) {

        // An error wins: when errorModel is non-null, the list is dropped and subclasses get null,
        // even if a list was also supplied.
        if (errorModel != null) {
            onCompletion(null, errorModel);
        } else {
            // This is an unchecked cast with no per-element check. An element of another type
            // fails with ClassCastException only when the subclass reads it.
            onCompletion((List<DFEParkingAndDirectionModel>) list, null);
        }
    }

    /**
     * <p>
     * Override this function to receive the response from server and model objects of type of list of {@link DFEParkingAndDirectionModel}
     * object in the method's parameter. It will give null object in model parameter if there is an error
     * while fetching the models. Otherwise it will return list of {@link DFEParkingAndDirectionModel}.
     * </p>
     *
     * @param modelList
     *        Model contains the result of Parking direction of type list of {@link DFEParkingAndDirectionModel}.
     * @param errorModel
     *        An error model which will contain description and code.
     */
    public abstract void onCompletion(List<DFEParkingAndDirectionModel> modelList, ErrorModel errorModel);
}
