/*
 * Models one play-by-play entry that Realm stores under its uid. It holds game and team
 * identifiers, scores, court location, event and message type codes, an order value, a list of
 * EventClipsPlay, and custom and template fields kept as text. Many fields have short storage
 * names with descriptive public accessors; for example, p is read by getPeriod and cl by getClock,
 * and every accessor goes through the realmGet$ and realmSet$ methods. Template fields are parsed
 * on read into a map or a TemplateFields object. queryAll serializes a default sample through Gson
 * and DFEUtilities.jsonToGraphql, and the PLAY_BY_PLAY enum maps readable names to the short field
 * keys.
 */
package com.vellator.dfe.models.playbyplay;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vellator.dfe.models.TemplateFields;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_vellator_dfe_models_playbyplay_DFEPlayByPlayModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class DFEPlayByPlayModel extends RealmObject implements DFEBaseDataModel,
        com_vellator_dfe_models_playbyplay_DFEPlayByPlayModelRealmProxyInterface {

    /**
     * uid is the Realm primary key, so stored entries need distinct values; a fresh instance
     * starts at "".
     */
    @PrimaryKey private String uid;
    /**
     * gid and gcode are stored separately and exposed as getGameid and getGamecode.
     */
    private String gid;
    private String gcode;
    private String p;
    /**
     * The event, location, option, type, score and order values are int primitives, so they
     * default to 0 and cannot hold an absent value.
     */
    private int evt;
    private String cl;
    private String de;
    private String de_abbr;
    /**
     * locX and locY are whole numbers, exposed as getCourtlocationX and getCourtlocationY.
     */
    private int locX;
    private int locY;
    private int opt1;
    private int opt2;
    private int mtype;
    private int etype;
    private String opid;
    /**
     * tid, pid, opid, epid and oftid are all kept as Strings; PLAY_BY_PLAY supplies "tid" and
     * "pid" as keys for two of them.
     */
    private String tid;
    private String pid;
    private int hs;
    private int vs;
    private String epid;
    private String oftid;
    /**
     * ord backs getOrder and setOrder; nothing in this class sorts by it.
     */
    private int ord;
    /**
     * eventClips is the one list the constructor leaves unset, so on a plain new instance
     * getEventClips returns null until setEventClips is called.
     */
    private RealmList<EventClipsPlay> eventClips;

    private String custom_fields;
    /**
     * template_fields holds JSON text that the two template getters parse on each call.
     */
    private String template_fields;

    /** default constructor for RealmObject */
    public DFEPlayByPlayModel() {
        // A managed proxy needs its Realm context before the realmSet$ calls. After that, every
        // String field starts as "" and every int as 0.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$uid("");
        realmSet$gid("");
        realmSet$gcode("");
        realmSet$p("");
        realmSet$evt(0);
        realmSet$cl("");
        realmSet$de("");
        realmSet$de_abbr("");
        realmSet$locX(0);
        realmSet$locY(0);
        realmSet$opt1(0);
        realmSet$opt2(0);
        realmSet$mtype(0);
        realmSet$etype(0);
        realmSet$opid("");
        realmSet$tid("");
        realmSet$pid("");
        realmSet$hs(0);
        realmSet$vs(0);
        realmSet$epid("");
        realmSet$oftid("");
        realmSet$ord(0);
        realmSet$custom_fields("");
        realmSet$template_fields("");
    }

    /** To get PlayByPlay uid */
    public String getUid() {
        return realmGet$uid();
    }

    /** To set PlayByPlay uid */
    public void setUid(String uid) {

        realmSet$uid(uid);
    }

    /** To get PlayByPlay gameid */
    public String getGameid() {
        return realmGet$gid();
    }

    /** To set PlayByPlay game id */
    public void setGameid(String gameid) {

        realmSet$gid(gameid);
    }

    /** To get PlayByPlay game code */
    public String getGamecode() {
        return realmGet$gcode();
    }

    /** To set PlayByPlay game code */
    public void setGamecode(String gamecode) {

        realmSet$gcode(gamecode);
    }

    /** To get PlayByPlay period */
    public String getPeriod() {
        // getPeriod reads p, the same key that PLAY_BY_PLAY.period names.
        return realmGet$p();
    }

    /** To set PlayByPlay period */
    public void setPeriod(String period) {

        realmSet$p(period);
    }

    /** To get PlayByPlay event */
    public int getEvent() {
        // getEvent reads evt, the field named by PLAY_BY_PLAY.event_id.
        return realmGet$evt();
    }

    /** To set PlayByPlay event */
    public void setEvent(int event) {

        realmSet$evt(event);
    }

    /** To get PlayByPlay clock */
    public String getClock() {
        return realmGet$cl();
    }

    /** To set PlayByPlay clock */
    public void setClock(String clock) {

        realmSet$cl(clock);
    }

    /** To get PlayByPlay description */
    public String getDescription() {
        return realmGet$de();
    }

    /** To set PlayByPlay description */
    public void setDescription(String description) {

        realmSet$de(description);
    }

    /** To get PlayByPlay descriptionAbbreviation */
    public String getDescriptionAbbreviation() {
        return realmGet$de_abbr();
    }

    /** To set PlayByPlay descriptionAbbreviation */
    public void setDescriptionAbbreviation(String descriptionAbbreviation) {

        realmSet$de_abbr(descriptionAbbreviation);
    }

    /** To get PlayByPlay courtlocation x */
    public int getCourtlocationX() {
        return realmGet$locX();
    }

    /** To set PlayByPlay courtlocationX */
    public void setCourtlocationX(int courtlocationX) {

        realmSet$locX(courtlocationX);
    }

    /** To get PlayByPlay courtlocation y */
    public int getCourtlocationY() {
        return realmGet$locY();
    }

    /** To set PlayByPlay courtlocationY */
    public void setCourtlocationY(int courtlocationY) {

        realmSet$locY(courtlocationY);
    }

    /** To get PlayByPlay optionEventType1 */
    public int getOptionEventType1() {
        return realmGet$opt1();
    }

    /** To set PlayByPlay optionEventType1 */
    public void setOptionEventType1(int optionEventType1) {

        realmSet$opt1(optionEventType1);
    }

    /** To get PlayByPlay optionEventType2 */
    public int getOptionEventType2() {
        return realmGet$opt2();
    }

    /** To set PlayByPlay optionEventType2 */
    public void getOptionEventType2(int optionEventType2) {

        // Sets opt2 despite the getOptionEventType2 name; it overloads the getter by taking an int
        // and returns nothing, and the class has no setOptionEventType2.
        realmSet$opt2(optionEventType2);
    }

    /** To get PlayByPlay messageType */
    public int getMessageType() {
        return realmGet$mtype();
    }

    /** To set PlayByPlay messageType */
    public void setMessageType(int messageType) {

        realmSet$mtype(messageType);
    }

    /** To get PlayByPlay eventType */
    public int getEventType() {
        // getEventType reads etype, named by PLAY_BY_PLAY.event_type, which is separate from mtype
        // behind getMessageType.
        return realmGet$etype();
    }

    /** To set PlayByPlay EventType */
    public void setEventType(int eventType) {

        realmSet$etype(eventType);
    }

    /** To get PlayByPlay opposingPlayerID */
    public String getOpposingPlayerID() {
        return realmGet$opid();
    }

    /** To set PlayByPlay opposingPlayerID */
    public void setOpposingPlayerID(String opposingPlayerID) {

        realmSet$opid(opposingPlayerID);
    }

    /** To get PlayByPlay teamId */
    public String getTeamId() {
        return realmGet$tid();
    }

    /** To set PlayByPlay TeamId */
    public void setTeamId(String teamId) {

        realmSet$tid(teamId);
    }

    /** To get PlayByPlay playerId */
    public String getPlayerId() {
        return realmGet$pid();
    }

    /** To set PlayByPlay PlayerId */
    public void setPlayerId(String playerId) {

        realmSet$pid(playerId);
    }

    /** To get PlayByPlay homeTeamScore */
    public int getHomeTeamScore() {
        return realmGet$hs();
    }

    /** To set PlayByPlay homeTeamScore */
    public void setHomeTeamScore(int teamScore) {

        realmSet$hs(teamScore);
    }

    /** To get PlayByPlay visitorTeamScore */
    public int getVisitorTeamScore() {
        return realmGet$vs();
    }

    /** To set PlayByPlay visitorTeamScore */
    public void setVisitorTeamScore(int teamScore) {

        realmSet$vs(teamScore);
    }

    /** To get PlayByPlay EventPlayerID */
    public String getEpid() {
        return realmGet$epid();
    }

    /** To set PlayByPlay epid */
    public void setEpid(String eventPlayerID) {

        realmSet$epid(eventPlayerID);
    }

    /** To get PlayByPlay OftId */
    public String getOftid() {
        return realmGet$oftid();
    }

    /** To set PlayByPlay oftid */
    public void setOftid(String oftId) {

        realmSet$oftid(oftId);
    }

    /** To get PlayByPlay order */
    public int getOrder() {
        return realmGet$ord();
    }

    /** To set PlayByPlay order */
    public void setOrder(int order) {

        realmSet$ord(order);
    }

    /** To get custom_fields */
    public String getCustom_fields() {
        return realmGet$custom_fields();
    }

    /** To set custom_fields Data */
    public void setCustom_fields(String custom_fields) {

        realmSet$custom_fields(custom_fields);
    }

    /** To get eventClips */
    public RealmList<EventClipsPlay> getEventClips() {
        return realmGet$eventClips();
    }

    /** To set eventClips */
    public void setEventClips(RealmList<EventClipsPlay> eventClips) {
        realmSet$eventClips(eventClips);
    }

    /**
     * To get PlayByPlay template fields
     *
     * TemplateFields is returned as Hashmap.
     * Change this getter method to "getTemplateFieldsObject" for getting object of model TemplateFields.
     */
    public Object getTemplateFields() {

        Object object = null;

        // null or "" returns null. Text that parses as a JSON object returns the result of
        // DFEUtilities.addToHashMap. Anything else, such as abc, returns the raw String from the
        // catch, so callers must check the type of the result.
        if (!TextUtils.isEmpty(realmGet$template_fields())) {
            try {
                JSONObject templateFieldJsonObject = new JSONObject(realmGet$template_fields());
                object = DFEUtilities.addToHashMap(templateFieldJsonObject);
            } catch (JSONException jsonException) {
                object = realmGet$template_fields();
            }
        }
        return object;
    }

    /** To get TemplateFields object */
    public TemplateFields getTemplateFieldsObject() {

        TemplateFields templateFields = null;

        // A parse failure is swallowed, so null covers absent, empty and malformed template text
        // alike.
        if (!TextUtils.isEmpty(realmGet$template_fields())) {

            try {
                JSONObject jsonObject = new JSONObject(realmGet$template_fields());
                templateFields = new TemplateFields(jsonObject);
            } catch (JSONException e) { }
        }
        return templateFields;
    }

    /** To set TemplateFields */
    public void setTemplate_fields(String templateFields) {

        realmSet$template_fields(templateFields);
    }

    /** To get TemplateFields */
    public String getTemplate_fields() {
        // Returns the stored text unparsed, unlike the two getters above.
        return realmGet$template_fields();
    }


    /**
     * Builds JSON from the default sample with Gson and passes it to DFEUtilities.jsonToGraphql.
     * Gson omits null fields by default, so eventClips, which the constructor leaves null, is
     * absent from that JSON, while every other field appears with "" or 0.
     */
    @Override
    public String queryAll() {

        Gson gson = new Gson();
        DFEPlayByPlayModel DFEPlayByPlayModel = init();
        String json = gson.toJson(DFEPlayByPlayModel);
        return DFEUtilities.jsonToGraphql(json);
    }

    /** Init dummy data for matching the graph constraints */
    private DFEPlayByPlayModel init() {

        // Unlike the parking-and-direction model, no nested entries are added, so the sample
        // carries only the constructor defaults.
        DFEPlayByPlayModel dfePlayByPlayModel = new DFEPlayByPlayModel();

        return dfePlayByPlayModel;
    }

    /** Set primary key of inner model */
    @Override
    public void setInnerModelPrimaryKey() { }

    /**
     * @hide
     *
     * callable to get constant values for particular keys
     */
    public enum PLAY_BY_PLAY {
        /**
         * Each constant carries the short field key it stands for; for example, teamId maps to
         * "tid" and event_type to "etype".
         */
        teamId("tid"),
        playerId("pid"),
        gameId("gid"),
        period("p"),
        event_id("evt"),
        event_type("etype");

        /**
         * Set once by the constructor and never reassigned.
         */
        private String name;
        //Constructor to initialize value of the constants
        PLAY_BY_PLAY(String name) {
            this.name = name;
        }

        /**
         * getValue returns the short key, so PLAY_BY_PLAY.period.getValue() is "p".
         */
        public String getValue() {
            return this.name;
        }

        /**
         * toString returns the short key too, so concatenation such as "" + PLAY_BY_PLAY.gameId
         * gives "gid", while name() still gives "gameId".
         */
        @Override
        public String toString() {
            return this.getValue();
        }
    }

    /**
     * Realm-managed proxy subclasses can override these realmGet$ and realmSet$ methods. On a
     * plain instance they read and write the fields directly, and those fields are also where Gson
     * in queryAll reads its values.
     */
    @Override
    public String realmGet$cl() {
        return cl;
    }

    @Override
    public String realmGet$custom_fields() {
        return custom_fields;
    }

    @Override
    public String realmGet$de() {
        return de;
    }

    @Override
    public String realmGet$de_abbr() {
        return de_abbr;
    }

    @Override
    public String realmGet$epid() {
        return epid;
    }

    @Override
    public int realmGet$etype() {
        return etype;
    }

    /**
     * Returns the raw RealmList type, which getEventClips hands back as RealmList<EventClipsPlay>
     * through an unchecked conversion.
     */
    @Override
    public RealmList realmGet$eventClips() {
        return eventClips;
    }

    @Override
    public int realmGet$evt() {
        return evt;
    }

    @Override
    public String realmGet$gcode() {
        return gcode;
    }

    @Override
    public String realmGet$gid() {
        return gid;
    }

    @Override
    public int realmGet$hs() {
        return hs;
    }

    @Override
    public int realmGet$locX() {
        return locX;
    }

    @Override
    public int realmGet$locY() {
        return locY;
    }

    @Override
    public int realmGet$mtype() {
        return mtype;
    }

    @Override
    public String realmGet$oftid() {
        return oftid;
    }

    @Override
    public String realmGet$opid() {
        return opid;
    }

    @Override
    public int realmGet$opt1() {
        return opt1;
    }

    @Override
    public int realmGet$opt2() {
        return opt2;
    }

    @Override
    public int realmGet$ord() {
        return ord;
    }

    @Override
    public String realmGet$p() {
        return p;
    }

    @Override
    public String realmGet$pid() {
        return pid;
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
    public int realmGet$vs() {
        return vs;
    }

    @Override
    public void realmSet$cl(String cl) {
        this.cl = cl;
    }

    @Override
    public void realmSet$custom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    @Override
    public void realmSet$de(String de) {
        this.de = de;
    }

    @Override
    public void realmSet$de_abbr(String de_abbr) {
        this.de_abbr = de_abbr;
    }

    @Override
    public void realmSet$epid(String epid) {
        this.epid = epid;
    }

    @Override
    public void realmSet$etype(int etype) {
        this.etype = etype;
    }

    /**
     * Accepts a raw RealmList, so element types are not checked here.
     */
    @Override
    public void realmSet$eventClips(RealmList eventClips) {
        this.eventClips = eventClips;
    }

    @Override
    public void realmSet$evt(int evt) {
        this.evt = evt;
    }

    @Override
    public void realmSet$gcode(String gcode) {
        this.gcode = gcode;
    }

    @Override
    public void realmSet$gid(String gid) {
        this.gid = gid;
    }

    @Override
    public void realmSet$hs(int hs) {
        this.hs = hs;
    }

    @Override
    public void realmSet$locX(int locX) {
        this.locX = locX;
    }

    @Override
    public void realmSet$locY(int locY) {
        this.locY = locY;
    }

    @Override
    public void realmSet$mtype(int mtype) {
        this.mtype = mtype;
    }

    @Override
    public void realmSet$oftid(String oftid) {
        this.oftid = oftid;
    }

    @Override
    public void realmSet$opid(String opid) {
        this.opid = opid;
    }

    @Override
    public void realmSet$opt1(int opt1) {
        this.opt1 = opt1;
    }

    @Override
    public void realmSet$opt2(int opt2) {
        this.opt2 = opt2;
    }

    @Override
    public void realmSet$ord(int ord) {
        this.ord = ord;
    }

    @Override
    public void realmSet$p(String p) {
        this.p = p;
    }

    @Override
    public void realmSet$pid(String pid) {
        this.pid = pid;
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
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$vs(int vs) {
        this.vs = vs;
    }
}
