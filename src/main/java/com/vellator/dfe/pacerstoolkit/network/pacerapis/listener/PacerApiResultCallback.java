package com.vellator.dfe.pacerstoolkit.network.pacerapis.listener;

import com.vellator.dfe.networkservice.OnCompleteCallback;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;

/**
 * Completion of a member API request, handed to the listener on the main thread: the body on
 * success, an API_ERROR with the failure's message otherwise.
 */
public class PacerApiResultCallback implements OnCompleteCallback {

    private final IPacerApiResponseListener mPacerApiResponseListener;

    public PacerApiResultCallback(IPacerApiResponseListener pacerApiResponseListener) {
        this.mPacerApiResponseListener = pacerApiResponseListener;
    }

    public IPacerApiResponseListener getPacerApiResponseListener() {
        return mPacerApiResponseListener;
    }

    @Override
    public void onComplete(int responseCode, String response, Exception error) {
        if (mPacerApiResponseListener == null) {
            return;
        }
        if (error != null) {
            mPacerApiResponseListener.onFailure(new Error(ErrorType.API_ERROR, error.getMessage()));
        } else {
            mPacerApiResponseListener.onSuccess(response);
        }
    }
}
