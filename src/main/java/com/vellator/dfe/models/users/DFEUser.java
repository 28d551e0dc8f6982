/*
 * Realm-persisted profile of one user, keyed by an integer user_id. It holds contact, login and
 * display strings along with a raw JSON string. Apart from the two DFEBaseDataModel overrides,
 * every member is a plain getter or setter with no validation. Unlike DFETopic, the constructor
 * sets nothing, so the String fields start null and user_id starts at 0.
 */
package com.vellator.dfe.models.users;

import com.vellator.dfe.modules.api.DFEBaseDataModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DFEUser extends RealmObject implements DFEBaseDataModel{

    /**
     * Being an int, this key is 0 until setUser_id is called. Realm requires it to be unique, so
     * two users saved without setting it would share key 0.
     */
    @PrimaryKey
    private int user_id;

    /**
     * Holds whatever string setMainJsonString receives. Nothing in this class parses it or keeps
     * it in step with the separate fields below.
     */
    private String mainJsonString;
    private String email;
    private String first_name;
    private String last_name;
    private String postalCode;
    private String birthDate;
    private String cell;
    private String cookie;
    private String login_type;
    private String avatar;
    private String gender;
    private String username, displayname;
    private String ticketaccountid;

    /**
     * Realm needs a public no-argument constructor. No defaults are assigned, so each String
     * getter returns null until its setter is called.
     */
    public DFEUser() {

    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getMainJsonString() {
        return mainJsonString;
    }

    public void setMainJsonString(String mainJsonString) {
        this.mainJsonString = mainJsonString;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getTicketaccountid() {
        return ticketaccountid;
    }

    public void setTicketaccountid(String ticketaccountid) {
        this.ticketaccountid = ticketaccountid;
    }

    @Override
    public void setInnerModelPrimaryKey() {

    }

    /**
     * Returns null rather than a query string, so code calling queryAll through DFEBaseDataModel
     * must handle a null result for this model.
     */
    @Override
    public String queryAll() {
        return null;
    }

}
