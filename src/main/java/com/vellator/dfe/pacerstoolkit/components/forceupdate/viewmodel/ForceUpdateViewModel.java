/*
 * Fetches config models through DFEManager's query manager and exposes them as LiveData for
 * ForceUpdateView to observe. fetchConfigData starts the request, and the callback publishes the
 * list only when nullCheckList accepts it.
 */
package com.vellator.dfe.pacerstoolkit.components.forceupdate.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.util.List;

/**
 * View Model implementation of {@link com.vellator.dfe.pacerstoolkit.components.forceupdate.ui.ForceUpdateView} this class extends to the {@link BaseViewModel}
 */

public class ForceUpdateViewModel extends BaseViewModel {

    public ForceUpdateViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Final and created with the instance, so observers can subscribe before any fetch completes.
     */
    private final MutableLiveData<List<DFEConfigModel>> mConfigModelListLiveData = new MutableLiveData<>();

    public MutableLiveData<List<DFEConfigModel>> getConfigModelListLiveData() {
        return mConfigModelListLiveData;
    }

    public void fetchConfigData() {
        // Requests config with the NetworkElseDatabase policy; the result comes back in
        // onComplete.
        DFEManager.getInst().getQueryManager().getConfig("", RequestType.NetworkElseDatabase, new DFEResultCallback() {
            @Override
            public void onComplete(List<?> result, ErrorModel error) {
                // The ErrorModel is not read, and a result that nullCheckList rejects leaves the
                // LiveData unchanged, so observers get no new emission.
                if (Utils.getInstance().nullCheckList(result)) {
                    // The cast is unchecked, so the elements are taken to be DFEConfigModel;
                    // setValue must be called on the main thread.
                    mConfigModelListLiveData.setValue((List<DFEConfigModel>) result);
                }
            }
        });
    }

}
