/*
 * Hosts a wallet details component inside a wallet tab and reports its use to analytics. onCreate
 * takes the tab name from the fragment's arguments, such as those WalletDetailsActivity attaches.
 * onResume sends a screen-open event, and onViewCreated starts the component with stored user
 * credentials and a listener. Clicks with a redirect link navigate, switch changes are reported,
 * and both end in a manage-wallet event built by triggerActionEvent.
 */
package com.vellator.pacers.arena.wallet.mywalllet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.walletdetails.listener.IWalletDetailsListener;
import com.vellator.dfe.pacerstoolkit.components.walletdetails.model.WalletDetailsModel;
import com.vellator.dfe.pacerstoolkit.components.walletdetails.ui.WalletDetailsView;
import com.vellator.dfe.pacerstoolkit.session.User;
import com.vellator.dfe.pacerstoolkit.utils.Utils;
import com.vellator.pacers.MainActivity;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.arena.wallet.details.WalletDetailsActivity;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.utils.AppSettings;
import com.vellator.pacers.utils.UtilsFun;

import java.util.HashMap;

public class MyWalletDetailsFragment extends BaseFragment {

    private static final String TAG = MyWalletDetailsFragment.class.getSimpleName();
    private String tabName;

    /**
     * Attaches an empty argument bundle, so onCreate falls back to the my-wallet screen name.
     */
    public static MyWalletDetailsFragment newInstance() {
        MyWalletDetailsFragment fragment = new MyWalletDetailsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MyWalletDetailsFragment newInstance(Bundle args) {
        MyWalletDetailsFragment fragment = new MyWalletDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default applies only when TAB_NAME is absent; WalletDetailsActivity supplies the
            // menu item's name here.
            tabName = bundle.getString("TAB_NAME", ScreenName.MY_WALLET.toString());
            Log.e(TAG, "onCreate: " + tabName);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The open event is sent on every resume, not once per creation, so returning to the tab
        // logs another open.
        triggerOpenEvent();
    }

    private void triggerOpenEvent() {
        // send event
        HashMap<String, Object> properties = new HashMap<>();

        // An empty tab name falls back to the my-wallet screen name.
        properties.put(PropertyName.NAME.toString(), tabName.isEmpty() ? ScreenName.MY_WALLET.toString() : tabName);
        properties.put(PropertyName.PARENT.toString(), ScreenName.WALLET_SETTINGS.toString());
        properties.put(PropertyName.LINK.toString(), "pacers://screen/wallet/manage_wallet");
        properties.put(PropertyName.TYPE.toString(), "Native");
        analyticsManager.trackEvent(EventName.SCREEN_OPEN.toString(), properties);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_my_wallet_details;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WalletDetailsView mWalletDetailsView = view.findViewById(R.id.wallet_details_view);
        // The component receives the stored TM_ID preference, the member id, the member token as
        // text, the device id, this fragment and the listener below.
        mWalletDetailsView.initComponent(AppSettings.getStringPref("TM_ID"), User.getInstance(mContext).getMemberId(),
                String.valueOf(User.getInstance(mContext).getMemberToken()), PacersApplication.deviceId, MyWalletDetailsFragment.this,
                new IWalletDetailsListener() {
                    @Override
                    public void onActionClick(WalletDetailsModel component, String redirectUrl) {

                        if (Utils.getInstance().nullCheckString(redirectUrl)) {
                            Uri uri = Uri.parse(redirectUrl);
                            // Home links close the hosting wallet activity and reopen MainActivity
                            // with the link as its intent data; any other link goes through the
                            // router.
                            if (UtilsFun.isHomeDeeplink(uri)) {
                                WalletDetailsActivity activityDetail = (WalletDetailsActivity) MyWalletDetailsFragment.this.getActivity();
                                if (activityDetail != null) {
                                    activityDetail.finish();
                                }
                                Intent intent = new Intent(mContext, MainActivity.class);
                                intent.setData(uri);
                                MyWalletDetailsFragment.this.startActivity(intent);
                            } else {
                                RouterManager.openScreen(mContext, redirectUrl, new Bundle(), 0);
                            }
                        }
                        // The action event is sent whenever a component is given, even if
                        // redirectUrl was empty and nothing was opened.
                        if (component != null) {
                            triggerActionEvent(component, false, false);
                        }
                    }

                    @Override
                    public void onSwitchChangeListener(WalletDetailsModel component, boolean isChecked) {
                        if (component != null) {
                            triggerActionEvent(component, true, isChecked);
                        }
                    }
                });
    }


    private void triggerActionEvent(WalletDetailsModel walletDetailsModel, boolean isToggleAction, boolean state) {

        HashMap<String, Object> properties = new HashMap<>();

        properties.put(PropertyName.ACTION.toString(), walletDetailsModel.getTitle());

        // Result is "1" or "0" for a switch's new state and "N/A" for a plain action click; for
        // example, turning a switch off sends "0".
        String result = (isToggleAction) ? (state ? "1" : "0") : "N/A";
        properties.put(PropertyName.RESULT.toString(), result);

        analyticsManager.trackEvent(EventName.MANAGE_WALLET.toString(), properties);
    }
}
