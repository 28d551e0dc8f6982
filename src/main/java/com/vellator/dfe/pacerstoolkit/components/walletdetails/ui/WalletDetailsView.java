/*
 * Builds a member's wallet settings rows from the list WalletDetailsViewModel publishes, and turns
 * row taps into member API calls. initComponent stores the ids, binds the view model to the
 * fragment and observes its LiveData. It then starts both the profile load and the SSO fetch; each
 * publishes a fresh list, so showRows can run more than once. A pressed switch goes through
 * onSwitchChanged, which sends the change, reloads the wallet and tells the host. A link row only
 * hands its address to the host.
 */
package com.vellator.dfe.pacerstoolkit.components.walletdetails.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.walletdetails.listener.IWalletDetailsListener;
import com.vellator.dfe.pacerstoolkit.components.walletdetails.model.WalletDetailsModel;
import com.vellator.dfe.pacerstoolkit.components.walletdetails.viewmodel.WalletDetailsViewModel;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Status;

/**
 * The member's wallet settings: switches for an active card and for spending the wallet balance
 * first, and a link to the account portal. Turning a switch sends the change to the member API and
 * reloads the wallet.
 */
public class WalletDetailsView extends BaseComponent {

    private LinearLayout mRowsLl;
    private ErrorView mErrorView;
    private WalletDetailsViewModel mWalletDetailsViewModel;
    private IWalletDetailsListener mWalletDetailsListener;
    private String mTmId;
    private String mMemberId;
    private String mMemberToken;
    private String mDeviceId;

    public WalletDetailsView(Context context) {
        this(context, null);
    }

    public WalletDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WalletDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_wallet_details_view, this, true);
        mRowsLl = view.findViewById(R.id.wallet_details_rows);
        mErrorView = view.findViewById(R.id.error_view_wallet_details);
        mErrorView.addShimmerLayout(R.layout.loader_layout_settings);
    }

    /**
     * Loads the rows of the member with ticketing id tmId; memberId and memberToken name the
     * Fortress account and card the switches change.
     */
    public void initComponent(String tmId, String memberId, String memberToken, String deviceId, Fragment fragment,
                              IWalletDetailsListener walletDetailsListener) {
        // The ids are kept because onSwitchChanged needs them for the freeze, e-cash and reload
        // calls long after this method returns.
        mTmId = tmId;
        mMemberId = memberId;
        mMemberToken = memberToken;
        mDeviceId = deviceId;
        mWalletDetailsListener = walletDetailsListener;
        // This runs before the ViewModelProvider and observe calls, which use mViewModelStoreOwner
        // and mLifeCycleOwner.
        initLifeCycleOwner(fragment);
        mWalletDetailsViewModel = new ViewModelProvider(mViewModelStoreOwner).get(WalletDetailsViewModel.class);
        // The observer is attached before the loads start. Statuses other than SUCCESS and ERROR
        // leave the view unchanged.
        mWalletDetailsViewModel.getWalletDetailsLiveData().observe(mLifeCycleOwner, response -> {
            if (response.getStatus() == Status.SUCCESS) {
                mErrorView.setVisibility(GONE);
                showRows(response.getData());
                if (iComponentListener != null) {
                    iComponentListener.onComponentLoadSuccess(response.getData());
                }
            } else if (response.getStatus() == Status.ERROR) {
                handleError(response.getError());
                if (iComponentListener != null) {
                    iComponentListener.onComponentLoadError(response.getError());
                }
            }
        });
        mErrorView.setVisibility(VISIBLE);
        // This call and the SSO fetch below publish through the same LiveData, so the rows are
        // rebuilt once per answer, in whichever order the answers arrive.
        mWalletDetailsViewModel.getUserProfileDetails(mTmId, mDeviceId);
        mWalletDetailsViewModel.makeSSOLogin(mTmId);
    }

    private void showRows(java.util.List<WalletDetailsModel> rows) {
        // Clearing first keeps a second published list from stacking under the first.
        mRowsLl.removeAllViews();
        for (WalletDetailsModel row : rows) {
            View rowView = LayoutInflater.from(mContext).inflate(R.layout.item_wallet_details, mRowsLl, false);
            ((TextView) rowView.findViewById(R.id.wallet_details_title)).setText(row.getTitle());
            Switch rowSwitch = rowView.findViewById(R.id.wallet_details_switch);
            if (row.isSwitch()) {
                // The state is set before the listener is attached, so filling in the row does not
                // count as a change.
                rowSwitch.setChecked(row.isChecked());
                rowSwitch.setOnCheckedChangeListener((button, isChecked) -> {
                    // Only a change made while the member is pressing the switch is sent. A change
                    // made from code while the switch is not pressed is ignored.
                    if (button.isPressed()) {
                        onSwitchChanged(row, isChecked);
                    }
                });
            } else {
                // Link rows hide the switch and make the whole row clickable, handing the host the
                // row's redirect address.
                rowSwitch.setVisibility(GONE);
                rowView.setOnClickListener(view -> {
                    if (mWalletDetailsListener != null) {
                        mWalletDetailsListener.onActionClick(row, row.getRedirectUrl());
                    }
                });
            }
            mRowsLl.addView(rowView);
        }
    }

    private void onSwitchChanged(WalletDetailsModel row, boolean isChecked) {
        if (WalletDetailsModel.KEY_CARD_ACTIVE.equals(row.getKey())) {
            // A checked card-active switch sends enabled 1 (usable), and an unchecked one sends 0
            // (frozen). Any other switch key is treated as the e-cash setting, again 1 for checked
            // and 0 for unchecked.
            mWalletDetailsViewModel.freezeCode(mMemberId, mMemberToken, mDeviceId, isChecked ? 1 : 0);
        } else {
            mWalletDetailsViewModel.changeECashSetting(mMemberId, mDeviceId, isChecked ? 1 : 0);
        }
        // The reload is started straight after the change request, without waiting for its answer,
        // and the rows it publishes redraw the list.
        mWalletDetailsViewModel.getUserProfileDetails(mTmId, mDeviceId);
        // The host is told as soon as the requests are sent, whatever their outcome.
        if (mWalletDetailsListener != null) {
            mWalletDetailsListener.onSwitchChangeListener(row, isChecked);
        }
    }
}
