/*
 * Callback handing back a TopUpAmountModel with a flag for whether the call succeeded.
 */
package com.vellator.dfe.pacerstoolkit.components.vouchervalue.listener;

import com.vellator.dfe.pacerstoolkit.components.vouchervalue.model.TopUpAmountModel;

public interface ITopUpAccountApiCallBack {
    void onTopUpAccountApiCallback(TopUpAmountModel topUpAmountModel, boolean isSuccess);
}
