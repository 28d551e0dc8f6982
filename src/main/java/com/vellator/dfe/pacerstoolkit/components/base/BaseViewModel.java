package com.vellator.dfe.pacerstoolkit.components.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Resource;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Base of the toolkit's view models. Subscriptions added to mCompositeDisposable end when the view
 * model is cleared.
 */
public abstract class BaseViewModel extends AndroidViewModel {

    protected Context mContext;
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
        mContext = application;
    }

    /**
     * Wraps a failure for the LiveData: an Error keeps its type and message, any other throwable
     * becomes an EXCEPTION with its message.
     */
    protected <T> Resource<T> getError(Throwable throwable) {
        if (throwable instanceof Error) {
            return Resource.error((Error) throwable);
        }
        return Resource.error(new Error(ErrorType.EXCEPTION, throwable.getMessage()));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mCompositeDisposable.dispose();
    }
}
