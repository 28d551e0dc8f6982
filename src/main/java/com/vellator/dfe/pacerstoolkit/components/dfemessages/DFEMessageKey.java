/*
 * Holds the string keys that name server-supplied messages; getDFEMessageByKey in
 * DFEMessagesViewModel compares each message's key with one of these ignoring case, and returns an
 * empty string when none matches. The private constructor and static-only members mean the class
 * is never instantiated.
 */
package com.vellator.dfe.pacerstoolkit.components.dfemessages;

/**
 * DFEMessageKey is a utility class containing DFEMessage keys.
 */
public final class DFEMessageKey {

    /**
     * Constructs an instance of the DFEMessageKey.
     */
    private DFEMessageKey() {

    }

    /**
     * Each value is the lookup key itself, not display text, and a constant's name can differ from
     * its value, as DFE_KEY_MANAGE_VOUCHER_CREDIT_TITLE_AVAILABLE_CREDIT holds
     * manage_voucher_credit_title.
     */
    public static final String DFE_KEY_PERMISSION_BRIGHT_SCREEN_MSG = "permission_bright_screen";
    public static final String DFE_KEY_EXCESS_PAYBY_CREDIT =  "excess_payby_credit";
    public static final String DFE_KEY_MANAGE_VOUCHER_CREDIT_TITLE_AVAILABLE_CREDIT = "manage_voucher_credit_title";
    public static final String DFE_KEY_MANAGE_VOUCHER_CREDIT_MSG = "manage_voucher_credit_msg";
    public static final String DFE_KEY_ECASH_DISABLED = "ecash_disabled";
    public static final String DFE_KEY_NO_PARKING_DATA_MSG = "no_parking_data";
    public static final String DFE_KEY_TOPUP_TRANSACTION_FAIL = "topup_transaction_fail";
    public static final String DFE_KEY_BALANCE_TITLE = "balance_title";
    public static final String DFE_KEY_CARD_FREEZE = "card_freeze";
    //Transaction History
    public static final String DFE_KEY_NO_ACTIVITY_MSG = "no_activity_msg";
    //Transfer voucher
    public static final String DFE_KEY_TRANSFER_VOUCHER_TITLE = "manage_voucher_title";
    //No voucher
    public static final String DFE_KEY_NO_VOUCHER_MSG = "no_voucher_msg";

}
