package com.vellator.dfe.pacerstoolkit.components.walletdetails.viewmodel;

import android.app.Application;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.messages.DFEMessageModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.components.myticket.fortress.FortressResultCallback;
import com.vellator.dfe.pacerstoolkit.components.walletdetails.model.WalletDetailsModel;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Resource;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.PacerApisManager;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.listener.IPacerApiResponseListener;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.listener.PacerApiResultCallback;
import com.vellator.dfe.pacerstoolkit.session.User;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;
import com.vellator.dfe.pacerstoolkit.utils.CardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and changes the member's wallet settings through the Fortress member API: card freeze,
 * e-cash and the single sign-on address, publishing the rows built from what User then holds.
 */
public class WalletDetailsViewModel extends BaseViewModel {

    private final MutableLiveData<Resource<List<WalletDetailsModel>>> mWalletDetailsLiveData = new MutableLiveData<>();

    public WalletDetailsViewModel(@NonNull Application application) {
        super(application);
        // The static Fortress calls of ApiManager store their answers through its context.
        ApiManager.getInstance(application);
    }

    public LiveData<Resource<List<WalletDetailsModel>>> getWalletDetailsLiveData() {
        return mWalletDetailsLiveData;
    }

    /**
     * Fetches the member's SSO address; User holds it for the manage-card row.
     */
    public void makeSSOLogin(String userId) {
        ApiManager.makeSSOLogin(userId, new FortressResultCallback<String>() {
            @Override
            public void onComplete(String results, Error error, boolean isContentAvailableFromService) {
                publishRows();
            }
        });
    }

    /**
     * Reloads the member's wallet (aggregated user info) and publishes its rows.
     */
    public void getUserProfileDetails(String userId, String deviceId) {
        PacerApisManager.getInstance(mContext).getUserDetails(userId, deviceId, new PacerApiResultCallback(new IPacerApiResponseListener() {
            @Override
            public void onSuccess(String response) {
                publishRows();
            }

            @Override
            public void onFailure(Error error) {
                mWalletDetailsLiveData.setValue(Resource.error(error));
            }
        }));
    }

    /**
     * enabled 1 makes the card usable, 0 freezes it.
     */
    public void freezeCode(String memberId, String memberTokenId, String deviceId, int enabled) {
        ApiManager.freezeCard(memberId, memberTokenId, deviceId, enabled, changeCallback());
    }

    public void changeECashSetting(String memberId, String deviceId, int enabled) {
        ApiManager.changeECashSetting(memberId, deviceId, enabled, changeCallback());
    }

    private <T> FortressResultCallback<T> changeCallback() {
        return new FortressResultCallback<T>() {
            @Override
            public void onComplete(T results, Error error, boolean isContentAvailableFromService) {
                // A change that went through shows with the reload that follows it; a failed one
                // shows the stored state again.
                if (!isContentAvailableFromService) {
                    publishRows();
                }
            }
        };
    }

    /**
     * The switches appear only for a member with a card; the link only once the SSO address is known.
     */
    private void publishRows() {
        User user = User.getInstance(mContext);
        List<WalletDetailsModel> rows = new ArrayList<>();
        if (CardUtils.isCardPresent(mContext)) {
            rows.add(new WalletDetailsModel(WalletDetailsModel.KEY_CARD_ACTIVE, mContext.getString(R.string.wallet_card_active),
                    true, !user.isCardFrozen(), null));
        }
        if (user.isCardListPresent()) {
            String title = null;
            List<DFEMessageModel> messages = DFEManager.getInst().getQueryManager().getDatabaseManager().getDBEntries(DFEMessageModel.class, null);
            for (DFEMessageModel message : messages == null ? new ArrayList<DFEMessageModel>() : messages) {
                if ("balance_title".equalsIgnoreCase(message.getKey())) {
                    title = Html.fromHtml(message.getMessage()).toString().trim();
                }
            }
            rows.add(new WalletDetailsModel(WalletDetailsModel.KEY_APPLY_BALANCE,
                    TextUtils.isEmpty(title) ? mContext.getString(R.string.wallet_apply_balance) : title,
                    true, user.isECashEnabled(), null));
        }
        if (!TextUtils.isEmpty(user.getSSOLoginUrl())) {
            rows.add(new WalletDetailsModel(WalletDetailsModel.KEY_MANAGE_CARD, mContext.getString(R.string.wallet_manage_card),
                    false, false, user.getSSOLoginUrl()));
        }
        mWalletDetailsLiveData.setValue(Resource.success(rows));
    }
}
