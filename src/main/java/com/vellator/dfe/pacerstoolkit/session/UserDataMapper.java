/*
 * Static helpers that parse a Fortress response and write the member's fields into
 * ToolkitSharedPreference, where User's getters read them back. setUserData takes the user info
 * and barcode straight from the JSON, then maps the whole result to WalletDetails for the first
 * member and first card; setSSOLoginUrl stores only the single sign-on url. Each method runs in
 * one try, so a failure partway keeps the values written before it.
 */
package com.vellator.dfe.pacerstoolkit.session;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.vellator.dfe.pacerstoolkit.components.wallet.model.Card;
import com.vellator.dfe.pacerstoolkit.components.wallet.model.Member;
import com.vellator.dfe.pacerstoolkit.components.wallet.model.WalletDetails;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;

import java.util.List;

import org.json.JSONObject;

/**
 * Stores the member data of Fortress responses for User. A response that cannot be read stores
 * nothing.
 */
public class UserDataMapper {

    private static final String TAG = "UserDataMapper";

    /**
     * Not instantiable; only the static methods are used.
     */
    private UserDataMapper() {
    }

    /**
     * Reads an aggregated_user_info response: {"result": {"userInfo": {"userId", "firstName",
     * "lastName", "retailDiscountLevel"}, "digitalBarcode": {"barcode", "members": [...]},
     * "paymentCardList": {...}}}. Only the first member and the first card are stored; a part
     * missing from the result leaves its stored values as they were.
     */
    public static void setUserData(Context context, String response) {
        try {
            // getJSONObject throws when result is missing, so such a response writes nothing.
            JSONObject resultObject = new JSONObject(response).getJSONObject("result");

            JSONObject userInfo = resultObject.optJSONObject("userInfo");
            if (userInfo != null) {
                // optString turns a missing key into an empty string, so a userInfo without
                // firstName stores an empty name rather than keeping the old one.
                ToolkitSharedPreference.setStringPref(context, ToolkitSharedPreference.KEY_USER_ID, userInfo.optString("userId"));
                ToolkitSharedPreference.setStringPref(context, ToolkitSharedPreference.KEY_USER_FIRST_NAME, userInfo.optString("firstName"));
                ToolkitSharedPreference.setStringPref(context, ToolkitSharedPreference.KEY_USER_LAST_NAME, userInfo.optString("lastName"));
                ToolkitSharedPreference.setStringPref(context, ToolkitSharedPreference.KEY_RETAIL_DISCOUNT_LEVEL, userInfo.optString("retailDiscountLevel"));
            }

            JSONObject barcodeObject = resultObject.optJSONObject("digitalBarcode");
            if (barcodeObject != null) {
                ToolkitSharedPreference.setStringPref(context, ToolkitSharedPreference.KEY_BARCODE, barcodeObject.optString("barcode"));
            }

            // The result is parsed a second time into WalletDetails; members and cards are read
            // from this typed copy.
            WalletDetails walletDetails = new Gson().fromJson(resultObject.toString(), WalletDetails.class);
            if (walletDetails.getDigitalBarcode() != null) {
                List<Member> members = walletDetails.getDigitalBarcode().getMembers();
                // Example: members [] or [null] store no member id and no balance.
                if (members != null && !members.isEmpty() && members.get(0) != null) {
                    Member member = members.get(0);
                    ToolkitSharedPreference.setStringPref(context, ToolkitSharedPreference.KEY_USER_MEMBER_ID, member.getMemberID());
                    if (member.getEcashBalanceInDollars() != null) {
                        // Narrowed to float for the preference; a member without a balance keeps
                        // the stored one.
                        ToolkitSharedPreference.setFloatPref(context, ToolkitSharedPreference.KEY_CARD_WALLET_BALANCE, member.getEcashBalanceInDollars().floatValue());
                    }
                }
            }
            if (walletDetails.getPaymentCardList() != null) {
                // The ecashEnabled flag is an int: 1 stores true, and any other value stores
                // false.
                ToolkitSharedPreference.setBooleanPref(context, ToolkitSharedPreference.KEY_IS_E_CASH_ENABLED, walletDetails.getPaymentCardList().getEcashEnabled() == 1);
                List<Card> cards = walletDetails.getPaymentCardList().getCards();
                // Both card flags get the same value, so a response with cards [] marks the member
                // as cardless but keeps the last card's frozen state, digits and image stored.
                boolean hasCard = cards != null && !cards.isEmpty() && cards.get(0) != null;
                ToolkitSharedPreference.setBooleanPref(context, ToolkitSharedPreference.KEY_IS_CARD_LIST_PRESENT, hasCard);
                ToolkitSharedPreference.setBooleanPref(context, ToolkitSharedPreference.KEY_IS_CARD_PRESENT, hasCard);
                if (hasCard) {
                    Card card = cards.get(0);
                    // An isFrozenToken of 1 means frozen.
                    ToolkitSharedPreference.setBooleanPref(context, ToolkitSharedPreference.KEY_IS_CARD_FROZEN, card.getIsFrozenToken() == 1);
                    ToolkitSharedPreference.setStringPref(context, ToolkitSharedPreference.KEY_CARD_LAST_FOUR_DIGITS, card.getLastFourDigits());
                    ToolkitSharedPreference.setStringPref(context, ToolkitSharedPreference.KEY_CARD_IMAGE_URL, card.getCardTypeMobileImageURL());
                    // A card without memberTokenID keeps the token stored earlier.
                    if (card.getMemberTokenID() != null) {
                        ToolkitSharedPreference.setIntPref(context, ToolkitSharedPreference.KEY_USER_MEMBER_TOKEN, card.getMemberTokenID());
                    }
                }
            }
        } catch (Exception e) {
            // Logged and swallowed; the caller gets no sign of the failure.
            Log.e(TAG, "setUserData: ", e);
        }
    }

    /**
     * Reads an sso_login response, {"result": {"url": ...}}, and stores the url on User. An empty
     * url is not stored.
     */
    public static void setSSOLoginUrl(Context context, String response) {
        try {
            // A missing url reads as an empty string, which the check below rejects; a missing
            // result throws and is only logged.
            String url = new JSONObject(response).getJSONObject("result").optString("url");
            if (!url.isEmpty()) {
                User.getInstance(context).setSSOLoginUrl(url);
            }
        } catch (Exception e) {
            Log.e(TAG, "setSSOLoginUrl: ", e);
        }
    }
}
