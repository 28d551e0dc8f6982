/*
 * Voucher data read by Gson, with each field filled from the JSON key named in its annotation.
 * Beyond read-only getters it defines the equality and string form that the voucher list's diffing
 * relies on. Both equals and toString cover the barcode, date, seat, area, row, balance and logo
 * URLs, and both leave out acn and the title.
 */
package com.vellator.dfe.pacerstoolkit.components.vouchers.model;

import com.google.gson.annotations.SerializedName;

public class VoucherModel {

    @SerializedName("barcodeText")
    private String barcodeText;

    @SerializedName("prD_ValidDate")
    private String prD_ValidDate;
    @SerializedName("seat")
    private String seat;
    @SerializedName("area")
    private String area;
    @SerializedName("row")
    private String row;
    @SerializedName("balanceInDollars")
    private float balanceInDollars;
    @SerializedName("mobileHomeTeamLogo_URL")
    private String mobileHomeTeamLogo_URL;
    @SerializedName("mobileAwayTeamLogo_URL")
    private String mobileAwayTeamLogo_URL;
    @SerializedName("acn")
    private int acn;
    @SerializedName("prD_Title")
    private String prD_Title;

    /**
     * Sets only acn and the valid date; every other string stays null and the balance stays 0.
     */
    public VoucherModel(int acn, String prD_ValidDate) {
        this.prD_ValidDate = prD_ValidDate;
        this.acn = acn;
    }

    public VoucherModel(String barcodeText, String prD_ValidDate, String seat, String area, String row, float balanceInDollars, String mobileHomeTeamLogo_URL, String mobileAwayTeamLogo_URL, int acn, String prD_Title) {
        this.barcodeText = barcodeText;
        this.prD_ValidDate = prD_ValidDate;
        this.seat = seat;
        this.area = area;
        this.row = row;
        this.balanceInDollars = balanceInDollars;
        this.mobileHomeTeamLogo_URL = mobileHomeTeamLogo_URL;
        this.mobileAwayTeamLogo_URL = mobileAwayTeamLogo_URL;
        this.acn = acn;
        this.prD_Title = prD_Title;
    }

    public String getPrD_Title() {
        return prD_Title;
    }

    public String getBarcodeText() {
        return barcodeText;
    }

    public String getPrD_ValidDate() {
        return prD_ValidDate;
    }

    public String getSeat() {
        return seat;
    }

    public String getArea() {
        return area;
    }

    public String getRow() {
        return row;
    }

    public float getBalanceInDollars() {
        return balanceInDollars;
    }

    public String getMobileHomeTeamLogo_URL() {
        return mobileHomeTeamLogo_URL;
    }

    public String getMobileAwayTeamLogo_URL() {
        return mobileAwayTeamLogo_URL;
    }

    public int getAcn() {
        return acn;
    }

    /**
     * Two vouchers that differ only in acn or title are equal. Strings match ignoring case, so a
     * seat of "12a" equals "12A", while the balance must match exactly as a float.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        VoucherModel that = (VoucherModel) o;

        return (textEquals(this.barcodeText, that.getBarcodeText()))
                && (textEquals(this.prD_ValidDate, that.getPrD_ValidDate()))
                && (textEquals(this.seat, that.getSeat()))
                && (textEquals(this.area, that.getArea()))
                && (textEquals(this.row, that.getRow()))
                && (this.balanceInDollars == that.getBalanceInDollars())
                && (textEquals(this.mobileHomeTeamLogo_URL, that.getMobileHomeTeamLogo_URL()))
                && (textEquals(this.mobileAwayTeamLogo_URL, that.getMobileAwayTeamLogo_URL()));

    }

    /**
     * Null-safe, case-insensitive match: two nulls are equal, and null against any string is not.
     */
    private static boolean textEquals(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * Because the same fields as equals are printed, two vouchers that differ only in acn or title
     * give the same text, which the adapter's areItemsTheSame relies on.
     */
    @Override
    public String toString() {
        return "VoucherModel{" +
                "barcode='" + barcodeText + '\'' +
                ", date='" + prD_ValidDate + '\'' +
                ", sec='" + area + '\'' +
                ", row='" + row + '\'' +
                ", seat='" + seat + '\'' +
                ", pay=" + balanceInDollars +
                ", mobileHomeTeamLogo_URL='" + mobileHomeTeamLogo_URL + '\'' +
                ", mobileAwayTeamLogo_URL='" + mobileAwayTeamLogo_URL + '\'' +
                '}';
    }

}
