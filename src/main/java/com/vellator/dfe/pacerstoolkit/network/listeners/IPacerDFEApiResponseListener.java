/*
 * Receives the outcome of a DFE call, either an Error or a non-empty result list.
 */
package com.vellator.dfe.pacerstoolkit.network.listeners;

import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;

import java.util.List;

public interface IPacerDFEApiResponseListener<T> {

    void onFailure(Error event);

    void onSuccess(List<T> results);
}
