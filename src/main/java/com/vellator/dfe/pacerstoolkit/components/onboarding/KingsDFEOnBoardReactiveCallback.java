/*
 * Turns a one-shot onboarding callback into an RxJava stream: onCompletion pushes either the
 * screen list or a typed Error into one AsyncSubject, and getObservable exposes that subject as a
 * Flowable. An AsyncSubject holds back its value until completion and then replays the final
 * outcome, so subscribers get the same result whether they attach before or after the callback
 * fires.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding;

import com.vellator.dfe.models.onboarding.DFEOnBoardingCallback;
import com.vellator.dfe.models.onboarding.DFEOnBoardingModel;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.subjects.AsyncSubject;

import java.util.List;

public class KingsDFEOnBoardReactiveCallback extends DFEOnBoardingCallback {

    private final AsyncSubject<List<DFEOnBoardingModel>> mObservableData = AsyncSubject.create();

    @Override
    public void onCompletion(List<DFEOnBoardingModel> response, ErrorModel errorModel) {
        try {
            // An error model takes priority: it is reported even when a response list is also
            // present.
            if (errorModel != null) {
                mObservableData.onError(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.API_ERROR, errorModel.getErrorMessage()));
            } else if (response == null) {
                mObservableData.onError(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.NO_DATA));
            } else {
                mObservableData.onNext(response);  // Emit the data
                // Required: an AsyncSubject emits nothing to subscribers until it completes.
                mObservableData.onComplete();  // Complete the subject after data emission
            }
        } catch (Exception e) {
            mObservableData.onError(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.EXCEPTION, e.getMessage()));
        }
    }
    public Flowable<List<DFEOnBoardingModel>> getObservable() {
        return mObservableData.toFlowable(BackpressureStrategy.BUFFER);
    }
}
