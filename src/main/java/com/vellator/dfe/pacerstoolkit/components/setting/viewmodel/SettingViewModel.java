/*
 * Holds the settings list for the UI. fetchSettingsData asks DFEManager's query manager for
 * settings with RequestType.NetworkElseDatabase. On completion it stores the result in the
 * MutableLiveData, which getSettingListLiveData exposes as read-only LiveData.
 */
package com.vellator.dfe.pacerstoolkit.components.setting.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.setting.DFESettingModel;
import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.util.List;

public class SettingViewModel extends BaseViewModel {

    /**
     * Written only from the fetch callback, so it holds no value until a result passes the list
     * check.
     */
    private final MutableLiveData<List<DFESettingModel>> mSettingModelListLiveData = new MutableLiveData<>();

    public SettingViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<DFESettingModel>> getSettingListLiveData(){
        return mSettingModelListLiveData;
    }

    public void fetchSettingsData(){
        DFEManager.getInst().getQueryManager().getSetting("", RequestType.NetworkElseDatabase, new DFEResultCallback() {
            @Override
            public void onComplete(List<?> result, ErrorModel error) {
                // The error argument is not read. A result that fails Utils' list check leaves the
                // previous value in place, and observers are not notified.
                if(Utils.getInstance().nullCheckList(result)){
                    mSettingModelListLiveData.setValue((List<DFESettingModel>) result);
                }
            }
        });

    }
}
