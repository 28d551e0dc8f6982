package com.vellator.dfe.pacerstoolkit.components.wallet.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Resource;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.PacerApisManager;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.listener.IPacerApiResponseListener;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.listener.PacerApiResultCallback;
import com.vellator.dfe.pacerstoolkit.session.User;

/**
 * Loads the member's wallet for MyWalletView from the Fortress member API. PacerApisManager stores
 * the answer for User before the result is published, so observers read the new values from the
 * User they receive.
 */
public class MyWalletViewModel extends BaseViewModel {

    private final MutableLiveData<Resource<User>> mUserLiveData = new MutableLiveData<>();

    public MyWalletViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<User>> getUserLiveData() {
        return mUserLiveData;
    }

    /**
     * Fetches the aggregated user info of the member with this ticketing id.
     */
    public void getUserDetails(String userId, String deviceId) {
        PacerApisManager.getInstance(mContext).getUserDetails(userId, deviceId, new PacerApiResultCallback(new IPacerApiResponseListener() {
            @Override
            public void onSuccess(String response) {
                mUserLiveData.setValue(Resource.success(User.getInstance(mContext)));
            }

            @Override
            public void onFailure(Error error) {
                mUserLiveData.setValue(Resource.error(error));
            }
        }));
    }

    /**
     * Fetches the member's single sign-on address, which User then holds.
     */
    public void makeSSOLogin(String userId) {
        PacerApisManager.getInstance(mContext).makeSSOLogin(userId, null);
    }
}
