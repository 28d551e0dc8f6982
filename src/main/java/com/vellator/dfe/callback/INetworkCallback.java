package com.vellator.dfe.callback;

import com.vellator.dfe.modules.api.CallController;
import com.vellator.dfe.modules.api.ResponseType;
import com.vellator.dfe.modules.policy.ErrorModel;

/**
 * Completion hook for an API request. callController carries the request type and query, so one
 * implementation can tell several calls apart by what they asked for.
 */
public abstract class INetworkCallback {
    /**
     * This callback will provide all the information about
     * the completion of the api request.
     *     @param responseType - Type of response i.e. (RESPONSE, NOTIFIED)
     * @param callController - type of call i.e. Request type & Request query
     * @param json - Parsed json String
     * @param errorModel  - DFE error if any
     */
    public abstract void onCompletion(ResponseType responseType,
                                      CallController callController,
                                      String json,
                                      ErrorModel errorModel);

}
