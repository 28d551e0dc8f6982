package com.vellator.dfe.pacerstoolkit.components.vouchervalue.listener;

import com.vellator.dfe.pacerstoolkit.components.wallet.model.Member;

/**
 * Callback invoked when a wallet account top-up completes.
 */
public interface IOnTopUpWalletAccountComplete {

    /**
     * Called when the wallet account top-up completes.
     * @param member the member returned by the top-up
     * @param error flag reported with the top-up result
     */
    void onTopUpWalletAccountComplete(Member member, boolean error);
}
