package com.vellator.dfe.pacerstoolkit.components.walletdetails.listener;

import com.vellator.dfe.pacerstoolkit.components.walletdetails.model.WalletDetailsModel;

/**
 * Tells the host of WalletDetailsView which row the member used.
 */
public interface IWalletDetailsListener {

    /**
     * A link row was tapped; redirectUrl is the address it leads to.
     */
    void onActionClick(WalletDetailsModel component, String redirectUrl);

    /**
     * A switch row was turned; the change has been sent to the member API.
     */
    void onSwitchChangeListener(WalletDetailsModel component, boolean isChecked);
}
