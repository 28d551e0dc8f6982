/*
 * Turns one Contentstack asset-fetch callback into a Flowable. onCompletion pushes a single
 * outcome into an AsyncSubject, and getObservable exposes that subject, so subscribers receive the
 * asset list or an Error. Because AsyncSubject replays its final value and terminal event,
 * subscribing before or after the callback fires gives the same result.
 */
package com.vellator.dfe.pacerstoolkit.network.listeners;

import com.contentstack.sdk.Asset;
import com.contentstack.sdk.FetchAssetsCallback;
import com.contentstack.sdk.ResponseType;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.subjects.AsyncSubject;

import java.util.List;

public class ContentStackResultReactiveCallback<T> extends FetchAssetsCallback {
    /**
     * AsyncSubject emits only the last onNext and only once onComplete arrives, so onNext must be
     * followed by onComplete or subscribers see nothing.
     */
    private AsyncSubject<List<T>> mObservableData;

    public ContentStackResultReactiveCallback() {
        mObservableData = AsyncSubject.create();
    }

    @Override
    public void onCompletion(ResponseType responseType, List<Asset> list, com.contentstack.sdk.Error error) {
        try {
            if (error != null) {
                mObservableData.onError(new Error(ErrorType.API_ERROR, error.getErrorMessage()));
            } else if (list != null && !list.isEmpty() && list.get(0) != null) {
                mObservableData.onNext((List<T>) list);
                mObservableData.onComplete();
            } else {
                mObservableData.onError(new Error(ErrorType.NO_DATA));
            }
        } catch (Exception e) {
            // An exception thrown while emitting is turned into an EXCEPTION Error carrying the
            // exception's message.
            mObservableData.onError(new Error(ErrorType.EXCEPTION, e.getMessage()));
        }
    }

    public Flowable<List<T>> getObservable() {
        return mObservableData.toFlowable(BackpressureStrategy.BUFFER);
    }
}
