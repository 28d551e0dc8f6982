/*
 * Holds one team's record and per game averages for a single month of a season as a Realm object,
 * and builds the GraphQL field list used to fetch such records. queryAll serializes a fresh
 * default instance from init with Gson and passes the JSON to DFEUtilities.jsonToGraphql, so the
 * fields asked for follow the fields declared here. Adding a field therefore needs a non-null
 * default in the constructor as well. With no nested Realm objects, setInnerModelPrimaryKey has
 * nothing to key.
 */
package com.vellator.dfe.models.teamsplit;

import com.google.gson.Gson;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Class representing a team's stats over one split of a season, one month.
 *
 * @see RealmObject
 * @see DFEBaseDataModel
 */
public class DFETeamSplitModel extends RealmObject implements DFEBaseDataModel {

    //  Respective fields
    @PrimaryKey
    private String uid;
    /**
     * Gson writes each field under its Java name, so renaming any field here also renames the key
     * that queryAll requests.
     */
    private String tid;
    private int year;
    private String league_id;
    private String season_id;
    // first day of the split's month, "yyyy-MM-dd"; the sort key
    private String date;
    // label of the split, e.g. "November"
    private String name;
    // games played, won and lost
    private int gp;
    /**
     * Stored as received; nothing in this class checks that w plus l equals gp.
     */
    private int w;
    private int l;
    // per game averages
    private float min;
    /**
     * Each stat is kept as a float average, e.g. 112.4 points per game, not as a season total.
     */
    private float pts;
    private float reb;
    private float oreb;
    private float dreb;
    private float ast;
    private float stl;
    private float blk;
    private float tov;
    private float pf;
    // percentages are fractions, e.g. 0.456
    private float fgp;
    /**
     * Getters return the fraction as stored, so 0.456 only reads as 45.6 after a caller multiplies
     * it by 100.
     */
    private float tpp;
    private float ftp;
    // custom field json data
    private String custom_fields;
    // template field json data
    private String template_fields;

    /**
     * Every field gets a non-null default because queryAll serializes a fresh instance with Gson,
     * which skips null fields. Realm also needs this public no-argument constructor.
     */
    public DFETeamSplitModel() {
        // The empty uid is the same for every new instance, and uid is the primary key, so two
        // models left unset would share one key.
        this.uid = "";
        this.tid = "";
        // An int or float can't be null, so Gson writes these fields even without the assignments;
        // the string defaults are the ones queryAll depends on.
        this.year = 0;
        this.league_id = "";
        this.season_id = "";
        this.date = "";
        this.name = "";
        this.gp = 0;
        this.w = 0;
        this.l = 0;
        this.min = 0;
        this.pts = 0;
        this.reb = 0;
        this.oreb = 0;
        this.dreb = 0;
        this.ast = 0;
        this.stl = 0;
        this.blk = 0;
        this.tov = 0;
        this.pf = 0;
        this.fgp = 0;
        this.tpp = 0;
        this.ftp = 0;
        this.custom_fields = "";
        this.template_fields = "";
    }

    /**
     * uid is the Realm primary key, so storing a model under an existing uid targets that same
     * record.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGamesPlayed() {
        return gp;
    }

    public void setGamesPlayed(int gp) {
        this.gp = gp;
    }

    public int getWins() {
        return w;
    }

    public void setWins(int w) {
        this.w = w;
    }

    public int getLosses() {
        return l;
    }

    public void setLosses(int l) {
        this.l = l;
    }

    public float getMinutesPerGame() {
        return min;
    }

    public void setMinutesPerGame(float min) {
        this.min = min;
    }

    public float getPoints() {
        return pts;
    }

    public void setPoints(float pts) {
        this.pts = pts;
    }

    public float getRebounds() {
        return reb;
    }

    public void setRebounds(float reb) {
        this.reb = reb;
    }

    public float getOffensiveRebounds() {
        return oreb;
    }

    public void setOffensiveRebounds(float oreb) {
        this.oreb = oreb;
    }

    public float getDefensiveRebounds() {
        return dreb;
    }

    public void setDefensiveRebounds(float dreb) {
        this.dreb = dreb;
    }

    public float getAssists() {
        return ast;
    }

    public void setAssists(float ast) {
        this.ast = ast;
    }

    public float getSteals() {
        return stl;
    }

    public void setSteals(float stl) {
        this.stl = stl;
    }

    public float getBlocks() {
        return blk;
    }

    public void setBlocks(float blk) {
        this.blk = blk;
    }

    public float getTurnovers() {
        return tov;
    }

    public void setTurnovers(float tov) {
        this.tov = tov;
    }

    public float getFouls() {
        return pf;
    }

    public void setFouls(float pf) {
        this.pf = pf;
    }

    /**
     * The method names keep the "Percntg" spelling, and callers use them as written.
     */
    public float getFieldGoalPercntg() {
        return fgp;
    }

    public void setFieldGoalPercntg(float fgp) {
        this.fgp = fgp;
    }

    public float getThreePointPercntg() {
        return tpp;
    }

    public void setThreePointPercntg(float tpp) {
        this.tpp = tpp;
    }

    public float getFreeThrowPercntg() {
        return ftp;
    }

    public void setFreeThrowPercntg(float ftp) {
        this.ftp = ftp;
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
     * Left empty: this model has no nested Realm objects.
     */
    @Override
    public void setInnerModelPrimaryKey() {

    }

    /**
     * Method to return query all string
     *
     * @return {@link String} graphql
     */
    @Override
    public String queryAll() {
        // For a default instance Gson yields something like {"uid":"","gp":0,"pts":0.0,...}, one
        // key per field, and jsonToGraphql builds the query from those keys.
        return DFEUtilities.jsonToGraphql(new Gson().toJson(init()));
    }

    /**
     * A plain default instance is enough here, since no list fields need a placeholder child to be
     * serialized.
     */
    private DFETeamSplitModel init() {
        return new DFETeamSplitModel();
    }
}
