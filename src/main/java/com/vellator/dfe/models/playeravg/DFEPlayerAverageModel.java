package com.vellator.dfe.models.playeravg;

import com.google.gson.Gson;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Class representing a player's averages for one season.
 *
 * @see RealmObject
 * @see DFEBaseDataModel
 */
public class DFEPlayerAverageModel extends RealmObject implements DFEBaseDataModel {

    //  Respective fields
    @PrimaryKey
    private String uid;
    // player and team ids
    private String pid;
    private String tid;
    private int year;
    private String league_id;
    private String season_id;
    // season averages
    private PlayerSeasonAverage sa;
    // custom field json data
    private String custom_fields;
    // template field json data
    private String template_fields;

    /**
     * Every field gets a non-null default because queryAll serializes a fresh instance with Gson,
     * which skips null fields. Realm also needs this public no-argument constructor.
     */
    public DFEPlayerAverageModel() {
        this.uid = "";
        this.pid = "";
        this.tid = "";
        this.year = 0;
        this.league_id = "";
        this.season_id = "";
        this.sa = new PlayerSeasonAverage();
        this.custom_fields = "";
        this.template_fields = "";
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPlayerId() {
        return pid;
    }

    public void setPlayerId(String pid) {
        this.pid = pid;
    }

    public String getTeamId() {
        return tid;
    }

    public void setTeamId(String tid) {
        this.tid = tid;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getLeagueId() {
        return league_id;
    }

    public void setLeagueId(String league_id) {
        this.league_id = league_id;
    }

    public String getSeasonId() {
        return season_id;
    }

    public void setSeasonId(String season_id) {
        this.season_id = season_id;
    }

    public PlayerSeasonAverage getSeasonAverage() {
        return sa;
    }

    public void setSeasonAverage(PlayerSeasonAverage sa) {
        this.sa = sa;
    }

    public String getCustom_fields() {
        return custom_fields;
    }

    public void setCustom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    public String getTemplate_fields() {
        return template_fields;
    }

    public void setTemplate_fields(String template_fields) {
        this.template_fields = template_fields;
    }

    /**
     * The season averages take the uid as their key. Nothing is set while uid is null.
     */
    @Override
    public void setInnerModelPrimaryKey() {
        if (uid != null && sa != null) {
            sa.setPrimaryKey(uid);
        }
    }

    /**
     * Method to return query all string
     *
     * @return {@link String} graphql
     */
    @Override
    public String queryAll() {
        return DFEUtilities.jsonToGraphql(new Gson().toJson(init()));
    }

    private DFEPlayerAverageModel init() {
        return new DFEPlayerAverageModel();
    }
}
