package com.vellator.dfe.pacerstoolkit.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;

/**
 * The signed-in member as the Fortress member API last described them. UserDataMapper stores the
 * data in the toolkit preferences, so it outlives the process; every getter reads the stored value,
 * and a value never stored reads as empty, 0 or false.
 */
public class User {

    private static User mUser;

    private Context mContext;

    private User() {
    }

    /**
     * Each call keeps the caller's application context for the reads that follow, as ApiManager
     * does with its context.
     */
    public static synchronized User getInstance(Context context) {
        if (mUser == null) {
            mUser = new User();
        }
        mUser.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return mUser;
    }

    public String getFirstName() {
        return ToolkitSharedPreference.getStringPref(mContext, ToolkitSharedPreference.KEY_USER_FIRST_NAME);
    }

    public String getLastName() {
        return ToolkitSharedPreference.getStringPref(mContext, ToolkitSharedPreference.KEY_USER_LAST_NAME);
    }

    public String getUserId() {
        return ToolkitSharedPreference.getStringPref(mContext, ToolkitSharedPreference.KEY_USER_ID);
    }

    /**
     * The Fortress member id of the member's own account.
     */
    public String getMemberId() {
        return ToolkitSharedPreference.getStringPref(mContext, ToolkitSharedPreference.KEY_USER_MEMBER_ID);
    }

    /**
     * The token of the member's first payment card.
     */
    public Integer getMemberToken() {
        return ToolkitSharedPreference.getIntPref(mContext, ToolkitSharedPreference.KEY_USER_MEMBER_TOKEN);
    }

    /**
     * The e-cash balance in dollars, or null when none has been stored.
     */
    public Float getWalletBalance() {
        SharedPreferences preferences = ToolkitSharedPreference.get(mContext);
        if (!preferences.contains(ToolkitSharedPreference.KEY_CARD_WALLET_BALANCE)) {
            return null;
        }
        return preferences.getFloat(ToolkitSharedPreference.KEY_CARD_WALLET_BALANCE, 0);
    }

    public String getBarCode() {
        return ToolkitSharedPreference.getStringPref(mContext, ToolkitSharedPreference.KEY_BARCODE);
    }

    /**
     * The retail discount in percent, as the service sends it, e.g. "15".
     */
    public String getRetailDiscount() {
        return ToolkitSharedPreference.getStringPref(mContext, ToolkitSharedPreference.KEY_RETAIL_DISCOUNT_LEVEL);
    }

    /**
     * True when the member has at least one payment card.
     */
    public boolean isCardListPresent() {
        return ToolkitSharedPreference.getBooleanPref(mContext, ToolkitSharedPreference.KEY_IS_CARD_LIST_PRESENT);
    }

    public boolean isECashEnabled() {
        return ToolkitSharedPreference.getBooleanPref(mContext, ToolkitSharedPreference.KEY_IS_E_CASH_ENABLED);
    }

    public boolean isCardFrozen() {
        return ToolkitSharedPreference.getBooleanPref(mContext, ToolkitSharedPreference.KEY_IS_CARD_FROZEN);
    }

    public String getLastFourDigits() {
        return ToolkitSharedPreference.getStringPref(mContext, ToolkitSharedPreference.KEY_CARD_LAST_FOUR_DIGITS);
    }

    public String getCardImageUrl() {
        return ToolkitSharedPreference.getStringPref(mContext, ToolkitSharedPreference.KEY_CARD_IMAGE_URL);
    }

    /**
     * The member's single sign-on web address from the last sso_login call.
     */
    public String getSSOLoginUrl() {
        return ToolkitSharedPreference.getStringPref(mContext, ToolkitSharedPreference.KEY_SSO_LOGIN_URL);
    }

    public void setSSOLoginUrl(String ssoLoginUrl) {
        ToolkitSharedPreference.setStringPref(mContext, ToolkitSharedPreference.KEY_SSO_LOGIN_URL, ssoLoginUrl);
    }

    /**
     * Forgets the member on sign-out: the data above, and the card details ApiManager stored for
     * the member. The wallet texts from the DFE config stay.
     */
    public void clearUserData() {
        ToolkitSharedPreference.get(mContext).edit()
                .remove(ToolkitSharedPreference.KEY_USER_FIRST_NAME)
                .remove(ToolkitSharedPreference.KEY_USER_LAST_NAME)
                .remove(ToolkitSharedPreference.KEY_USER_ID)
                .remove(ToolkitSharedPreference.KEY_USER_MEMBER_ID)
                .remove(ToolkitSharedPreference.KEY_USER_MEMBER_TOKEN)
                .remove(ToolkitSharedPreference.KEY_CARD_WALLET_BALANCE)
                .remove(ToolkitSharedPreference.KEY_BARCODE)
                .remove(ToolkitSharedPreference.KEY_RETAIL_DISCOUNT_LEVEL)
                .remove(ToolkitSharedPreference.KEY_IS_CARD_LIST_PRESENT)
                .remove(ToolkitSharedPreference.KEY_IS_CARD_PRESENT)
                .remove(ToolkitSharedPreference.KEY_IS_E_CASH_ENABLED)
                .remove(ToolkitSharedPreference.KEY_IS_CARD_FROZEN)
                .remove(ToolkitSharedPreference.KEY_CARD_LAST_FOUR_DIGITS)
                .remove(ToolkitSharedPreference.KEY_CARD_IMAGE_URL)
                .remove(ToolkitSharedPreference.KEY_SSO_LOGIN_URL)
                // The keys ApiManager writes through the named ToolkitSharedPreference setters.
                .remove("fortress_member_id")
                .remove("fortress_acn")
                .remove("memberToken")
                .remove("wallet_balance")
                .remove("e_cash_enabled")
                .remove("is_card_frozen")
                .remove("lastFourDigit")
                .remove("cardImageUrl")
                .remove("isCardPresent")
                .apply();
    }
}
