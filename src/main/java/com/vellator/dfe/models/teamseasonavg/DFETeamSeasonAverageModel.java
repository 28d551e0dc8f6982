/*
 * Stores one team's season averages as a Realm object keyed by uid, with team, league and season
 * identifiers, a year, float statistics and two free-form string fields. Every public getter and
 * setter goes through the matching realmGet$ or realmSet$ method, so a Realm proxy subclass that
 * overrides those methods sees every read and write. The constructor gives each field a non-null
 * default, and queryAll serializes such a fresh instance with Gson and hands the JSON to
 * DFEUtilities.jsonToGraphql. The template_fields string is parsed only on demand, either through
 * DFEUtilities.addToHashMap or into a TemplateFields object.
 */
package com.vellator.dfe.models.teamseasonavg;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vellator.dfe.models.TemplateFields;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_vellator_dfe_models_teamseasonavg_DFETeamSeasonAverageModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>DFETeamSeasonAverageModel</b><br/>
 *
 *
 * <pre>
 * This is the data model of Team Season Average.
 * </pre>
 */

@SuppressWarnings("unused")
public class DFETeamSeasonAverageModel extends RealmObject implements DFEBaseDataModel,
        com_vellator_dfe_models_teamseasonavg_DFETeamSeasonAverageModelRealmProxyInterface {

    /**
     * uid is the Realm primary key, so Realm keeps one stored row per uid value; give each object
     * a distinct uid before it is stored.
     */
    @PrimaryKey
    private String uid;
    /**
     * Exposed as getTeamId and setTeamId, but Gson writes field names, so the key that queryAll
     * emits for this value is tid, not the accessor name.
     */
    private String tid;
    private int year;
    private String league_id;
    private String season_id;
    /**
     * The public accessors give these float fields longer names (fgp is read through
     * getFieldGoalPercntg, for example), while Gson and the generated query keep the short field
     * names; renaming a field changes the query.
     */
    private float fgp;
    private float pts;
    private float ast;
    private float oreb;
    private float dreb;
    private float reb;
    private float ftp;
    private float tpp;
    private float blk;
    private float stl;
    private float tov;
    private float pf;
    /**
     * Both strings are stored as given; only template_fields is ever parsed, by getTemplateFields
     * and getTemplateFieldsObject.
     */
    private String custom_fields;
    private String template_fields;

    public DFETeamSeasonAverageModel() {
        // Realm proxies need their object context before the defaults are set.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Non-null defaults matter for queryAll: Gson skips null fields by default, so any field
        // left null here would be missing from the generated query.
        realmSet$uid("");
        realmSet$tid("");
        realmSet$year(0);
        realmSet$league_id("");
        realmSet$season_id("");
        realmSet$fgp(0);
        realmSet$pts(0);
        realmSet$ast(0);
        realmSet$oreb(0);
        realmSet$dreb(0);
        realmSet$reb(0);
        realmSet$ftp(0);
        realmSet$tpp(0);
        realmSet$blk(0);
        realmSet$stl(0);
        realmSet$tov(0);
        realmSet$pf(0);
        realmSet$custom_fields("");
        realmSet$template_fields("");
    }


    /**
     * This model has no nested models, so there are no inner primary keys to set.
     */
    @Override
    public void setInnerModelPrimaryKey() {
    }

    /**
     * Reads go through realmGet$uid rather than the field so that a proxy subclass's override is
     * used; every accessor below follows the same pattern.
     */
    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public String getTeamId() {
        return realmGet$tid();
    }

    public void setTeamId(String tid) {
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

    public float getFieldGoalPercntg() {
        return realmGet$fgp();
    }

    public void setFieldGoalPercntg(float fgp) {
        realmSet$fgp(fgp);
    }

    public float getPoints() {
        return realmGet$pts();
    }

    public void setPoints(float pts) {
        realmSet$pts(pts);
    }

    public float getAssists() {
        return realmGet$ast();
    }

    public void setAssists(float ast) {
        realmSet$ast(ast);
    }

    public float getOffensiveRebounds() {
        return realmGet$oreb();
    }

    public void setOffensiveRebounds(float oreb) {
        realmSet$oreb(oreb);
    }

    public float getDefensiveRebounds() {
        return realmGet$dreb();
    }

    public void setDefensiveRebounds(float dreb) {
        realmSet$dreb(dreb);
    }

    public float getRebounds() {
        return realmGet$reb();
    }

    public void setRebounds(float reb) {
        realmSet$reb(reb);
    }

    public float getFreeThrowPercntg() {
        return realmGet$ftp();
    }

    public void setFreeThrowPercntg(float ftp) {
        realmSet$ftp(ftp);
    }

    public float getThreePointPercntg() {
        return realmGet$tpp();
    }

    public void setThreePointPercntg(float tpp) {
        realmSet$tpp(tpp);
    }

    public float getBlocks() {
        return realmGet$blk();
    }

    public void setBlocks(float blk) {
        realmSet$blk(blk);
    }

    public float getSteal() {
        return realmGet$stl();
    }

    public void setSteal(float stl) {
        realmSet$stl(stl);
    }

    public float getTurnovers() {
        return realmGet$tov();
    }

    public void setTurnovers(float tov) {
        realmSet$tov(tov);
    }

    public float getFouls() {
        return realmGet$pf();
    }

    public void setFouls(float pf) {
        realmSet$pf(pf);
    }

    public String getCustom_fields() {
        return realmGet$custom_fields();
    }

    public void setCustom_fields(String custom_fields) {
        realmSet$custom_fields(custom_fields);
    }

    /**
     * Returns one of three shapes, so callers must check the type: null when template_fields is
     * null or empty, the DFEUtilities.addToHashMap result when the text parses as a JSON object,
     * and otherwise the raw string, so the text abc comes back unchanged as a String.
     */
    public Object getTemplateFields() {
        if (!TextUtils.isEmpty(realmGet$template_fields())) {
            try {
                return DFEUtilities.addToHashMap(new JSONObject(realmGet$template_fields()));
            } catch (JSONException ignored) {}

            // Reached only after a JSONException was swallowed, so malformed text falls back to
            // the stored string instead of failing.
            return realmGet$template_fields();
        }
        return null;
    }

    /**
     * Parses the template field string into a template fields object.
     *
     * @return  instance of template field, or null if empty or not valid JSON.
     */
    public TemplateFields getTemplateFieldsObject() {
        if (!TextUtils.isEmpty(realmGet$template_fields())) {
            try {
                JSONObject jsonObject = new JSONObject(realmGet$template_fields());
                return new TemplateFields(jsonObject);
            } catch (JSONException ignored) {}
        }
        // Unlike getTemplateFields, a parse failure here gives null, not the raw string.
        return null;
    }

    public void setTemplate_fields(String template_fields) {
        realmSet$template_fields(template_fields);
    }

    public String getTemplate_fields() {
        return realmGet$template_fields();
    }

    /**
     * Serializes a new default instance rather than this one, so the result ignores this object's
     * current values; because every default is non-null, every field name reaches jsonToGraphql.
     */
    @Override
    public String queryAll() {
        Gson gson = new Gson();
        return DFEUtilities.jsonToGraphql(gson.toJson(init()));
    }

    /**
     * Get instance of the object, for build query.
     *
     * @return  Instance of this object.
     */
    private DFETeamSeasonAverageModel init (){
        // Built with plain new, so it is an instance of this exact class, not a RealmObjectProxy,
        // and its constructor skips the context injection.
        return new DFETeamSeasonAverageModel();
    }

    /**
     * The realmGet$ and realmSet$ methods from here on implement the Realm proxy interface with
     * plain field access; on an unmanaged instance these fields are the only storage, and on a
     * managed object Realm's generated proxy overrides them.
     */
    @Override
    public float realmGet$ast() {
        return ast;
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
    public float realmGet$dreb() {
        return dreb;
    }

    @Override
    public float realmGet$fgp() {
        return fgp;
    }

    @Override
    public float realmGet$ftp() {
        return ftp;
    }

    @Override
    public String realmGet$league_id() {
        return league_id;
    }

    @Override
    public float realmGet$oreb() {
        return oreb;
    }

    @Override
    public float realmGet$pf() {
        return pf;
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
    public float realmGet$tpp() {
        return tpp;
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
     * The setters store the argument as given, with no null or range check, so a null String or a
     * negative float is kept as is.
     */
    @Override
    public void realmSet$ast(float ast) {
        this.ast = ast;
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
    public void realmSet$dreb(float dreb) {
        this.dreb = dreb;
    }

    @Override
    public void realmSet$fgp(float fgp) {
        this.fgp = fgp;
    }

    @Override
    public void realmSet$ftp(float ftp) {
        this.ftp = ftp;
    }

    @Override
    public void realmSet$league_id(String league_id) {
        this.league_id = league_id;
    }

    @Override
    public void realmSet$oreb(float oreb) {
        this.oreb = oreb;
    }

    @Override
    public void realmSet$pf(float pf) {
        this.pf = pf;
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
    public void realmSet$tpp(float tpp) {
        this.tpp = tpp;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$year(int year) {
        this.year = year;
    }
}
