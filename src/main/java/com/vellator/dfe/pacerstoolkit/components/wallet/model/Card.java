package com.vellator.dfe.pacerstoolkit.components.wallet.model;

/**
 * A payment card of the member, as the Fortress card list and card_freeze return it.
 */
public class Card {

    private Integer memberTokenID;
    private String lastFourDigits;
    private String cardTypeMobileImageURL;

    /**
     * 1 when the card is frozen, 0 when it is active.
     */
    private int isFrozenToken;

    public Integer getMemberTokenID() {
        return memberTokenID;
    }

    public void setMemberTokenID(Integer memberTokenID) {
        this.memberTokenID = memberTokenID;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public void setLastFourDigits(String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    public String getCardTypeMobileImageURL() {
        return cardTypeMobileImageURL;
    }

    public void setCardTypeMobileImageURL(String cardTypeMobileImageURL) {
        this.cardTypeMobileImageURL = cardTypeMobileImageURL;
    }

    public int getIsFrozenToken() {
        return isFrozenToken;
    }

    public void setIsFrozenToken(int isFrozenToken) {
        this.isFrozenToken = isFrozenToken;
    }
}
