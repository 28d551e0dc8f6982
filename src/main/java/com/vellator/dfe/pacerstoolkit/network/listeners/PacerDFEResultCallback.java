/*
 * Adapts a DFE result callback to an IPacerDFEApiResponseListener. onComplete sorts the response
 * into API error, data or empty, and calls onFailure or onSuccess accordingly. The listener is
 * held only weakly, so once it has been garbage-collected the result is dropped without notice.
 */
package com.vellator.dfe.pacerstoolkit.network.listeners;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;

import java.lang.ref.WeakReference;
import java.util.List;

public class PacerDFEResultCallback<T> extends DFEResultCallback {
    /**
     * A weak reference, so this callback does not keep the listener alive. Each branch checks
     * get() for null before calling the listener.
     */
    private WeakReference<IPacerDFEApiResponseListener<T>> iPacerApiResponseListener;

    public PacerDFEResultCallback(IPacerDFEApiResponseListener<T> iPacerDFEApiResponseListener) {
        this.iPacerApiResponseListener = new WeakReference<>(iPacerDFEApiResponseListener);
    }

    @Override
    public void onComplete(List<?> list, ErrorModel errorModel) {
        // Set just before onSuccess so that, if the listener's own onSuccess throws, the catch
        // block does not also report a failure for a result already delivered.
        boolean successDelivered = false;
        try {
            if (errorModel != null) {
                if (iPacerApiResponseListener != null && iPacerApiResponseListener.get() != null) {
                    iPacerApiResponseListener.get().onFailure(new Error(ErrorType.API_ERROR, errorModel.getErrorMessage()));
                }
            } else if (list != null && !list.isEmpty()) {
                if (iPacerApiResponseListener != null && iPacerApiResponseListener.get() != null) {
                    IPacerDFEApiResponseListener<T> listener = iPacerApiResponseListener.get();
                    successDelivered = true;
                    listener.onSuccess((List<T>) list);
                }
            } else {
                if (iPacerApiResponseListener != null && iPacerApiResponseListener.get() != null) {
                    iPacerApiResponseListener.get().onFailure(new Error(ErrorType.NO_DATA));
                }
            }
        } catch (Exception e) {
            // EXCEPTION is reported only when onSuccess was not reached. A throw from inside
            // onFailure therefore leads to a second onFailure call.
            if (!successDelivered && iPacerApiResponseListener != null && iPacerApiResponseListener.get() != null) {
                iPacerApiResponseListener.get().onFailure(new Error(ErrorType.EXCEPTION, e.getMessage()));
            }
        }
    }

    /**
     * Returns null once the listener has been collected.
     */
    public IPacerDFEApiResponseListener<T> getPacerApiResponseListener() {
        return iPacerApiResponseListener.get();
    }
}
