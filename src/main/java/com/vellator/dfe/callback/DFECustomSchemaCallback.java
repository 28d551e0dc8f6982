package com.vellator.dfe.callback;

import com.vellator.dfe.modules.policy.ErrorModel;

import org.json.JSONObject;

/**
 * Subclass to receive custom-query JSON together with any ErrorModel.
 */
public abstract class DFECustomSchemaCallback{

    /**
     * @param jsonObject - return data as per custom query request.
     */
    public abstract void onComplete(JSONObject jsonObject, ErrorModel errorModel);

}
