/*
 * Loads config models through the shared query manager and publishes them as LiveData. The
 * constructor starts the load at once, so observers of getDFEConfigModel get a list as soon as the
 * callback runs.
 */
package com.vellator.dfe.pacerstoolkit.components.radio.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.DFEQueryManager;
import com.vellator.dfe.models.config.DFEConfigCallback;
import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class RadioViewModel extends BaseViewModel {
    private MutableLiveData<List<DFEConfigModel>> mDFEConfigLiveData = new MutableLiveData<>();
    private DFEQueryManager mDfeQueryManager;

    public RadioViewModel(Application application) {
        super(application);
        mDfeQueryManager = DFEManager.getInst().getQueryManager();
        // Runs during construction, so the request is already in flight by the time a caller can
        // observe the LiveData.
        getDFEConfig();
    }

    public LiveData<List<DFEConfigModel>> getDFEConfigModel() {
        return mDFEConfigLiveData;
    }

    public void getDFEConfig() {

        mDfeQueryManager.getConfig("", RequestType.DatabaseElseNetwork, new DFEConfigCallback() {
            @Override
            public void onCompletion(List<DFEConfigModel> response, ErrorModel error) {
                // The error argument is not read. An empty response publishes a new empty list, so
                // observers still get a value.
                if (!response.isEmpty()) {
                    // LiveData.setValue must run on the main thread, so this relies on the
                    // callback being delivered there.
                    mDFEConfigLiveData.setValue(response);
                } else {
                    mDFEConfigLiveData.setValue(new ArrayList<>());
                }

            }
        });
    }
}
