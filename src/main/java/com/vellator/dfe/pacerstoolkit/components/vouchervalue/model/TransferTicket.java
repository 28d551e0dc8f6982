/*
 * Describes one ticket transfer result as a read-only data object keyed for Gson. The view model
 * builds it from the first entry of a reply's tickets array using the nine-argument constructor.
 * Gson can instead fill all sixteen fields through the no-argument constructor.
 */
package com.vellator.dfe.pacerstoolkit.components.vouchervalue.model;

import com.google.gson.annotations.SerializedName;

public class TransferTicket {
    @SerializedName("ticketTransferID")
    private int ticketTransferID;
    @SerializedName("targetACNType")
    private int targetACNType;
    @SerializedName("targetMemberID")
    private String targetMemberID;
    @SerializedName("sourceExternalRefNumber")
    private String sourceExternalRefNumber;
    @SerializedName("errorDesc")
    private String errorDesc;
    @SerializedName("tref")
    private int tref;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("sourceACNType")
    private int sourceACNType;
    @SerializedName("barcodeText")
    private String barcodeText;
    @SerializedName("sourceACN")
    private int sourceACN;
    @SerializedName("productCode")
    private String productCode;
    @SerializedName("sourceMemberID")
    private String sourceMemberID;
    @SerializedName("targetExternalRefNumber")
    private String targetExternalRefNumber;
    @SerializedName("targetACN")
    private int targetACN;
    @SerializedName("uniqID")
    private int uniqID;
    @SerializedName("errorNumber")
    private int errorNumber;

    /**
     * Leaves every field at null or 0 for Gson to fill.
     */
    public TransferTicket() {
    }

    /**
     * Sets nine fields; ticketTransferID, targetMemberID, errorDesc, tref, sourceACNType,
     * barcodeText and productCode stay null or 0, so getErrorDesc() returns null on an object
     * built here even when the reply carried a description.
     */
    public TransferTicket(int targetACNType, String sourceExternalRefNumber, String errorCode, int sourceACN, String sourceMemberID, String targetExternalRefNumber, int targetACN, int uniqID, int errorNumber) {
        this.targetACNType = targetACNType;
        this.sourceExternalRefNumber = sourceExternalRefNumber;
        this.errorCode = errorCode;
        this.sourceACN = sourceACN;
        this.sourceMemberID = sourceMemberID;
        this.targetExternalRefNumber = targetExternalRefNumber;
        this.targetACN = targetACN;
        this.uniqID = uniqID;
        this.errorNumber = errorNumber;
    }

    public int getTicketTransferID() {
        return ticketTransferID;
    }

    public int getTargetACNType() {
        return targetACNType;
    }

    public String getTargetMemberID() {
        return targetMemberID;
    }

    public String getSourceExternalRefNumber() {
        return sourceExternalRefNumber;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public int getTref() {
        return tref;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getSourceACNType() {
        return sourceACNType;
    }

    public String getBarcodeText() {
        return barcodeText;
    }

    public int getSourceACN() {
        return sourceACN;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getSourceMemberID() {
        return sourceMemberID;
    }

    public String getTargetExternalRefNumber() {
        return targetExternalRefNumber;
    }

    public int getTargetACN() {
        return targetACN;
    }

    public int getUniqID() {
        return uniqID;
    }

    /**
     * The view model posts this object without looking at errorNumber or errorCode, so observers
     * must check them themselves.
     */
    public int getErrorNumber() {
        return errorNumber;
    }
}
