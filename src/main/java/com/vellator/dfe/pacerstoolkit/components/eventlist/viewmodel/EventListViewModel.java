/*
 * Fetches the events of a date range through ApiManager and publishes the outcome as a Resource in
 * mEventListLiveData for EventListView to observe.
 */
package com.vellator.dfe.pacerstoolkit.components.eventlist.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.models.event.DFEEventModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Resource;
import com.vellator.dfe.pacerstoolkit.network.listeners.PacerDFEResultReactiveCallback;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;

import java.util.Calendar;
import java.util.List;

/**
 * The events of the event list, by date (DFE getEvents through the ApiManager); no events is a
 * NO_DATA error.
 */
public class EventListViewModel extends BaseViewModel {

    /**
     * Keeps only the latest Resource, so a view that starts observing later still receives it.
     */
    private final MutableLiveData<Resource<List<DFEEventModel>>> mEventListLiveData = new MutableLiveData<>();

    public EventListViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<List<DFEEventModel>>> getEventListLiveData() {
        return mEventListLiveData;
    }

    public void loadEvents(Calendar fromDate, Calendar endDate) {
        PacerDFEResultReactiveCallback<DFEEventModel> callback = new PacerDFEResultReactiveCallback<>();
        // Each call starts a new request, and the callback's Flowable carries either the resulting
        // list or the error.
        ApiManager.getInstance(mContext).fetchEventList(RequestType.NetworkElseDatabase, fromDate, endDate, callback);
        // postValue may be called from any thread and delivers on the main thread. If two results
        // are posted before it runs, only the last reaches observers. The subscription is kept in
        // mCompositeDisposable.
        mCompositeDisposable.add(callback.getObservable()
                .subscribe(dfeEventModels -> mEventListLiveData.postValue(Resource.success(dfeEventModels)),
                        throwable -> mEventListLiveData.postValue(getError(throwable))));
    }
}
