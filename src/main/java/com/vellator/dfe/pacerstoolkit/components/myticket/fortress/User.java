/*
 * Holds a fortress user profile: contact details, program and member data, seat and discount
 * values, a Result with error details, and three lists of untyped objects. Each private field has
 * a plain getter and setter with no checks or conversion. Values therefore stay exactly as set and
 * default to null, or to 0 for pointsNextLevel. MyTicketsListener receives instances of this class
 * through onGetFortressUserProfile.
 */
package com.vellator.dfe.pacerstoolkit.components.myticket.fortress;

import java.util.ArrayList;

public class User {

    /**
     * These three lists start empty and have no accessors, so only code in the same package can
     * read or fill them.
     */
    ArrayList<Object> passes = new ArrayList<>();
    ArrayList<Object> balances = new ArrayList<>();
    ArrayList<Object> formatted_seats = new ArrayList<>();
    /**
     * Read and written through getResult and setResult; null until setResult is called.
     */
    Result ResultObject;
    private String email;
    private String dob;
    private String location;
    /**
     * The only float among the profile values; it defaults to 0.
     */
    private float pointsNextLevel;
    private String programId;
    private String ipid;
    private String userId;
    private String displayId;
    private String firstName;
    private String lastName;
    private String nickName;
    private String memberType;
    private String memberTier;
    /**
     * Member-since, seat count and discount are strings, so nothing here parses them as dates or
     * numbers.
     */
    private String memberSince;
    private String seatCount;
    private String merchDiscount;
    /**
     * Kept as free text; this class doesn't limit which barcode types can be set.
     */
    private String barcodeType;

    public String getEmail() {
        return email;
    }

    public String getDob() {
        return dob;
    }

    public String getLocation() {
        return location;
    }

    public float getPointsNextLevel() {
        return pointsNextLevel;
    }

    public String getProgramId() {
        return programId;
    }

    public String getIpid() {
        return ipid;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getMemberTier() {
        return memberTier;
    }

    public String getMemberSince() {
        return memberSince;
    }

    public String getSeatCount() {
        return seatCount;
    }

    public String getMerchDiscount() {
        return merchDiscount;
    }

    public String getBarcodeType() {
        return barcodeType;
    }

    /**
     * May return null when no Result has been set, so callers should check it before reading error
     * fields.
     */
    public Result getResult() {
        return ResultObject;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPointsNextLevel(float pointsNextLevel) {
        this.pointsNextLevel = pointsNextLevel;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setIpid(String ipid) {
        this.ipid = ipid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setMemberTier(String memberTier) {
        this.memberTier = memberTier;
    }

    public void setMemberSince(String memberSince) {
        this.memberSince = memberSince;
    }

    public void setSeatCount(String seatCount) {
        this.seatCount = seatCount;
    }

    public void setMerchDiscount(String merchDiscount) {
        this.merchDiscount = merchDiscount;
    }

    public void setBarcodeType(String barcodeType) {
        this.barcodeType = barcodeType;
    }

    public void setResult(Result resultObject) {
        ResultObject = resultObject;
    }
}
