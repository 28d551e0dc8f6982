package com.vellator.dfe.pacerstoolkit.components.utils.result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Base of the view models that hold loads as Results. A load's subscription ends when the view
 * model is cleared.
 */
public abstract class ResultViewModel extends ViewModel {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Sets each Result the source emits on the LiveData, on the main thread; a failed stream sets
     * a Result holding its error.
     */
    protected void load(Flowable<Result> source, MutableLiveData<Result> liveData) {
        mCompositeDisposable.add(source
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(liveData::setValue, throwable -> liveData.setValue(new Result(throwable))));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mCompositeDisposable.dispose();
    }
}
