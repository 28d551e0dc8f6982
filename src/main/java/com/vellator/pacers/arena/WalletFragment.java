/*
 * Shows either the user's wallet card or a sign-in card, depending on whether the user is logged
 * in. After the view is created, the views are bound, the login state is checked and the sign-in
 * click handler is set. The check runs again on every resume. When the user is logged in, the
 * wallet component gets the user identifiers and a listener. That listener routes wallet card,
 * barcode and add-card taps to app screens through RouterManager.
 */
package com.vellator.pacers.arena;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.wallet.listener.MyWalletListener;
import com.vellator.dfe.pacerstoolkit.components.wallet.ui.MyWalletView;
import com.vellator.dfe.pacerstoolkit.session.User;
import com.vellator.dfe.pacerstoolkit.utils.Utils;
import com.vellator.ignite.microsdk.component.ticketcontroller.TicketController;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.utils.AppSettings;

import java.util.HashMap;

public class WalletFragment extends BaseFragment {
    private boolean mAllViewsInitialized;
    /**
     * Set once a non-null user comes back from the wallet details callback.
     */
    private boolean isMyWalletDetailsFetched;
    private View mView;
    private MyWalletView mMyWalletView;
    private MaterialCardView mSignInContainerMcv;

    public WalletFragment() {}

    public static WalletFragment newInstance() {
        WalletFragment fragment = new WalletFragment();
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        checkForUserLogin();
        setListeners();
    }

    private void initViews() {
        // getView() returns the root view passed to onViewCreated, because this runs from inside
        // that method.
        mView = getView();
        mMyWalletView = mView.findViewById(R.id.view_my_wallet);
        mSignInContainerMcv = mView.findViewById(R.id.mcv_sign_in_container);
        mAllViewsInitialized = true;
    }

    /**
     * Acts only when the user is logged in: it shows the wallet and hides the sign-in card. When
     * the user is logged out, nothing here changes visibility. Each call re-runs
     * initMyWalletComponent, so every resume while logged in initializes the wallet component
     * again.
     */
    private void checkForUserLogin() {
        if (isUserLoggedIn()) {
            initMyWalletComponent();
            mMyWalletView.setVisibility(View.VISIBLE);
            mSignInContainerMcv.setVisibility(View.GONE);
        }
    }

    private void initMyWalletComponent() {
        // The member token is turned into text with String.valueOf, so the component always
        // receives a string. The TM_ID preference and the device ID are read again for the
        // initComponent call below.
        mMyWalletView.setUserInfo(AppSettings.getStringPref("TM_ID"),
                                  User.getInstance(mContext).getMemberId(),
                                  String.valueOf(User.getInstance(mContext).getMemberToken()),
                                  PacersApplication.deviceId);

        mMyWalletView.initComponent(this, AppSettings.getStringPref("TM_ID"),
                                    PacersApplication.deviceId, new MyWalletListener() {
                    @Override
                    public void onWalletDetailsSuccess(User user) {
                        if (user != null) {
                            isMyWalletDetailsFetched = true;
                        }
                    }

                    @Override
                    public void onWalletCardClicked(User userInfo) {
                        if (userInfo != null) {
                            // The tap opens the wallet screen only when the listener receives a
                            // non-null user.
                            RouterManager.openScreen(getActivity(), "pacers://screen/wallet", null, 0);
                        }
                    }

                    @Override
                    public void onBarCodeClicked(String text) {
                        // The barcode screen opens only when the barcode text passes the toolkit's
                        // null check. The text goes to that screen under barcode_text_key, and an
                        // analytics event is recorded after navigation.
                        if (Utils.getInstance().nullCheckString(text)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("barcode_text_key", text);
                            RouterManager.openScreen(getActivity(), "pacers://screen/barcode", bundle,
                                                     0);
                            triggerBarcodeEvent();
                        }
                    }

                    @Override
                    public void onAddCardClicked(String ssoUrl) {
                        if (Utils.getInstance().nullCheckString(ssoUrl)) {
                            // The add-card link from the component is opened as a route directly,
                            // with an empty bundle.
                            RouterManager.openScreen(mContext, ssoUrl, new Bundle(), 0);
                        }
                    }

                    @Override
                    public void onWalletDetailsFailure(
                            com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {

                    }
                });
    }

    private void triggerBarcodeEvent() {
        HashMap<String, Object> eventsHashMap = new HashMap<>();
        eventsHashMap.put(PropertyName.TITLE.toString(), ScreenName.WALLET.toString());
        // The analyticsManager field is inherited from BaseFragment. The event records the wallet
        // screen name as its title property.
        analyticsManager.trackEvent(EventName.BARCODE.toString(), eventsHashMap);
    }

    private void setListeners() {

        mSignInContainerMcv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open Ticket screen
                RouterManager.openScreen(requireContext(), "pacers://screen/ticket", null, 0);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_wallet;
    }

    private boolean isUserLoggedIn() {
        // Uses the same two-part test as ArenaMainFragment: the ticket SDK session and the app
        // login preference must both be true.
        return TicketController.Companion.isLoggedIn(mContext) && AppSettings.getBooleanPref(
                "IS_USER_LOGGED_IN_WITH_PACERS");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard ensures views are bound before checking, so a login made on another screen
        // shows the wallet when the user returns here.
        if (mAllViewsInitialized) {
            checkForUserLogin();
        }
    }
}
