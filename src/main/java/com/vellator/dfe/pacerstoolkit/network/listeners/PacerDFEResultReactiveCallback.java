/*
 * Exposes a DFE result as a Flowable. onComplete pushes either the list or an Error into an
 * AsyncSubject, and getObservable hands out its stream, so each subscriber gets that one list or
 * error whenever it subscribes. emitError lets callers fail the stream directly.
 */
package com.vellator.dfe.pacerstoolkit.network.listeners;

import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.subjects.AsyncSubject;

import java.util.List;

public class PacerDFEResultReactiveCallback<T> extends DFEResultCallback {
    private AsyncSubject<List<T>> mObservableData;

    public PacerDFEResultReactiveCallback() {
        mObservableData = AsyncSubject.create();
    }

    @Override
    public void onComplete(List<?> list, ErrorModel errorModel) {
        try {
            if (errorModel != null) {
                mObservableData.onError(new Error(ErrorType.API_ERROR, errorModel.getErrorMessage()));
            } else if (list != null && !list.isEmpty() && list.get(0) != null) {
                mObservableData.onNext((List<T>) list);
                mObservableData.onComplete();
            } else {
                mObservableData.onError(new Error(ErrorType.NO_DATA));
            }
        } catch (Exception e) {
            mObservableData.onError(new Error(ErrorType.EXCEPTION, e.getMessage()));
        }
    }

    public Flowable<List<T>> getObservable() {
        // BUFFER has little to hold, since AsyncSubject emits at most one item.
        return mObservableData.toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Takes effect only while the subject has not yet terminated; once it has, RxJava sends the
     * error to RxJavaPlugins.onError instead of to subscribers.
     */
    public void emitError(Error error) {
        mObservableData.onError(error);
    }
}
