package com.vellator.dfe.callback;

import com.vellator.dfe.modules.api.ResponseType;
import com.vellator.dfe.modules.network.NetworkRequestType;
import com.vellator.dfe.modules.policy.ErrorModel;

/**
 * Completion hook for a single network request. Implementers subclass it, and requestType tells
 * them whether the request ran serially or in parallel.
 */
public abstract class IApiNetworkCallback {
    /**
     * This callback will provide all the information about
     * the completion of the network request.
     *
     * @param responseType   - ResponseType: type of request.
     * @param requestType    - NetworkRequestType: either serial or parallel.
     * @param json           - Store json value of request
     * @param error - ErrorModel: error message if any.
     */
    public abstract void onComplete(ResponseType responseType, NetworkRequestType requestType
            , String json, ErrorModel error);
}
