/*
 * Fetches the "social" custom object through the DFE query manager and exposes the parsed result
 * as LiveData. loadSocialData starts the request, and its callback posts either null or a
 * Gson-parsed SocialModel. UI code observes that value through getListMutableLiveData.
 */
package com.vellator.dfe.pacerstoolkit.components.social.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.callback.DFECustomSchemaCallback;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.pacerstoolkit.components.social.model.SocialModel;

import org.json.JSONObject;

public class SocialViewModel extends AndroidViewModel {

    private static final String TAG = SocialViewModel.class.getSimpleName();
    /**
     * Holds the latest result. Its value stays null before the first reply and becomes null again
     * after a failed request.
     */
    private final MutableLiveData<SocialModel> listMutableLiveData = new MutableLiveData<>();

    public SocialViewModel(@NonNull Application application) {
        super(application);
    }


    public void loadSocialData() {
        DFEManager instance = DFEManager.getInst(getApplication());
        instance.getQueryManager().getCustomObject("social", -1, -1, "order", "ASC", new DFECustomSchemaCallback() {


            @Override
            public void onComplete(JSONObject jsonObject, ErrorModel errorModel) {
                // Any error posts null, so observers must treat null as the failure signal rather
                // than as an empty model.
                if (errorModel != null) {
                    listMutableLiveData.postValue(null);
                } else {
                    SocialModel socialModel = new Gson().fromJson(String.valueOf(jsonObject), SocialModel.class);
                    // postValue may be called from a background thread, and the value is delivered
                    // to observers on the main thread.
                    listMutableLiveData.postValue(socialModel);
                }
            }
        });
    }

    public LiveData<SocialModel> getListMutableLiveData() {
        return listMutableLiveData;
    }
}
