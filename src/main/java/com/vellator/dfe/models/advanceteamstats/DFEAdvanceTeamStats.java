/*
 * Stores one row of team statistics as a Realm-persisted object: string identifiers, a year, a run
 * of float stat columns and two free-form string columns. The public getters and setters never
 * touch the fields themselves. They route through the realmGet$/realmSet$ pair, so the same calls
 * work on a plain instance and on a Realm-managed proxy. The constructor fills every column with
 * an empty string or zero. queryAll serializes such a default instance with Gson and returns
 * whatever DFEUtilities.jsonToGraphql makes of that JSON.
 */
package com.vellator.dfe.models.advanceteamstats;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vellator.dfe.models.TemplateFields;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_vellator_dfe_models_advanceteamstats_DFEAdvanceTeamStatsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Satisfies DFEBaseDataModel through queryAll and Realm's proxy interface through the
 * realmGet$/realmSet$ methods further down. Every persisted field needs a matching pair there, or
 * the interface is left unimplemented.
 */
public class DFEAdvanceTeamStats extends RealmObject implements DFEBaseDataModel,
        com_vellator_dfe_models_advanceteamstats_DFEAdvanceTeamStatsRealmProxyInterface {

    /**
     * Realm primary key, which must be unique within the table. The constructor sets it to an
     * empty string, so any two objects stored without assigning a uid would share the key "" and
     * collide.
     */
    @PrimaryKey
    private String uid;

    private String tid;

    /**
     * Starts at 0 after construction, so a year that was never set cannot be told apart from a
     * stored 0.
     */
    private int year;

    private String league_id;

    private String season_id;

    /**
     * Every float stat from here down starts at 0 from the constructor, so a stat that was never
     * filled in reads the same as a real zero.
     */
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

    /**
     * Kept only as raw text; unlike template_fields, no accessor here parses it.
     */
    private String custom_fields;

    /**
     * Raw JSON text. getTemplateFields and getTemplateFieldsObject parse it again on every call;
     * neither caches the parsed result.
     */
    private String template_fields;

    /**
     * Like every public accessor in this class, it reads through realmGet$ rather than the field,
     * so that a Realm proxy overriding realmGet$ can supply the stored value.
     */
    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public String getTid() {
        return realmGet$tid();
    }

    public void setTid(String tid) {
        realmSet$tid(tid);
    }

    public int getYear() {
        return realmGet$year();
    }

    public void setYear(int year) {
        realmSet$year(year);
    }

    public String getLeague_id() {
        return realmGet$league_id();
    }

    public void setLeague_id(String league_id) {
        realmSet$league_id(league_id);
    }

    public String getSeason_id() {
        return realmGet$season_id();
    }

    public void setSeason_id(String season_id) {
        realmSet$season_id(season_id);
    }

    public float getOreb() {
        return realmGet$oreb();
    }

    public void setOreb(float oreb) {
        realmSet$oreb(oreb);
    }

    public float getDreb() {
        return realmGet$dreb();
    }

    public void setDreb(float dreb) {
        realmSet$dreb(dreb);
    }

    public float getReb() {
        return realmGet$reb();
    }

    public void setReb(float reb) {
        realmSet$reb(reb);
    }

    public float getAst() {
        return realmGet$ast();
    }

    public void setAst(float ast) {
        realmSet$ast(ast);
    }

    public float getStl() {
        return realmGet$stl();
    }

    public void setStl(float stl) {
        realmSet$stl(stl);
    }

    public float getBlk() {
        return realmGet$blk();
    }

    public void setBlk(float blk) {
        realmSet$blk(blk);
    }

    public float getPts() {
        return realmGet$pts();
    }

    public void setPts(float pts) {
        realmSet$pts(pts);
    }

    public float getPie() {
        return realmGet$pie();
    }

    public void setPie(float pie) {
        realmSet$pie(pie);
    }

    public float getAstr() {
        return realmGet$astr();
    }

    public void setAstr(float astr) {
        realmSet$astr(astr);
    }

    public float getOreb_pct() {
        return realmGet$oreb_pct();
    }

    public void setOreb_pct(float oreb_pct) {
        realmSet$oreb_pct(oreb_pct);
    }

    public float getDreb_pct() {
        return realmGet$dreb_pct();
    }

    public void setDreb_pct(float dreb_pct) {
        realmSet$dreb_pct(dreb_pct);
    }

    public float getReb_pct() {
        return realmGet$reb_pct();
    }

    public void setReb_pct(float reb_pct) {
        realmSet$reb_pct(reb_pct);
    }

    public float getTs() {
        return realmGet$ts();
    }

    public void setTs(float ts) {
        realmSet$ts(ts);
    }

    public float getEfg() {
        return realmGet$efg();
    }

    public void setEfg(float efg) {
        realmSet$efg(efg);
    }

    public float getOffr() {
        return realmGet$offr();
    }

    public void setOffr(float offr) {
        realmSet$offr(offr);
    }

    public float getDefr() {
        return realmGet$defr();
    }

    public void setDefr(float defr) {
        realmSet$defr(defr);
    }

    public float getNetr() {
        return realmGet$netr();
    }

    public void setNetr(float netr) {
        realmSet$netr(netr);
    }

    public float getPace() {
        return realmGet$pace();
    }

    public void setPace(float pace) {
        realmSet$pace(pace);
    }

    public float getTov() {
        return realmGet$tov();
    }

    public void setTov(float tov) {
        realmSet$tov(tov);
    }

    public String getCustom_fields() {
        return realmGet$custom_fields();
    }

    public void setCustom_fields(String custom_fields) {
        realmSet$custom_fields(custom_fields);
    }

    /**
     * Returns null when the column is null or empty, since TextUtils.isEmpty covers both. When the
     * text parses as a JSON object, it returns what DFEUtilities.addToHashMap builds from it. When
     * parsing fails, it returns the raw string itself; for example "[1,2]" is not a JSON object,
     * so it comes back unchanged as a String. Callers must therefore check the runtime type of the
     * result.
     */
    public Object getTemplateFields() {
        if (!TextUtils.isEmpty(realmGet$template_fields())) {
            try {
                return DFEUtilities.addToHashMap(new JSONObject(realmGet$template_fields()));
            } catch (JSONException e) {
                return realmGet$template_fields();
            }
        }
        return null;
    }

    /**
     * Uses the same empty guard as getTemplateFields, but wraps the parsed object in a
     * TemplateFields. On invalid JSON it returns null instead of the raw text, so a null result
     * means either empty or unparseable.
     */
    public TemplateFields getTemplateFieldsObject() {
        if (!TextUtils.isEmpty(realmGet$template_fields())) {
            try {
                JSONObject jsonObject = new JSONObject(realmGet$template_fields());
                return new TemplateFields(jsonObject);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    public void setTemplate_fields(String template_fields) {
        realmSet$template_fields(template_fields);
    }

    public String getTemplate_fields() {
        return realmGet$template_fields();
    }

    /**
     * Gives every column a non-null default, so reads on an object built here never yield null. It
     * also means Gson, which skips null fields by default, writes every column when queryAll
     * serializes an instance.
     */
    public DFEAdvanceTeamStats() {
        // Context injection comes before the default assignments so that, on a proxy instance, the
        // realmSet$ calls below already have the object context they need.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$uid("");
        realmSet$tid("");
        realmSet$year(0);
        realmSet$league_id("");
        realmSet$season_id("");
        realmSet$oreb(0);
        realmSet$dreb(0);
        realmSet$reb(0);
        realmSet$ast(0);
        realmSet$stl(0);
        realmSet$blk(0);
        realmSet$pts(0);
        realmSet$pie(0);
        realmSet$astr(0);
        realmSet$oreb_pct(0);
        realmSet$dreb_pct(0);
        realmSet$reb_pct(0);
        realmSet$ts(0);
        realmSet$efg(0);
        realmSet$offr(0);
        realmSet$defr(0);
        realmSet$netr(0);
        realmSet$pace(0);
        realmSet$tov(0);
        realmSet$custom_fields("");
        realmSet$template_fields("");
    }

    /**
     * Builds its output from a fresh default instance, not from this object, so the result depends
     * only on the set of fields and never on stored values. For example, uid appears as "uid":""
     * and oreb as "oreb":0.0 in the JSON passed to jsonToGraphql.
     */
    @Override
    public String queryAll() {
        Gson gson = new Gson();
        DFEAdvanceTeamStats dfeAdvanceTeamStats = init();
        String jsonModel = gson.toJson(dfeAdvanceTeamStats);
        return DFEUtilities.jsonToGraphql(jsonModel);
    }

    /**
     * A plain constructor call, so the instance is unmanaged and Gson reads its Java fields
     * directly.
     */
    private DFEAdvanceTeamStats init() {
        return new DFEAdvanceTeamStats();
    }

    /**
     * The realmGet$/realmSet$ methods below are plain field reads and writes on an unmanaged
     * instance. Realm's proxy subclass overrides them for managed objects, which is why the public
     * accessors above call them instead of the fields.
     */
    @Override
    public float realmGet$ast() {
        return ast;
    }

    @Override
    public float realmGet$astr() {
        return astr;
    }

    @Override
    public float realmGet$blk() {
        return blk;
    }

    @Override
    public String realmGet$custom_fields() {
        return custom_fields;
    }

    @Override
    public float realmGet$defr() {
        return defr;
    }

    @Override
    public float realmGet$dreb() {
        return dreb;
    }

    @Override
    public float realmGet$dreb_pct() {
        return dreb_pct;
    }

    @Override
    public float realmGet$efg() {
        return efg;
    }

    @Override
    public String realmGet$league_id() {
        return league_id;
    }

    @Override
    public float realmGet$netr() {
        return netr;
    }

    @Override
    public float realmGet$offr() {
        return offr;
    }

    @Override
    public float realmGet$oreb() {
        return oreb;
    }

    @Override
    public float realmGet$oreb_pct() {
        return oreb_pct;
    }

    @Override
    public float realmGet$pace() {
        return pace;
    }

    @Override
    public float realmGet$pie() {
        return pie;
    }

    @Override
    public float realmGet$pts() {
        return pts;
    }

    @Override
    public float realmGet$reb() {
        return reb;
    }

    @Override
    public float realmGet$reb_pct() {
        return reb_pct;
    }

    @Override
    public String realmGet$season_id() {
        return season_id;
    }

    @Override
    public float realmGet$stl() {
        return stl;
    }

    @Override
    public String realmGet$template_fields() {
        return template_fields;
    }

    @Override
    public String realmGet$tid() {
        return tid;
    }

    @Override
    public float realmGet$tov() {
        return tov;
    }

    @Override
    public float realmGet$ts() {
        return ts;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public int realmGet$year() {
        return year;
    }

    /**
     * Setters assign without any check: NaN, negative or null values are stored exactly as given.
     */
    @Override
    public void realmSet$ast(float ast) {
        this.ast = ast;
    }

    @Override
    public void realmSet$astr(float astr) {
        this.astr = astr;
    }

    @Override
    public void realmSet$blk(float blk) {
        this.blk = blk;
    }

    @Override
    public void realmSet$custom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    @Override
    public void realmSet$defr(float defr) {
        this.defr = defr;
    }

    @Override
    public void realmSet$dreb(float dreb) {
        this.dreb = dreb;
    }

    @Override
    public void realmSet$dreb_pct(float dreb_pct) {
        this.dreb_pct = dreb_pct;
    }

    @Override
    public void realmSet$efg(float efg) {
        this.efg = efg;
    }

    @Override
    public void realmSet$league_id(String league_id) {
        this.league_id = league_id;
    }

    @Override
    public void realmSet$netr(float netr) {
        this.netr = netr;
    }

    @Override
    public void realmSet$offr(float offr) {
        this.offr = offr;
    }

    @Override
    public void realmSet$oreb(float oreb) {
        this.oreb = oreb;
    }

    @Override
    public void realmSet$oreb_pct(float oreb_pct) {
        this.oreb_pct = oreb_pct;
    }

    @Override
    public void realmSet$pace(float pace) {
        this.pace = pace;
    }

    @Override
    public void realmSet$pie(float pie) {
        this.pie = pie;
    }

    @Override
    public void realmSet$pts(float pts) {
        this.pts = pts;
    }

    @Override
    public void realmSet$reb(float reb) {
        this.reb = reb;
    }

    @Override
    public void realmSet$reb_pct(float reb_pct) {
        this.reb_pct = reb_pct;
    }

    @Override
    public void realmSet$season_id(String season_id) {
        this.season_id = season_id;
    }

    @Override
    public void realmSet$stl(float stl) {
        this.stl = stl;
    }

    @Override
    public void realmSet$template_fields(String template_fields) {
        this.template_fields = template_fields;
    }

    @Override
    public void realmSet$tid(String tid) {
        this.tid = tid;
    }

    @Override
    public void realmSet$tov(float tov) {
        this.tov = tov;
    }

    @Override
    public void realmSet$ts(float ts) {
        this.ts = ts;
    }

    /**
     * No null or duplicate check here; uniqueness of uid is only enforced by Realm when the object
     * is stored.
     */
    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$year(int year) {
        this.year = year;
    }

    public void setInnerModelPrimaryKey() {
    }
}
