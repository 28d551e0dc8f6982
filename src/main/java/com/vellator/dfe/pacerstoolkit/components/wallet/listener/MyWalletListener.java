package com.vellator.dfe.pacerstoolkit.components.wallet.listener;

import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.session.User;

/**
 * Tells the host of MyWalletView how the member's wallet loaded and what the member tapped.
 */
public interface MyWalletListener {

    void onWalletDetailsSuccess(User user);

    void onWalletDetailsFailure(Error error);

    /**
     * The wallet's settings icon: the host opens the wallet details.
     */
    void onWalletCardClicked(User user);

    void onBarCodeClicked(String barcodeText);

    /**
     * The "no card" link, with the web address from the DFE config.
     */
    void onAddCardClicked(String url);
}
