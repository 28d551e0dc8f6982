/*
 * Supplies the DFE message list to observers through a single LiveData. It reads the local
 * database first and goes to the network only when the database is empty. A helper then picks one
 * message text by key. Each fetchMessages call posts into the same LiveData again, so repeated
 * callers share one stream.
 */
package com.vellator.pacers.deeplink;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.messages.DFEMessageCallback;
import com.vellator.dfe.models.messages.DFEMessageModel;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;
import com.vellator.dfe.pacerstoolkit.sync.managers.DatabaseManager;
import com.vellator.pacers.PacersApplication;

import java.util.List;

public class DFEMessagesViewModel extends ViewModel {

    private final MutableLiveData<List<DFEMessageModel>> mutableLiveData = new MutableLiveData<>();

    public DFEMessagesViewModel() {

    }

    public MutableLiveData<List<DFEMessageModel>> fetchMessages(Context context) {

        List<DFEMessageModel> mDfeMessageModels = DatabaseManager.getInstance().getAllMessages();

        // An empty database starts both a full fetch through ApiManager and a query through
        // DFEManager. Only the query's callback posts, and it skips null or empty results, so
        // observers may receive nothing.
        if (mDfeMessageModels.size() == 0) {

            ApiManager.getInstance(PacersApplication.App()).fetchAllMessages(RequestType.NetworkElseDatabase);

            DFEManager.getInst().getQueryManager()
                    .getMessages("", null, -1, -1, RequestType.NetworkElseDatabase, new DFEMessageCallback() {
                @Override
                public void onCompletion(List<DFEMessageModel> list, ErrorModel errorModel) {
                    if (list != null && list.size() > 0)
                        mutableLiveData.postValue(list);
                }
            });
        } else {
            // postValue hands the value to the main thread, so even cached rows reach observers
            // asynchronously.
            mutableLiveData.postValue(mDfeMessageModels);
        }

        return mutableLiveData;
    }

    /**
     * Linear scan that returns the first case-insensitive key match, so duplicate keys resolve to
     * the earliest entry. Returns an empty string when the list is empty or nothing matches.
     */
    public String getDFEMessageByKey(List<DFEMessageModel> mDFEMessageModel, String key) {
        for (DFEMessageModel mMessage : mDFEMessageModel) {
            if (mMessage.getKey().equalsIgnoreCase(key))
                return mMessage.getMessage();
        }
        return "";
    }
}
