/*
 * Shows the wallet's transaction activity through a WalletActivityView component. onAttach
 * prepares the "no_voucher_msg" text, taken from message records in the local database or, when
 * that lookup returns null, fetched through DFEMessagesViewModel. onCreate reads the tab name from
 * the arguments, and onCreateView inflates once and starts the component with the member id,
 * stored TM_ID preference and device id. Each onResume reports a SCREEN_OPEN analytics event.
 */
package com.vellator.pacers.arena.wallet.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.messages.DFEMessageModel;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.walletactivity.ui.WalletActivityView;
import com.vellator.dfe.pacerstoolkit.session.User;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.deeplink.DFEMessagesViewModel;
import com.vellator.pacers.utils.AppSettings;

import java.util.HashMap;

public class WalletActivityFragment extends BaseFragment {

    private static final String TAG = "WalletActivityFragment";
    private View mView;
    private WalletActivityView walletActivityView;
    private TextView mErrorTv;
    private String tabName;
    /**
     * Default text, replaced in onAttach by the "no_voucher_msg" message once it is available.
     */
    private String noActivityMsg = "Currently there are no transactions in Activity";

    public WalletActivityFragment() {}

    public static WalletActivityFragment newInstance() {
        WalletActivityFragment fragment = new WalletActivityFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;

        // Stored messages are read first; only a null result leads to the fetch through the view
        // model below.
        mDfeMessageModels = DFEManager.getInst().getQueryManager().getDatabaseManager().getDBEntries(DFEMessageModel.class, null);
        if(mDfeMessageModels == null){
            if (mDFEMessagesViewModel == null) {
                mDFEMessagesViewModel = new ViewModelProvider(this).get(DFEMessagesViewModel.class);
            }

            // The observer is tied to this fragment's lifecycle, so the list arrives
            // asynchronously and is delivered only while the fragment is at least started;
            // noActivityMsg keeps its default until then.
            mDFEMessagesViewModel.fetchMessages(mContext).observe(this, dfeMessageModelList -> {
                mDfeMessageModels = dfeMessageModelList;
                noActivityMsg = mDFEMessagesViewModel.getDFEMessageByKey(mDfeMessageModels, "no_voucher_msg");
            });
        }else {
            noActivityMsg = mDFEMessagesViewModel.getDFEMessageByKey(mDfeMessageModels, "no_voucher_msg");
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // TAB_NAME is the menu name a parent tab bar such as
            // WalletMainFragment.addFragmentsForMenu puts in a tab's arguments; without it the
            // name defaults to WALLET_ACTIVITY.
            tabName = bundle.getString("TAB_NAME", ScreenName.WALLET_ACTIVITY.toString());
            Log.e(TAG, "onCreate: " + tabName);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Fires on every resume, so returning to this tab logs a new open event.
        triggerOpenEvent();
    }

    private void triggerOpenEvent() {
        HashMap<String, Object> toScreenPropertiesMap = new HashMap<>();
        // An empty tab name also falls back to WALLET_ACTIVITY.
        toScreenPropertiesMap.put(PropertyName.NAME.toString(), !tabName.isEmpty() ? tabName : ScreenName.WALLET_ACTIVITY.toString());
        toScreenPropertiesMap.put(PropertyName.PARENT.toString(), ScreenName.WALLET_SETTINGS.toString());
        toScreenPropertiesMap.put(PropertyName.LINK.toString(), "pacers://screen/wallet/manage_wallet");
        toScreenPropertiesMap.put(PropertyName.TYPE.toString(), "Native");

        analyticsManager.trackEvent(EventName.SCREEN_OPEN.toString(), toScreenPropertiesMap);
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_wallet_activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once and reused when the fragment's view is recreated; the
        // lookups and component setup below still run each time.
        if (mView == null) {
            mView = inflater.inflate(getLayout(), container, false);
        }
        mErrorTv = mView.findViewById(R.id.error_tv);
        walletActivityView = mView.findViewById(R.id.wallet_activity_view);

        initFragmentView(mView);

        return mView;
    }

    private void initFragmentView(View view) {

        String storeId = User.getInstance(getActivity()).getMemberId();
        String tmId = AppSettings.getStringPref("TM_ID");
        String deviceId = PacersApplication.deviceId;

        // The member id is passed as storeId, along with the TM_ID preference and the app-wide
        // device id; the init callback is empty.
        walletActivityView.initComponent(storeId, tmId,deviceId,this, component -> {

        });


        walletActivityView.setComponentListener(new BaseComponent.IComponentListener() {

            @Override
            public void onComponentLoadSuccess(Object response) {

                // A successful load hides the error text; the error callback leaves it unchanged.
                mErrorTv.setVisibility(View.GONE);
            }

            @Override
            public void onComponentLoadError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
            }
        });
    }

}
