package com.vellator.dfe.models.playbyplay;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.List;

/**
 * Narrows the untyped onComplete result to a typed list of DFEPlayByPlayModel for subclasses.
 */
public abstract class DFEPlayByPlayCallback extends DFEResultCallback {

    /**
     * @hide
     * <p>
     *      Override this function to receive the {@link DFEPlayByPlayModel}
     *      object in the method's parameter. It will give null object in model parameter if there is
     *      an error while fetching the models, custom field data. Or it will return converted model response.
     * <p/>
     * @param list
     *          it's a type of list of {@link DFEPlayByPlayModel} to provide the list result
     * @param errorModel
     *          An error model which will contains error detail of type {@link ErrorModel}.
     */
    @Override
    public void onComplete(List<?> list, ErrorModel errorModel) {

        // An error wins: when errorModel is non-null, the list is dropped and subclasses get null.
        if (errorModel != null) {
            onCompletion(null, errorModel);
        } else {
            // This is an unchecked cast. An element of another type fails with ClassCastException
            // only when the subclass reads it.
            onCompletion((List<DFEPlayByPlayModel>) list, null);
        }
    }

    /**
     * <p>
     * Override this function to receive the response from server and model objects of type of list of {@link DFEPlayByPlayModel}
     * object in the method's parameter. It will give null object in model parameter if there is an error
     * while fetching the models. Otherwise it will return list of {@link DFEPlayByPlayModel}.
     * </p>
     *
     * @param modelList
     *        Model contains the result of play by play data of type list of {@link DFEPlayByPlayModel}.
     * @param errorModel
     *        An error model which will contain description and code.
     */
    public abstract void onCompletion(List<DFEPlayByPlayModel> modelList, ErrorModel errorModel);
}
