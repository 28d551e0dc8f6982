package com.vellator.dfe.pacerstoolkit.network.pacerapis.listener;

import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;

/**
 * Result of a Fortress member API call: the raw response body, or the error.
 */
public interface IPacerApiResponseListener {
    void onSuccess(String response);

    void onFailure(Error error);
}
