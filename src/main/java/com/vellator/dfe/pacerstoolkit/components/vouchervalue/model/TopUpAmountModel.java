/*
 * Holds the reply to a wallet top-up request as a plain data object with read-only getters. Gson
 * can fill every field by its @SerializedName key through the no-argument constructor. The
 * twelve-argument constructor sets only the fields the view model copies out of the parsed JSON
 * result and leaves the rest at null or 0.
 */
package com.vellator.dfe.pacerstoolkit.components.vouchervalue.model;

import com.google.gson.annotations.SerializedName;

public class TopUpAmountModel {
    /**
     * Kept as a String, like totalBalance, so any numeric use needs parsing by the caller.
     */
    @SerializedName("allowToSpend")
    private String allowToSpend;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("acn")
    private int acn;
    @SerializedName("action")
    private String action;
    @SerializedName("realMemberID")
    private String realMemberID;
    @SerializedName("amount")
    private int amount;
    @SerializedName("errorDesc")
    private String errorDesc;
    @SerializedName("totalBalance")
    private String totalBalance;
    @SerializedName("tref")
    private int tref;
    @SerializedName("uniqID")
    private int uniqID;
    @SerializedName("memberID")
    private String memberID;
    @SerializedName("errorNumber")
    private int errorNumber;
    @SerializedName("comboIDList")
    private String comboIDList;
    @SerializedName("discountLevel")
    private String discountLevel;
    /**
     * Typed as Object, like tillSlipLines, redeemVoucherResultList, discountData and tenders, so
     * Gson fills it with its generic map, list or primitive tree and readers must cast or inspect
     * it.
     */
    @SerializedName("voucherList")
    private Object voucherList;
    @SerializedName("memberName")
    private String memberName;
    @SerializedName("preAuthorisationCode")
    private String preAuthorisationCode;
    @SerializedName("voucherCount")
    private int voucherCount;
    @SerializedName("priceBandID")
    private String priceBandID;
    @SerializedName("totalDiscountInPence")
    private int totalDiscountInPence;
    @SerializedName("email")
    private String email;
    /**
     * An int flag rather than a boolean; the view model's constructor call never sets it, so it is
     * 0 unless Gson fills it.
     */
    @SerializedName("isDirectAuthEnabled")
    private int isDirectAuthEnabled;
    @SerializedName("tillSlipLines")
    private Object tillSlipLines;
    @SerializedName("redeemVoucherResultList")
    private Object redeemVoucherResultList;
    @SerializedName("mediaType")
    private int mediaType;
    @SerializedName("discountData")
    private Object discountData;
    @SerializedName("tenders")
    private Object tenders;

    /**
     * Leaves every field at null or 0; Gson uses it before writing the fields reflectively.
     */
    public TopUpAmountModel() {
    }

    /**
     * The view model passes values from optString and optInt, so a key missing from the reply
     * arrives as an empty string or 0; for example, no "amount" key gives getAmount() 0.
     * comboIDList, discountLevel, voucherList, memberName, email, voucherCount and the other
     * fields not listed here stay null or 0.
     */
    public TopUpAmountModel(String allowToSpend, String errorCode, int acn, String action, String realMemberID, int amount, String errorDesc, String totalBalance, int tref, int uniqID, String memberID, int errorNumber) {
        this.allowToSpend = allowToSpend;
        this.errorCode = errorCode;
        this.acn = acn;
        this.action = action;
        this.realMemberID = realMemberID;
        this.amount = amount;
        this.errorDesc = errorDesc;
        this.totalBalance = totalBalance;
        this.tref = tref;
        this.uniqID = uniqID;
        this.memberID = memberID;
        this.errorNumber = errorNumber;
    }

    /**
     * There are no setters, so after construction the fields change only through Gson's reflective
     * writes.
     */
    public String getAllowToSpend() {
        return allowToSpend;
    }

    public String getComboIDList() {
        return comboIDList;
    }

    public String getDiscountLevel() {
        return discountLevel;
    }

    public Object getVoucherList() {
        return voucherList;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getPreAuthorisationCode() {
        return preAuthorisationCode;
    }

    public int getAcn() {
        return acn;
    }

    public int getVoucherCount() {
        return voucherCount;
    }

    public String getPriceBandID() {
        return priceBandID;
    }

    public int getTotalDiscountInPence() {
        return totalDiscountInPence;
    }

    public String getAction() {
        return action;
    }

    public String getRealMemberID() {
        return realMemberID;
    }

    public String getEmail() {
        return email;
    }

    public int getAmount() {
        return amount;
    }

    public int getIsDirectAuthEnabled() {
        return isDirectAuthEnabled;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public Object getTillSlipLines() {
        return tillSlipLines;
    }

    public Object getRedeemVoucherResultList() {
        return redeemVoucherResultList;
    }

    public int getTref() {
        return tref;
    }

    public int getMediaType() {
        return mediaType;
    }

    public Object getDiscountData() {
        return discountData;
    }

    public Object getTenders() {
        return tenders;
    }

    public int getUniqID() {
        return uniqID;
    }

    public String getMemberID() {
        return memberID;
    }

    public int getErrorNumber() {
        return errorNumber;
    }
}
