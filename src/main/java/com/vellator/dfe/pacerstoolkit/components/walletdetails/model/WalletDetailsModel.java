package com.vellator.dfe.pacerstoolkit.components.walletdetails.model;

/**
 * One row of the wallet details: a switch with its state, or a link with the address it opens.
 */
public class WalletDetailsModel {

    /**
     * Switches the member's card between active and frozen.
     */
    public static final String KEY_CARD_ACTIVE = "card_active";
    /**
     * Switches whether the wallet balance is spent before the card.
     */
    public static final String KEY_APPLY_BALANCE = "apply_balance";
    /**
     * Opens the member's account portal through the single sign-on address.
     */
    public static final String KEY_MANAGE_CARD = "manage_card";

    private final String key;
    private final String title;
    private final boolean isSwitch;
    private final boolean checked;
    private final String redirectUrl;

    public WalletDetailsModel(String key, String title, boolean isSwitch, boolean checked, String redirectUrl) {
        this.key = key;
        this.title = title;
        this.isSwitch = isSwitch;
        this.checked = checked;
        this.redirectUrl = redirectUrl;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
