/*
 * Holds two observable flags for the main screen: whether a live game is running and whether the
 * radio service should stop. Each setter writes its value into the matching LiveData, and
 * observers get that LiveData from the paired getter.
 */
package com.vellator.pacers.main;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;

public class MainViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> isLiveGameRunning;
    private MutableLiveData<Boolean> stopRadioService;

    public MainViewModel(Application application) {
        super(application);
        isLiveGameRunning = new MutableLiveData<>();
        stopRadioService = new MutableLiveData<>();
    }

    public MutableLiveData<Boolean> getIsLiveGameRunning() {
        return isLiveGameRunning;
    }

    /**
     * MutableLiveData.setValue must be called on the main thread and notifies active observers
     * right away.
     */
    public void setIsLiveGameRunning(boolean isLiveRadioAvailable) {
        this.isLiveGameRunning.setValue(isLiveRadioAvailable);
    }

    public MutableLiveData<Boolean> getStopRadioService() {
        return stopRadioService;
    }

    public void setStopRadioService(boolean isStop) {
        this.stopRadioService.setValue(isStop);
    }
}
