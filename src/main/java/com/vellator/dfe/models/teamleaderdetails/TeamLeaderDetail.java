package com.vellator.dfe.models.teamleaderdetails;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One player ranked in a stat category of {@link DFETeamLeaderDetailsModel}.
 *
 * @see RealmObject
 */
public class TeamLeaderDetail extends RealmObject {

    /**
     * Set by DFETeamLeaderDetailsModel.setInnerModelPrimaryKey to uid + pid + a category suffix,
     * e.g. "U1P3_pts". The default is the same for every instance, so it must be set before
     * storing.
     */
    @PrimaryKey
    private String primaryKey;

    // place in the category, 1 for the leader
    private int rank;
    // player id, first name, last name, position and jersey number
    private String pid;
    private String fn;
    private String ln;
    private String pos;
    private String num;
    private String headshot_image_url;
    // games played
    private int gp;
    // the player's value in the category: a per game average, or a fraction for percentages
    private float val;

    /**
     * Non-null defaults keep every field present in the owner's Gson-generated query.
     */
    public TeamLeaderDetail() {
        this.primaryKey = "";
        this.rank = 0;
        this.pid = "";
        this.fn = "";
        this.ln = "";
        this.pos = "";
        this.num = "";
        this.headshot_image_url = "";
        this.gp = 0;
        this.val = 0;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getPlayerId() {
        return pid;
    }

    public void setPlayerId(String pid) {
        this.pid = pid;
    }

    public String getFirstName() {
        return fn;
    }

    public void setFirstName(String fn) {
        this.fn = fn;
    }

    public String getLastName() {
        return ln;
    }

    public void setLastName(String ln) {
        this.ln = ln;
    }

    public String getPosition() {
        return pos;
    }

    public void setPosition(String pos) {
        this.pos = pos;
    }

    public String getJerseyNumber() {
        return num;
    }

    public void setJerseyNumber(String num) {
        this.num = num;
    }

    public String getHeadshotImageUrl() {
        return headshot_image_url;
    }

    public void setHeadshotImageUrl(String headshot_image_url) {
        this.headshot_image_url = headshot_image_url;
    }

    public int getGamesPlayed() {
        return gp;
    }

    public void setGamesPlayed(int gp) {
        this.gp = gp;
    }

    public float getValue() {
        return val;
    }

    public void setValue(float val) {
        this.val = val;
    }
}
