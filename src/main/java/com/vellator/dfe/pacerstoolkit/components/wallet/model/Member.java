package com.vellator.dfe.pacerstoolkit.components.wallet.model;

/**
 * A member account of the Fortress digital barcode. The balance stays null when the service
 * leaves it out.
 */
public class Member {

    private String memberID;
    private int acn;
    private Double ecashBalanceInDollars;

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    /**
     * The account number used for fund transfers and top-ups.
     */
    public int getAcn() {
        return acn;
    }

    public void setAcn(int acn) {
        this.acn = acn;
    }

    public Double getEcashBalanceInDollars() {
        return ecashBalanceInDollars;
    }

    public void setEcashBalanceInDollars(Double ecashBalanceInDollars) {
        this.ecashBalanceInDollars = ecashBalanceInDollars;
    }
}
