package com.vellator.dfe.models.teamleader;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vellator.dfe.models.TemplateFields;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class representing TeamLeader model.
 *
 * @see RealmObject
 * @see DFEBaseDataModel
 */
public class DFETeamLeaderModel extends RealmObject implements DFEBaseDataModel {

    //  Respective fields
    @PrimaryKey
    private String uid;
    private String tid;
    private int year;
    private String league_id;
    private String season_id;
    /**
     * Each stat is a separate Realm object with its own primary key, which is assigned by
     * setInnerModelPrimaryKey.
     */
    private TeamLeadersPos min;
    private TeamLeadersPos pts;
    private TeamLeadersPos ast;
    private TeamLeadersPos reb;
    private TeamLeadersPos fgp;
    private TeamLeadersPos ftp;
    private TeamLeadersPos tpp;
    private TeamLeadersPos blk;
    private TeamLeadersPos stl;
    private TeamLeadersPos tov;

    //  custom field json data
    private String custom_fields;

    //  template field json data
    private String template_fields;

    /**
     * Fields get non-null defaults, including a fresh TeamLeadersPos per stat. This way the Gson
     * output in queryAll contains every field plus a nested field set for each stat. Realm also
     * requires this no-argument constructor.
     */
    public DFETeamLeaderModel() {
        this.uid = "";
        this.tid = "";
        this.year = 0;
        this.league_id = "";
        this.season_id = "";
        this.min = new TeamLeadersPos();
        this.pts = new TeamLeadersPos();
        this.ast = new TeamLeadersPos();
        this.reb = new TeamLeadersPos();
        this.fgp = new TeamLeadersPos();
        this.ftp = new TeamLeadersPos();
        this.tpp = new TeamLeadersPos();
        this.blk = new TeamLeadersPos();
        this.stl = new TeamLeadersPos();
        this.tov = new TeamLeadersPos();
        this.custom_fields = "";
        this.template_fields = "";
    }

    /**
     * getter function for the uid field.
     *
     * @return {@link String} uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * setter function for uid field.
     *
     * @param uid {@link String} uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * getter function for the team id field.
     *
     * @return {@link String} team id
     */
    public String getTeamId() {
        // Accessor names differ from field names (getTeamId for tid, getPoints for pts).
        // Serialization and the generated query use the field names.
        return tid;
    }

    /**
     * setter function for the team id field.
     *
     * @param tid {@link String} team id
     */
    public void setTeamId(String tid) {
        this.tid = tid;
    }

    /**
     * getter function for the year field.
     *
     * @return {@link Integer} value for the year
     */
    public int getYear() {
        return year;
    }

    /**
     * setter function for the year field.
     *
     * @param year {@link Integer} value for the year
     */
    public void setYear(int year) {
        this.year = year;
    }

    /**
     * getter function for the league id.
     *
     * @return {@link String} league id
     */
    public String getLeague_id() {
        return league_id;
    }

    /**
     * setter function for the league id.
     *
     * @param league_id {@link String} league id
     */
    public void setLeague_id(String league_id) {
        this.league_id = league_id;
    }

    /**
     * getter function for the season id.
     *
     * @return {@link String} season id
     */
    public String getSeason_id() {
        return season_id;
    }

    /**
     * setter function for the season id.
     *
     * @param season_id {@link String} season id
     */
    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    /**
     * getter function for the minute field.
     *
     * @return {@link TeamLeadersPos} object
     */
    public TeamLeadersPos getMin() {
        return min;
    }

    /**
     * setter fucntion for the minute field.
     *
     * @param min {@link TeamLeadersPos} object
     */
    public void setMin(TeamLeadersPos min) {
        this.min = min;
    }

    /**
     * getter function for the point field.
     *
     * @return {@link TeamLeadersPos} object
     */
    public TeamLeadersPos getPoints() {
        return pts;
    }

    /**
     * setter function for the point field.
     *
     * @param pts {@link TeamLeadersPos} object
     */
    public void setPoints(TeamLeadersPos pts) {
        this.pts = pts;
    }

    /**
     * getter function for the assist field.
     *
     * @return {@link TeamLeadersPos} object
     */
    public TeamLeadersPos getAssists() {
        return ast;
    }

    /**
     * setter function for the assist field.
     *
     * @param ast {@link TeamLeadersPos} object
     */
    public void setAssists(TeamLeadersPos ast) {
        this.ast = ast;
    }

    /**
     * getter function for the rebound field.
     *
     * @return {@link TeamLeadersPos} object
     */
    public TeamLeadersPos getRebounds() {
        return reb;
    }

    /**
     * setter function for the rebound field.
     *
     * @param reb {@link TeamLeadersPos} object
     */
    public void setRebounds(TeamLeadersPos reb) {
        this.reb = reb;
    }

    /**
     * getter function for the field goal percent field.
     *
     * @return {@link TeamLeadersPos} object
     */
    public TeamLeadersPos getFieldGoalPercntg() {
        return fgp;
    }

    /**
     * setter function for the field goal percent field.
     *
     * @param fgp {@link TeamLeadersPos} object
     */
    public void setFieldGoalPercntg(TeamLeadersPos fgp) {
        this.fgp = fgp;
    }

    /**
     * getter function for the free throws percent field.
     *
     * @return {@link TeamLeadersPos} object
     */
    public TeamLeadersPos getFreeThrowPercntg() {
        return ftp;
    }

    /**
     * setter function for the free throws percent field.
     *
     * @param ftp {@link TeamLeadersPos} object
     */
    public void setFreeThrowPercntg(TeamLeadersPos ftp) {
        this.ftp = ftp;
    }

    /**
     * getter function for the three point field.
     *
     * @return {@link TeamLeadersPos} object
     */
    public TeamLeadersPos getThreePointPercntg() {
        return tpp;
    }

    /**
     * setter function for the three point field.
     *
     * @param tpp {@link TeamLeadersPos} object
     */
    public void setThreePointPercntg(TeamLeadersPos tpp) {
        this.tpp = tpp;
    }

    /**
     * getter function for the block field.
     *
     * @return {@link TeamLeadersPos} object
     */
    public TeamLeadersPos getBlocks() {
        return blk;
    }

    /**
     * setter function for the block field.
     *
     * @param blk {@link TeamLeadersPos} object
     */
    public void setBlocks(TeamLeadersPos blk) {
        this.blk = blk;
    }

    /**
     * getter function for the steal field.
     *
     * @return {@link TeamLeadersPos} object
     */
    public TeamLeadersPos getSteals() {
        return stl;
    }

    /**
     * setter fucntion for the steal field.
     *
     * @param stl {@link TeamLeadersPos} object
     */
    public void setSteals(TeamLeadersPos stl) {
        this.stl = stl;
    }

    /**
     * getter function for the turnover field.
     *
     * @return {@link TeamLeadersPos} object
     */
    public TeamLeadersPos getTurnovers() {
        return tov;
    }

    /**
     * setter function for the turnover field.
     *
     * @param tov {@link TeamLeadersPos} object
     */
    public void setTurnovers(TeamLeadersPos tov) {
        this.tov = tov;
    }

    /**
     * getter function for custom field json data.
     *
     * @return {@link String} custom field json data
     */
    public String getCustom_fields() {
        return custom_fields;
    }

    /**
     * setter function for custom field json data.
     *
     * @param custom_fields {@link String} custom field json data
     */
    public void setCustom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    /**
     * getter function for template fields json data.
     *
     * @return template fields as a map, or the raw string if it is not valid json
     */
    public Object getTemplateFields() {
        // There are three outcomes. A null or empty value gives null, a JSON object gives a map,
        // and anything else, e.g. "[1]", is returned as the raw string. Callers must check the
        // returned type.
        if (!TextUtils.isEmpty(template_fields)) {
            try {
                JSONObject templateFieldsJSON = new JSONObject(template_fields);
                return DFEUtilities.addToHashMap(templateFieldsJSON);
            } catch (JSONException e) {
                return template_fields;
            }
        }
        return null;
    }

    /**
     * getter function for template fields json data.
     *
     * @return {@link TemplateFields} parsed template fields, or null if not valid json
     */
    public TemplateFields getTemplateFieldsObject() {
        // Unlike getTemplateFields, invalid or non-object JSON yields null. A null result does not
        // distinguish an empty value from a malformed one.
        if (!TextUtils.isEmpty(template_fields)) {
            try {
                JSONObject templateFieldsJSON = new JSONObject(template_fields);
                return new TemplateFields(templateFieldsJSON);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * setter function for template field json data.
     *
     * @param template_fields {@link String} template field json data.
     */
    public void setTemplate_fields(String template_fields) {
        this.template_fields = template_fields;
    }

    /**
     * getter function for template field json data.
     *
     * @return {@link String} template field json data.
     */
    public String getTemplate_fields() {
        return template_fields;
    }

    /**
     * Each nested TeamLeadersPos has its own primary key, and every instance starts with the same
     * empty value. Without this step, all ten stats of one leader, and the stats of every leader,
     * would share one key. The key is the stat prefix plus uid, e.g. uid "42" gives "min42" and
     * "pts42". All prefixes are three letters, so keys built from the same uid never clash across
     * stats.
     */
    @Override
    public void setInnerModelPrimaryKey() {
        // With a null uid nothing is assigned and the nested objects keep their default keys. Call
        // this after uid is set. A stat object replaced later through a setter keeps its default
        // key until this method runs again.
        if (null != uid) {
            if (null != min) {
                // Changing a prefix changes the derived keys, so objects already stored under the
                // old key no longer match.
                min.setPrimaryKey("min" + uid);
            }

            if (null != pts) {
                pts.setPrimaryKey("pts" + uid);
            }

            if (null != ast) {
                ast.setPrimaryKey("ast" + uid);
            }

            if (null != reb) {
                reb.setPrimaryKey("reb" + uid);
            }

            if (null != fgp) {
                fgp.setPrimaryKey("fgp" + uid);
            }

            if (null != ftp) {
                ftp.setPrimaryKey("ftp" + uid);
            }

            if (null != tpp) {
                tpp.setPrimaryKey("tpp" + uid);
            }

            if (null != blk) {
                blk.setPrimaryKey("blk" + uid);
            }

            if (null != stl) {
                stl.setPrimaryKey("stl" + uid);
            }

            if (null != tov) {
                tov.setPrimaryKey("tov" + uid);
            }
        }
    }

    /**
     * Method to return query all string
     *
     * @return {@link String} graphql
     */
    @Override
    public String queryAll() {
        // Query keys come from Gson's field names on a default instance, nested stats included.
        // Renaming a field changes the query.
        String jsonField = new Gson().toJson(init());
        return DFEUtilities.jsonToGraphql(jsonField);
    }

    /**
     * initialize and return DFETeamLeaderModel
     *
     * @return {@link DFETeamLeaderModel} DFE Team leader model
     */
    private DFETeamLeaderModel init() {
        return new DFETeamLeaderModel();
    }
}
