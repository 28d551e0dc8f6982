package com.vellator.dfe.pacerstoolkit.components.wallet.model;

import java.util.List;

/**
 * The member's payment cards and whether the e-cash balance is spent before the card.
 */
public class PaymentCardList {

    /**
     * 1 when e-cash is enabled.
     */
    private int ecashEnabled;
    private List<Card> cards;

    public int getEcashEnabled() {
        return ecashEnabled;
    }

    public void setEcashEnabled(int ecashEnabled) {
        this.ecashEnabled = ecashEnabled;
    }

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }
}
