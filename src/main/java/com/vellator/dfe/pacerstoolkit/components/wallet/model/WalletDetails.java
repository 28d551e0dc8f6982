package com.vellator.dfe.pacerstoolkit.components.wallet.model;

/**
 * The wallet part of the Fortress aggregated_user_info "result": {"digitalBarcode": {"members":
 * [...]}, "paymentCardList": {"ecashEnabled": 1, "cards": [...]}}. Either part is null when
 * absent.
 */
public class WalletDetails {

    private DigitalBarcode digitalBarcode;
    private PaymentCardList paymentCardList;

    public WalletDetails() {
    }

    public DigitalBarcode getDigitalBarcode() {
        return digitalBarcode;
    }

    public void setDigitalBarcode(DigitalBarcode digitalBarcode) {
        this.digitalBarcode = digitalBarcode;
    }

    public PaymentCardList getPaymentCardList() {
        return paymentCardList;
    }

    public void setPaymentCardList(PaymentCardList paymentCardList) {
        this.paymentCardList = paymentCardList;
    }
}
