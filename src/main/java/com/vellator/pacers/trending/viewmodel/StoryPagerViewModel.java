/*
 * Holds three Boolean LiveData streams for a story pager screen: muted state, visibility of the UI
 * controllers and visibility of the mute option. Each setter uses setValue, so it must be called
 * on the main thread. Observers get the new value through the matching getter, which exposes the
 * stream read-only.
 */
package com.vellator.pacers.trending.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class StoryPagerViewModel extends ViewModel {

    /**
     * Each stream starts with no value, so observers are not called until the first setter call.
     */
    private MutableLiveData<Boolean> mMuteUnMuteStateLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mUiControllersStateLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mMuteUnMuteVisibleStateLiveData = new MutableLiveData<>();

    public LiveData<Boolean> getMuteUnMuteStateLiveData() {
        return mMuteUnMuteStateLiveData;
    }

    public LiveData<Boolean> getUiControllersStateLiveData() {
        return mUiControllersStateLiveData;
    }

    public void setMuteUnMuteStateLiveData(Boolean isMute) {
        mMuteUnMuteStateLiveData.setValue(isMute);
    }

    public void setUiControllersStateLiveData(Boolean areUiControllersVisible) {
        mUiControllersStateLiveData.setValue(areUiControllersVisible);
    }

    public LiveData<Boolean> getMuteUnMuteVisibleStateLiveData() {
        return mMuteUnMuteVisibleStateLiveData;
    }

    public void setMuteUnMuteVisibleStateLiveData(Boolean isMuteUnMuteOptionVisible) {
        mMuteUnMuteVisibleStateLiveData.setValue(isMuteUnMuteOptionVisible);
    }
}
