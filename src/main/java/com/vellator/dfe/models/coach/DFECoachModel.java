/*
 * Stores one coach entry as a Realm-persisted object: identifiers, a person id, name and profile
 * strings, display flags, and two string columns holding JSON. Accessors delegate to the
 * realmGet$/realmSet$ pair, so they work on both plain and Realm-managed instances. Some public
 * names differ from the column they touch: teamId is backed by tid and personid by pid. The
 * constructor gives every column an empty string, zero or false. queryAll serializes such a
 * default instance with Gson and returns what DFEUtilities.jsonToGraphql makes of it.
 */
package com.vellator.dfe.models.coach;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vellator.dfe.models.TemplateFields;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_vellator_dfe_models_coach_DFECoachModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class DFECoachModel extends RealmObject implements DFEBaseDataModel,
        com_vellator_dfe_models_coach_DFECoachModelRealmProxyInterface {
    /**
     * Realm primary key, unique within the table. It defaults to "", so coaches stored without an
     * assigned uid would collide on that key.
     */
    @PrimaryKey
    private String uid;

    /**
     * Exposed publicly as teamId, but Gson in queryAll still writes it under the field name tid.
     */
    private String tid;

    private int year;

    private String league_id;

    private String season_id;

    /**
     * Exposed publicly as personid, while the column and its JSON key in queryAll remain pid.
     */
    private String pid;

    private String fn;

    private String ln;

    private String ct;

    private String custom_fields;

    private String dob;

    /**
     * Held as a String, not a number, so no arithmetic or range check is applied to it.
     */
    private String age;
    private String action_image_url;

    private String headshot_image_url;
    /**
     * Defaults to false, and order to 0, so entries that are never assigned an order all tie at 0.
     */
    private boolean hide;
    private int order;

    private String bio;

    private String college;

    /**
     * Raw JSON text that getCS_custom_fields parses on every call, with no empty check.
     */
    private String cs_custom_fields;

    private String template_fields;

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    /**
     * Reads the tid column; the setter below writes the same column.
     */
    public String getTeamId() {
        return realmGet$tid();
    }

    public void setTeamId(String teamId) {
        realmSet$tid(teamId);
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

    /**
     * Reads the pid column; the setter below writes the same column.
     */
    public String getPersonid() {
        return realmGet$pid();
    }

    public void setPersonid(String personid) {
        realmSet$pid(personid);
    }

    public String getFn() {
        return realmGet$fn();
    }

    public void setFn(String fn) {
        realmSet$fn(fn);
    }

    public String getLn() {
        return realmGet$ln();
    }

    public void setLn(String ln) {
        realmSet$ln(ln);
    }

    public String getCt() {
        return realmGet$ct();
    }

    public void setCt(String ct) {
        realmSet$ct(ct);
    }

    public String getCustom_fields() {
        return realmGet$custom_fields();
    }

    public void setCustom_fields(String custom_fields) {
        realmSet$custom_fields(custom_fields);
    }

    public String getDob() {
        return realmGet$dob();
    }

    public void setDob(String dob) {
        realmSet$dob(dob);
    }

    public String getAge() {
        return realmGet$age();
    }

    public void setAge(String age) {
        realmSet$age(age);
    }

    public String getAction_image_url() {
        return realmGet$action_image_url();
    }

    public void setAction_image_url(String action_image_url) {
        realmSet$action_image_url(action_image_url);
    }

    public String getHeadshot_image_url() {
        return realmGet$headshot_image_url();
    }

    public void setHeadshot_image_url(String headshot_image_url) {
        realmSet$headshot_image_url(headshot_image_url);
    }

    public boolean isHide() {
        return realmGet$hide();
    }

    public void setHide(boolean hide) {
        realmSet$hide(hide);
    }

    public int getOrder() {
        return realmGet$order();
    }

    public void setOrder(int order) {
        realmSet$order(order);
    }

    public String getBio() {
        return realmGet$bio();
    }

    public void setBio(String bio) {
        realmSet$bio(bio);
    }

    public String getCollege() {
        return realmGet$college();
    }

    public void setCollege(String college) {
        realmSet$college(college);
    }

    /**
     * Returns the raw column text without parsing, so it is the accessor to use when the stored
     * value may not be valid JSON.
     */
    public String getCS_custom_fields_String() {
        return realmGet$cs_custom_fields();
    }

    /**
     * Throws JSONException for any text that is not a JSON object. That includes the empty string
     * the constructor stores, so calling this on an instance whose cs_custom_fields was never set
     * fails. Unlike getTemplateFields, there is no empty guard and no fallback.
     */
    public JSONObject getCS_custom_fields() throws JSONException {
        return new JSONObject(realmGet$cs_custom_fields());
    }

    public void setCs_custom_fields(String cs_custom_fields) {
        realmSet$cs_custom_fields(cs_custom_fields);
    }

    /**
     * Returns null for null or empty text, the DFEUtilities.addToHashMap result for a parsed JSON
     * object, or the raw string when parsing fails. For example "abc" comes back as a String, so
     * callers must check the result's type.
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
     * Returns null both when the text is empty and when it is not a valid JSON object. Otherwise
     * it wraps the parsed object in a TemplateFields.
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
     * Sets non-null defaults for every column, including both JSON columns, so reads never return
     * null on an object built here. Gson, which omits null fields by default, then writes all
     * columns in queryAll.
     */
    public DFECoachModel() {
        // Injection must happen before the realmSet$ calls, so that a proxy instance has its
        // object context when the defaults are written.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$uid("");
        realmSet$tid("");
        realmSet$year(0);
        realmSet$league_id("");
        realmSet$season_id("");
        realmSet$pid("");
        realmSet$fn("");
        realmSet$ln("");
        realmSet$ct("");
        realmSet$custom_fields("");
        realmSet$dob("");
        realmSet$age("");
        realmSet$action_image_url("");
        realmSet$headshot_image_url("");
        realmSet$hide(false);
        realmSet$order(0);
        realmSet$bio("");
        realmSet$college("");
        realmSet$template_fields("");
        realmSet$cs_custom_fields("");
    }

    /**
     * Serializes a new default instance rather than this one, so stored values never reach the
     * output. For example, hide appears as "hide":false and order as "order":0 in the JSON handed
     * to jsonToGraphql.
     */
    @Override
    public String queryAll() {
        Gson gson = new Gson();
        DFECoachModel dfeCoachModel = init();
        String jsonModel = gson.toJson(dfeCoachModel);
        return DFEUtilities.jsonToGraphql(jsonModel);
    }

    /**
     * A plain constructor call, so the result is unmanaged and Gson reads its Java fields
     * directly.
     */
    private DFECoachModel init() {
        return new DFECoachModel();
    }

    /**
     * The realmGet$/realmSet$ methods below read and write the fields directly for unmanaged
     * objects. Realm's proxy subclass overrides them for managed ones, so the public accessors
     * must call them rather than the fields.
     */
    @Override
    public String realmGet$action_image_url() {
        return action_image_url;
    }

    @Override
    public String realmGet$age() {
        return age;
    }

    @Override
    public String realmGet$bio() {
        return bio;
    }

    @Override
    public String realmGet$college() {
        return college;
    }

    @Override
    public String realmGet$cs_custom_fields() {
        return cs_custom_fields;
    }

    @Override
    public String realmGet$ct() {
        return ct;
    }

    @Override
    public String realmGet$custom_fields() {
        return custom_fields;
    }

    @Override
    public String realmGet$dob() {
        return dob;
    }

    @Override
    public String realmGet$fn() {
        return fn;
    }

    @Override
    public String realmGet$headshot_image_url() {
        return headshot_image_url;
    }

    @Override
    public boolean realmGet$hide() {
        return hide;
    }

    @Override
    public String realmGet$league_id() {
        return league_id;
    }

    @Override
    public String realmGet$ln() {
        return ln;
    }

    @Override
    public int realmGet$order() {
        return order;
    }

    @Override
    public String realmGet$pid() {
        return pid;
    }

    @Override
    public String realmGet$season_id() {
        return season_id;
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
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public int realmGet$year() {
        return year;
    }

    /**
     * Setters assign without checks: null, empty or non-JSON strings are stored as given, and the
     * JSON columns are only checked when they are parsed.
     */
    @Override
    public void realmSet$action_image_url(String action_image_url) {
        this.action_image_url = action_image_url;
    }

    @Override
    public void realmSet$age(String age) {
        this.age = age;
    }

    @Override
    public void realmSet$bio(String bio) {
        this.bio = bio;
    }

    @Override
    public void realmSet$college(String college) {
        this.college = college;
    }

    @Override
    public void realmSet$cs_custom_fields(String cs_custom_fields) {
        this.cs_custom_fields = cs_custom_fields;
    }

    @Override
    public void realmSet$ct(String ct) {
        this.ct = ct;
    }

    @Override
    public void realmSet$custom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    @Override
    public void realmSet$dob(String dob) {
        this.dob = dob;
    }

    @Override
    public void realmSet$fn(String fn) {
        this.fn = fn;
    }

    @Override
    public void realmSet$headshot_image_url(String headshot_image_url) {
        this.headshot_image_url = headshot_image_url;
    }

    @Override
    public void realmSet$hide(boolean hide) {
        this.hide = hide;
    }

    @Override
    public void realmSet$league_id(String league_id) {
        this.league_id = league_id;
    }

    @Override
    public void realmSet$ln(String ln) {
        this.ln = ln;
    }

    @Override
    public void realmSet$order(int order) {
        this.order = order;
    }

    @Override
    public void realmSet$pid(String pid) {
        this.pid = pid;
    }

    @Override
    public void realmSet$season_id(String season_id) {
        this.season_id = season_id;
    }

    @Override
    public void realmSet$template_fields(String template_fields) {
        this.template_fields = template_fields;
    }

    @Override
    public void realmSet$tid(String tid) {
        this.tid = tid;
    }

    /**
     * No null or duplicate check; uniqueness of uid is only enforced by Realm when the object is
     * stored.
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
