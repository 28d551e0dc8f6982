package com.vellator.dfe.pacerstoolkit.components.dfemessages;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.messages.DFEMessageCallback;
import com.vellator.dfe.models.messages.DFEMessageModel;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;
import com.vellator.dfe.pacerstoolkit.sync.managers.DatabaseManager;

import java.util.List;

/**
 * Exposes server-provided messages as LiveData, preferring the local database and going to the
 * network only when it holds none.
 */
public class DFEMessagesViewModel extends BaseViewModel {

    private final MutableLiveData<List<DFEMessageModel>> mutableLiveData = new MutableLiveData<>();
    Application mApplication;
    /**
     * DFEMessagesViewModel constructor to initialize required properties.
     * @param application The application context.
     */
    public DFEMessagesViewModel(Application application) {
        super(application);
        this.mApplication = application;
    }

    /**
     * Method to fetch DFEMessages from the database or network.
     * @return A MutableLiveData of List of DFEMessageModel.
     */
    public MutableLiveData<List<DFEMessageModel>> fetchMessages(Context context) {
        // The local copy is read first so cached messages can be delivered without a network round
        // trip.
        List<DFEMessageModel> dfeMessageModels = DatabaseManager.getInstance().getAllMessages();
        if (dfeMessageModels.size() == 0) {
            ApiManager.getInstance(context).fetchAllMessages(RequestType.NetworkElseDatabase);

            DFEManager.getInst().getQueryManager().getMessages("", null, -1, -1, RequestType.NetworkElseDatabase, new DFEMessageCallback() {
                @Override
                public void onCompletion(List<DFEMessageModel> list, ErrorModel errorModel) {
                    // An empty result is never posted, so observers keep their previous value, or
                    // get none, instead of receiving an empty list.
                    if (list.size() > 0) {
                        mutableLiveData.postValue(list);
                    }
                }
            });

        } else {
            // postValue may be called from any thread; observers receive the value on the main
            // thread.
            mutableLiveData.postValue(dfeMessageModels);
        }
        // Every call returns the same instance, so observers from earlier calls also receive
        // values posted by later calls.
        return mutableLiveData;
    }

    /**
     * Returns DFEMessage by matching key from the passed List.
     * @param dfeMessageModels The list of DFEMessage.
     * @param key The key to search for.
     * @return The Message corresponding to the given key.
     */
    public String getDFEMessageByKey(List<DFEMessageModel> dfeMessageModels, String key){
        if (dfeMessageModels != null) {
            for (DFEMessageModel dfeMessageModel : dfeMessageModels) {
                if (dfeMessageModel.getKey().equalsIgnoreCase(key)) {
                    return dfeMessageModel.getMessage();
                }
            }
        }
        // Returns "" when the list is null or no key matches, so callers never get null from this
        // method.
        return "";
    }
}
