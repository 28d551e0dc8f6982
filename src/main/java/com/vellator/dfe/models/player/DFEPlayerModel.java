/*
 * Holds one player row as a Realm object that also implements DFEBaseDataModel. Most of its fields
 * are strings, with three ints and one boolean, and the constructor gives each of them a non-null
 * default. Every public accessor delegates to a realmGet$/realmSet$ method so that a Realm proxy
 * can redirect storage, and several public names differ from the field they reach. Two text fields
 * hold embedded JSON: template_fields is parsed on demand into either a map-like value or a
 * TemplateFields, and cs_custom_fields into a JSONObject. queryAll turns a default instance into
 * JSON with Gson for DFEUtilities.jsonToGraphql, and checkForJerseyNumber patches raw player JSON
 * whose num is null.
 */
package com.vellator.dfe.models.player;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vellator.dfe.models.TemplateFields;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_vellator_dfe_models_player_DFEPlayerModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class DFEPlayerModel extends RealmObject implements DFEBaseDataModel,
        com_vellator_dfe_models_player_DFEPlayerModelRealmProxyInterface {
    private int year;
    private String season_id;
    private String league_id;
    private String tid;
    /**
     * Realm primary key, so two stored players with equal uid values count as the same row. The
     * constructor starts it as an empty string, and the caller sets a real value.
     */
    @PrimaryKey
    private String uid;
    private String pid;
    private String fn;
    private String ln;
    private String pc;
    private String dob;
    private String ht;
    private String wt;
    private String y;
    private String ty;
    private String ta;
    private String tc;
    private String co;
    private String la;
    private String dy;
    private String fa;
    private String s;
    private String sn;

    /**
     * Read and written as an int through getJerseyNumber/setJerseyNumber. The text field
     * jersey_num is separate, and setting one never changes the other.
     */
    private int num;
    private int order;

    private String pos;
    private String pos_full;
    private String headshot_image_url;
    private String action_image_url;
    private String custom_fields;
    private String template_fields;

    private String wt_lbs;
    private boolean hide;

    private String bio;
    private String age;

    private String cs_custom_fields;
    private String jersey_num;

    public DFEPlayerModel() {
        // The proxy context is injected before the setters below run, because on a proxy those
        // setters go through Realm.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every field gets a non-null default here. queryAll relies on this: Gson leaves out null
        // fields by default, so a null default would drop that key from the JSON it builds.
        setUid("");
        setYear(0);
        setSeasonId("");
        setLeagueId("");
        setTeamid("");
        setPlayerid("");
        setFirstName("");
        setLastName("");
        setPc("");
        setJersey_num("");
        setJerseyNumber(0);
        setPosition("");
        setPositionFullform("");
        setDob("");
        setHeight("");
        setWeight("");
        setY("");
        setSchoolName("");
        setTy("");
        setTa("");
        setTc("");
        setCountry("");
        setLa("");
        setDy("");
        setFa("");
        setS("");
        setHeadshotImageUrl("");
        setCustom_fields("");
        setAction_image_url("");
        setWt_lbs("");
        setHide(false);
        setBio("");
        setOrder(0);
        setAge("");
        setTemplate_fields("");
        setCs_custom_fields("");
    }

    /**
     * Returns null when DFEUtilities.isNullJSON reports the input as null JSON. Otherwise it
     * changes the given object in place and returns that same instance. For example, {"num":null}
     * becomes {"num":"0"}, while {"num":23} and {} come back unchanged.
     */
    public static JSONObject checkForJerseyNumber(JSONObject jsonPlayer) {
        if (DFEUtilities.isNullJSON(jsonPlayer)) {
            return null;
        }

        try {
            // opt returns Java null for a missing key, and that is not JSONObject.NULL, so only an
            // explicit JSON null is replaced. The replacement is the string "0", not the int 0.
            if (jsonPlayer.opt("num") == JSONObject.NULL) {
                jsonPlayer.put("num", "0");
            }
        } catch (JSONException e) {
            // The object is returned whether or not the put succeeded.
            e.printStackTrace();
        }
        return jsonPlayer;

    }

    /**
     * Each public accessor calls the matching realmGet$ or realmSet$ method instead of the field,
     * so a Realm proxy's overrides handle managed objects while plain instances reach the field
     * itself.
     */
    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public int getYear() {
        return realmGet$year();
    }

    public void setYear(int year) {
        realmSet$year(year);
    }

    public String getSeasonId() {
        return realmGet$season_id();
    }

    public void setSeasonId(String season_id) {
        realmSet$season_id(season_id);
    }

    public String getLeagueId() {
        return realmGet$league_id();
    }

    public void setLeagueId(String league_id) {
        realmSet$league_id(league_id);
    }

    /**
     * Several public names differ from their fields: getTeamid reaches tid, getPlayerid pid,
     * getFirstName fn, getLastName ln, getHeight ht, getWeight wt, getCountry co, getJerseyNumber
     * num, getPosition pos, getPositionFullform pos_full, getSchoolName sn and getHeadshotImageUrl
     * headshot_image_url. Realm and Gson see the field names, not these.
     */
    public String getTeamid() {
        return realmGet$tid();
    }

    public void setTeamid(String tid) {
        realmSet$tid(tid);
    }

    public String getPlayerid() {
        return realmGet$pid();
    }

    public void setPlayerid(String pid) {
        realmSet$pid(pid);
    }

    public String getFirstName() {
        return realmGet$fn();
    }

    public void setFirstName(String fn) {
        realmSet$fn(fn);
    }

    public String getLastName() {
        return realmGet$ln();
    }

    public void setLastName(String ln) {
        realmSet$ln(ln);
    }

    public String getPc() {
        return realmGet$pc();
    }

    public void setPc(String pc) {
        realmSet$pc(pc);
    }

    public String getDob() {
        return realmGet$dob();
    }

    public void setDob(String dob) {
        realmSet$dob(dob);
    }

    public String getHeight() {
        return realmGet$ht();
    }

    public void setHeight(String ht) {
        realmSet$ht(ht);
    }

    public String getWeight() {
        return realmGet$wt();
    }

    public void setWeight(String wt) {
        realmSet$wt(wt);
    }

    public String getY() {
        return realmGet$y();
    }

    public void setY(String y) {
        realmSet$y(y);
    }

    public String getTy() {
        return realmGet$ty();
    }

    public void setTy(String ty) {
        realmSet$ty(ty);
    }

    public String getTa() {
        return realmGet$ta();
    }

    public void setTa(String ta) {
        realmSet$ta(ta);
    }

    public String getTc() {
        return realmGet$tc();
    }

    public void setTc(String tc) {
        realmSet$tc(tc);
    }

    public String getCountry() {
        return realmGet$co();
    }

    public void setCountry(String co) {
        realmSet$co(co);
    }

    public String getLa() {
        return realmGet$la();
    }

    public void setLa(String la) {
        realmSet$la(la);
    }

    public String getDy() {
        return realmGet$dy();
    }

    public void setDy(String dy) {
        realmSet$dy(dy);
    }

    public String getFa() {
        return realmGet$fa();
    }

    public void setFa(String fa) {
        realmSet$fa(fa);
    }

    public String getS() {
        return realmGet$s();
    }

    public void setS(String s) {
        realmSet$s(s);
    }

    /**
     * Returns the int field num, not the text field jersey_num, which has its own accessors below.
     */
    public int getJerseyNumber() {
        return realmGet$num();
    }

    public void setJerseyNumber(int num) {
        realmSet$num(num);
    }

    public String getPosition() {
        return realmGet$pos();
    }

    public void setPosition(String pos) {
        realmSet$pos(pos);
    }

    public String getPositionFullform() {
        return realmGet$pos_full();
    }

    public void setPositionFullform(String pos_full) {
        realmSet$pos_full(pos_full);
    }

    public String getSchoolName() {
        return realmGet$sn();
    }

    public void setSchoolName(String sn) {
        realmSet$sn(sn);
    }

    public String getHeadshotImageUrl() {
        return realmGet$headshot_image_url();
    }

    public void setHeadshotImageUrl(String headshot_image_url) {
        realmSet$headshot_image_url(headshot_image_url);
    }

    public String getCustom_fields() {
        return realmGet$custom_fields();
    }

    public void setCustom_fields(String custom_fields) {
        realmSet$custom_fields(custom_fields);
    }

    /**
     * Raw stored text; use this when the value may not be a JSON object.
     */
    public String getCS_custom_fields_String() {
        return realmGet$cs_custom_fields();
    }

    /**
     * Parses the stored text again on each call and returns a new JSONObject, so edits to the
     * result are not written back. Throws JSONException when the text is not a JSON object, and
     * that includes the empty string the constructor sets.
     */
    public JSONObject getCS_custom_fields() throws JSONException {
        return new JSONObject(realmGet$cs_custom_fields());
    }

    public void setCs_custom_fields(String cs_custom_fields) {
        realmSet$cs_custom_fields(cs_custom_fields);
    }

    /**
     * Returns one of three things. It returns null when the stored text is null or empty, which
     * TextUtils.isEmpty checks in one step. It returns the result of DFEUtilities.addToHashMap
     * when the text parses as a JSON object, and the raw String when parsing fails. For example,
     * {"k":1} goes through addToHashMap, while plain comes back as the string plain.
     */
    public Object getTemplateFields() {
        if (!TextUtils.isEmpty(realmGet$template_fields())) {
            try {
                JSONObject fields = new JSONObject(realmGet$template_fields());
                return DFEUtilities.addToHashMap(fields);
            } catch (JSONException e) {
                // Because the return type is Object, callers must check the runtime type to tell
                // this raw-string case from the parsed one.
                return realmGet$template_fields();
            }
        }
        return null;
    }

    /**
     * Uses the same null/empty check as getTemplateFields, but text that is not a JSON object
     * yields null instead of the raw string. So a null result covers both missing and unparseable
     * template fields. Parsing and construction happen on every call.
     */
    public TemplateFields getTemplateFieldsObject(){
        if (!TextUtils.isEmpty(realmGet$template_fields())) {
            try {
                JSONObject jTemplateFields=new JSONObject(realmGet$template_fields());
                return new TemplateFields(jTemplateFields);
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

    public String getAction_image_url() {
        return realmGet$action_image_url();
    }

    public void setAction_image_url(String action_image_url) {
        realmSet$action_image_url(action_image_url);
    }

    public String getWt_lbs() {
        return realmGet$wt_lbs();
    }

    public void setWt_lbs(String wt_lbs) {
        realmSet$wt_lbs(wt_lbs);
    }

    public boolean isHide() {
        return realmGet$hide();
    }

    public void setHide(boolean hide) {
        realmSet$hide(hide);
    }

    public String getBio() {
        return realmGet$bio();
    }

    public void setBio(String bio) {
        realmSet$bio(bio);
    }

    public int getOrder() {
        return realmGet$order();
    }

    public void setOrder(int order) {
        realmSet$order(order);
    }

    public String getAge() {
        return realmGet$age();
    }

    public void setAge(String age) {
        realmSet$age(age);
    }

    public String getJersey_num() {
        return realmGet$jersey_num();
    }

    public void setJersey_num(String jersey_num) {
        realmSet$jersey_num(jersey_num);
    }

    @Override
    public void setInnerModelPrimaryKey() {

    }

    /**
     * Builds the query from a new default instance, not from this object's values. Gson writes
     * JSON whose keys are the field names (tid, fn, pos_full and so on, not the getter names), and
     * DFEUtilities.jsonToGraphql converts that JSON. Renaming a field therefore changes the
     * generated query.
     */
    @Override
    public String queryAll() {
        String playerModel = new Gson().toJson(init());
        return DFEUtilities.jsonToGraphql(playerModel);
    }

    /**
     * A fresh instance, so the query text never depends on the values held by the object queryAll
     * was called on.
     */
    private DFEPlayerModel init() {
        return new DFEPlayerModel();
    }

    /**
     * The realmGet$ bodies below are the plain-field path used on unmanaged instances; each one
     * returns its field unchanged.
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
    public String realmGet$co() {
        return co;
    }

    @Override
    public String realmGet$cs_custom_fields() {
        return cs_custom_fields;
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
    public String realmGet$dy() {
        return dy;
    }

    @Override
    public String realmGet$fa() {
        return fa;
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
    public String realmGet$ht() {
        return ht;
    }

    @Override
    public String realmGet$jersey_num() {
        return jersey_num;
    }

    @Override
    public String realmGet$la() {
        return la;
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
    public int realmGet$num() {
        return num;
    }

    @Override
    public int realmGet$order() {
        return order;
    }

    @Override
    public String realmGet$pc() {
        return pc;
    }

    @Override
    public String realmGet$pid() {
        return pid;
    }

    @Override
    public String realmGet$pos() {
        return pos;
    }

    @Override
    public String realmGet$pos_full() {
        return pos_full;
    }

    @Override
    public String realmGet$s() {
        return s;
    }

    @Override
    public String realmGet$season_id() {
        return season_id;
    }

    @Override
    public String realmGet$sn() {
        return sn;
    }

    @Override
    public String realmGet$ta() {
        return ta;
    }

    @Override
    public String realmGet$tc() {
        return tc;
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
    public String realmGet$ty() {
        return ty;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public String realmGet$wt() {
        return wt;
    }

    @Override
    public String realmGet$wt_lbs() {
        return wt_lbs;
    }

    @Override
    public String realmGet$y() {
        return y;
    }

    @Override
    public int realmGet$year() {
        return year;
    }

    /**
     * The realmSet$ bodies assign the argument as given, with no null or range check, so
     * validation has to happen before the public setters are called.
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
    public void realmSet$co(String co) {
        this.co = co;
    }

    @Override
    public void realmSet$cs_custom_fields(String cs_custom_fields) {
        this.cs_custom_fields = cs_custom_fields;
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
    public void realmSet$dy(String dy) {
        this.dy = dy;
    }

    @Override
    public void realmSet$fa(String fa) {
        this.fa = fa;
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
    public void realmSet$ht(String ht) {
        this.ht = ht;
    }

    @Override
    public void realmSet$jersey_num(String jersey_num) {
        this.jersey_num = jersey_num;
    }

    @Override
    public void realmSet$la(String la) {
        this.la = la;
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
    public void realmSet$num(int num) {
        this.num = num;
    }

    @Override
    public void realmSet$order(int order) {
        this.order = order;
    }

    @Override
    public void realmSet$pc(String pc) {
        this.pc = pc;
    }

    @Override
    public void realmSet$pid(String pid) {
        this.pid = pid;
    }

    @Override
    public void realmSet$pos(String pos) {
        this.pos = pos;
    }

    @Override
    public void realmSet$pos_full(String pos_full) {
        this.pos_full = pos_full;
    }

    @Override
    public void realmSet$s(String s) {
        this.s = s;
    }

    @Override
    public void realmSet$season_id(String season_id) {
        this.season_id = season_id;
    }

    @Override
    public void realmSet$sn(String sn) {
        this.sn = sn;
    }

    @Override
    public void realmSet$ta(String ta) {
        this.ta = ta;
    }

    @Override
    public void realmSet$tc(String tc) {
        this.tc = tc;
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
    public void realmSet$ty(String ty) {
        this.ty = ty;
    }

    /**
     * Assigns the primary key field directly; nothing here checks uniqueness.
     */
    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$wt(String wt) {
        this.wt = wt;
    }

    @Override
    public void realmSet$wt_lbs(String wt_lbs) {
        this.wt_lbs = wt_lbs;
    }

    @Override
    public void realmSet$y(String y) {
        this.y = y;
    }

    @Override
    public void realmSet$year(int year) {
        this.year = year;
    }

}
