/*
 * Holds one record of advanced per-player statistics as a Realm-persisted object keyed by uid,
 * with identifier, season, numeric stat and raw JSON string fields. The no-argument constructor
 * fills every field with an empty string or zero. queryAll serializes such a default instance with
 * Gson and passes the JSON to DFEUtilities.jsonToGraphql, so the declared field names themselves
 * define the query. The template_fields string is stored unparsed and parsed on each call to its
 * two readers, which differ only in what they return when parsing fails.
 */
package com.vellator.dfe.models.advanceplayerstats;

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
 * Extending RealmObject lets Realm persist these fields directly, and Realm needs the public
 * no-argument constructor below to create instances.
 */
public class DFEAdvancePlayerStats extends RealmObject implements DFEBaseDataModel {

    /**
     * Realm primary key, so each stored record needs a distinct uid; records left with the
     * constructor's empty default would collide on the same key.
     */
    @PrimaryKey
    private String uid;
    private String tid;
    private String pid;

    private int year;

    private String league_id;
    private String season_id;

    private float oreb;
    private float dreb;
    private float reb;
    private float ast;
    private float stl;
    private float blk;
    private float pts;
    private float pie;
    private float astr;
    private float oreb_pct;
    private float dreb_pct;
    private float reb_pct;
    private float ts;
    private float efg;
    private float offr;
    private float defr;
    private float netr;
    private float pace;
    private float tov;
    private String rs;
    private float usg;
    /**
     * Raw JSON text stored unparsed; setTemplate_fields does not validate it, so malformed text is
     * only noticed when one of the two template readers parses it.
     */
    private String template_fields;

    /**
     * Free-form string that also defaults to empty; nothing in this class parses it, unlike
     * template_fields.
     */
    private String custom_fields;
    /**
     * Sets every field explicitly so a new instance holds empty strings rather than null; queryAll
     * depends on this, since Gson omits null fields by default and a null field would drop out of
     * the generated JSON.
     */
    public DFEAdvancePlayerStats() {
        this.uid = "";
        this.tid = "";
        this.pid = "";
        this.year = 0;
        this.league_id = "";
        this.season_id = "";
        this.oreb = 0;
        this.dreb = 0;
        this.reb = 0;
        this.ast = 0;
        this.stl = 0;
        this.blk = 0;
        this.pts = 0;
        this.pie = 0;
        this.astr = 0;
        this.oreb_pct  = 0;
        this.dreb_pct  = 0;
        this.reb_pct  = 0;
        this.ts = 0;
        this.efg = 0;
        this.offr = 0;
        this.defr = 0;
        this.netr = 0;
        this.pace = 0;
        this.tov = 0;
        this.rs = "";
        /**
         * Custom Data Field
         */
        this.custom_fields = "";
        this.usg = 0;
        this.template_fields = "";
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getLeague_id() {
        return league_id;
    }

    public void setLeague_id(String league_id) {
        this.league_id = league_id;
    }

    public String getSeason_id() {
        return season_id;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    public float getOreb() {
        return oreb;
    }

    public void setOreb(float oreb) {
        this.oreb = oreb;
    }

    public float getDreb() {
        return dreb;
    }

    public void setDreb(float dreb) {
        this.dreb = dreb;
    }

    public float getReb() {
        return reb;
    }

    public void setReb(float reb) {
        this.reb = reb;
    }

    public float getAst() {
        return ast;
    }

    public void setAst(float ast) {
        this.ast = ast;
    }

    public float getStl() {
        return stl;
    }

    public void setStl(float stl) {
        this.stl = stl;
    }

    public float getBlk() {
        return blk;
    }

    public void setBlk(float blk) {
        this.blk = blk;
    }

    public float getPts() {
        return pts;
    }

    public void setPts(float pts) {
        this.pts = pts;
    }

    public float getPie() {
        return pie;
    }

    public void setPie(float pie) {
        this.pie = pie;
    }

    public float getAstr() {
        return astr;
    }

    public void setAstr(float astr) {
        this.astr = astr;
    }

    public float getOreb_pct() {
        return oreb_pct;
    }

    public void setOreb_pct(float oreb_pct) {
        this.oreb_pct = oreb_pct;
    }

    public float getDreb_pct() {
        return dreb_pct;
    }

    public void setDreb_pct(float dreb_pct) {
        this.dreb_pct = dreb_pct;
    }

    public float getReb_pct() {
        return reb_pct;
    }

    public void setReb_pct(float reb_pct) {
        this.reb_pct = reb_pct;
    }

    public float getTs() {
        return ts;
    }

    public void setTs(float ts) {
        this.ts = ts;
    }

    public float getEfg() {
        return efg;
    }

    public void setEfg(float efg) {
        this.efg = efg;
    }

    public float getOffr() {
        return offr;
    }

    public void setOffr(float offr) {
        this.offr = offr;
    }

    public float getDefr() {
        return defr;
    }

    public void setDefr(float defr) {
        this.defr = defr;
    }

    public float getNetr() {
        return netr;
    }

    public void setNetr(float netr) {
        this.netr = netr;
    }

    public float getPace() {
        return pace;
    }

    public void setPace(float pace) {
        this.pace = pace;
    }

    public float getTov() {
        return tov;
    }

    public void setTov(float tov) {
        this.tov = tov;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getCustom_fields() {
        return custom_fields;
    }

    public void setCustom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    public float getUsg() {
        return usg;
    }

    public void setUsg(float usg) {
        this.usg = usg;
    }

    /**
     * Returns null when template_fields is null or empty, the DFEUtilities.addToHashMap result
     * when it parses as a JSON object, and the raw string itself when parsing fails; for example
     * "[1,2]" or "abc" come back unchanged as a String, so callers must check the returned type.
     */
    public Object getTemplateFields(){
        if(!TextUtils.isEmpty(template_fields)){
            try {
                JSONObject jsonObject = new JSONObject(template_fields);
                return DFEUtilities.addToHashMap(jsonObject);
            } catch (JSONException e) {
                return template_fields;
            }
        }else{
            return null;
        }
    }

    /**
     * Same parsing as getTemplateFields, but a parse failure returns null, so null here means
     * empty, absent or not a JSON object; the wrapper then gives default-returning reads by key.
     */
    public TemplateFields getTemplateFieldsObject(){
        if(!TextUtils.isEmpty(template_fields)){
            try {
                JSONObject jsonObject = new JSONObject(template_fields);
                return  new TemplateFields(jsonObject);
            } catch (JSONException e) {
                return null;
            }
        }else{
            return null;
        }
    }

    public void setTemplate_fields(String template_fields) {
        this.template_fields = template_fields;
    }
    public String getTemplate_fields() {
        return this.template_fields;
    }

    @Override
    public void setInnerModelPrimaryKey() {

    }

    /**
     * Builds the query from a fresh default instance rather than this one, so the result is the
     * same for every instance and depends only on the declared fields; every float serializes as
     * 0.0 and every string as empty.
     */
    @Override
    public String queryAll() {
        Gson gson = new Gson();
        return DFEUtilities.jsonToGraphql(gson.toJson(init()));
    }

    /**
     * initialise model object
     */
    private DFEAdvancePlayerStats init(){
        // Each call creates a new unmanaged object that is not tied to any Realm, so serializing
        // it never touches the database.
        return new DFEAdvancePlayerStats();
    }
}
