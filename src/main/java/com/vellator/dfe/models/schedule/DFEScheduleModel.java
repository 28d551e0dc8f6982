/*
 * Realm-stored record of one scheduled game, keyed by gid, with venue, status, series, ticket and
 * logo text plus nested objects reached through getHomeSchedule, getVisitorSchedule and
 * getBroadcasterDetail. The constructor fills every field except game_iso_date with a non-null
 * default and creates the three nested objects, which lets queryAll serialize a template from init
 * with Gson and pass it to DFEUtilities.jsonToGraphql. game_iso_date stays null until
 * setScheduleDate derives it from gametime, and the nested objects receive gid only when
 * setInnerModelPrimaryKey runs. Template and custom field text is kept raw and parsed on each
 * read.
 */
package com.vellator.dfe.models.schedule;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.vellator.dfe.DFEQueryManager;
import com.vellator.dfe.models.TemplateFields;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model that holds team schedule object.
 */
public class DFEScheduleModel extends RealmObject implements DFEBaseDataModel {

    /**
     * Realm primary key; setInnerModelPrimaryKey copies it into the nested bd, h and v objects.
     */
    @PrimaryKey
    private String gid;
    private String uid;
    private int year;
    private String league_id;
    private String season_id;
    private String gcode;
    private String seri;
    private String is_game_necessary;
    private String gametime;
    private String arena_name;
    private String arena_city;
    private String arena_state;
    /**
     * Integer status read by getGameStatus; the separate String stt is returned by getStatusText.
     */
    private int st;
    private String stt;
    private String cl;
    private String ppdst;
    private ScheduleBD bd;
    private ScheduleH h;
    private ScheduleV v;
    private String buy_ticket;
    private String custom_fields;
    /**
     * Not set by the constructor, so it stays null until setScheduleDate parses gametime;
     * getgameISODate returns it as is.
     */
    private Date game_iso_date;
    private String game_state;
    private String buy_ticket_url;
    private String logo_url;
    private boolean hide;
    /**
     * Raw text; getCS_custom_fields parses it into a new JSONObject on every call, while
     * getCS_custom_fields_String returns it unparsed.
     */
    private String cs_custom_fields;
    /**
     * Raw text that getTemplateFields and getTemplateFieldsObject parse on each call.
     */
    private String template_fields;

    /**
     * Every field but game_iso_date gets a default here, so the Gson template from init carries
     * each key and the nested objects exist for init and setInnerModelPrimaryKey to use.
     */
    public DFEScheduleModel() {
        setGameid("");
        setUid("");
        setYear(0);
        setLeagueId("");
        setSeasonId("");
        setGamecode("");
        setSeriesInfo("");
        setIsGameNecessary("");
        setGametime("");
        setArenaName("");
        setArenaCity("");
        setArenaState("");
        setGameStatus(0);
        setStatusText("");
        setClock("");
        setPostponedStatus("");
        setBroadcasterDetail(new ScheduleBD());
        setHomeSchedule(new ScheduleH());
        setVisitorSchedule(new ScheduleV());
        setBuyTicket("");
        setCustomFields("");
        setGame_state("");
        setBuy_ticket_url("");
        setLogo_url("");
        setHide(false);
        setTemplate_fields("");
        setCs_custom_fields("");
    }

    public String getGameid() {
        return gid;
    }

    public void setGameid(String gameid) {
        this.gid = gameid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public void setLeagueId(String leagueId) {
        this.league_id = leagueId;
    }

    public String getSeasonId() {
        return season_id;
    }

    public void setSeasonId(String seasonId) {
        this.season_id = seasonId;
    }

    public String getGamecode() {
        return gcode;
    }

    public void setGamecode(String gameCode) {
        this.gcode = gameCode;
    }

    public String getSeriesInfo() {
        return seri;
    }

    public void setSeriesInfo(String seri) {
        this.seri = seri;
    }

    public String getIsGameNecessary() {
        return is_game_necessary;
    }

    public void setIsGameNecessary(String is_game_necessary) {
        this.is_game_necessary = is_game_necessary;
    }

    public String getGametime() {
        return gametime;
    }

    public void setGametime(String gametime) {
        this.gametime = gametime;
    }

    public String getArenaName() {
        return arena_name;
    }

    public void setArenaName(String arenaName) {
        this.arena_name = arenaName;
    }

    public String getArenaCity() {
        return arena_city;
    }

    public void setArenaCity(String arena_city) {
        this.arena_city = arena_city;
    }

    public String getArenaState() {
        return arena_state;
    }

    public void setArenaState(String arena_state) {
        this.arena_state = arena_state;
    }

    public int getGameStatus() {
        return st;
    }

    public void setGameStatus(int gameStatus) {
        this.st = gameStatus;
    }

    public String getStatusText() {
        return stt;
    }

    public void setStatusText(String status_text) {
        this.stt = status_text;
    }

    public String getPostponedStatus() {
        return ppdst;
    }

    public void setPostponedStatus(String postponedStatus) {
        this.ppdst = postponedStatus;
    }

    public ScheduleBD getBroadcasterDetail() {
        return bd;
    }

    public void setBroadcasterDetail(ScheduleBD broadcasterDetail) {
        this.bd = broadcasterDetail;
    }

    public ScheduleH getHomeSchedule() {
        return h;
    }

    public void setHomeSchedule(ScheduleH home) {
        this.h = home;
    }

    public ScheduleV getVisitorSchedule() {
        return v;
    }

    public void setVisitorSchedule(ScheduleV visitor) {
        this.v = visitor;
    }

    public String getBuyTicket() {
        return buy_ticket;
    }

    public void setBuyTicket(String buyTicket) {
        this.buy_ticket = buyTicket;
    }

    public String getCustomFields() {
        return custom_fields;
    }

    public void setCustomFields(String customFields) {
        this.custom_fields = customFields;
    }

    public Date getgameISODate() {
        return game_iso_date;
    }

    public void setGame_iso_date(Date game_iso_date) {
        this.game_iso_date = game_iso_date;
    }

    public String getGame_state() {
        return game_state;
    }

    public void setGame_state(String game_state) {
        this.game_state = game_state;
    }

    public String getBuy_ticket_url() {
        return buy_ticket_url;
    }

    public void setBuy_ticket_url(String buy_ticket_url) {
        this.buy_ticket_url = buy_ticket_url;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }


    public String getCS_custom_fields_String() {
        return cs_custom_fields;
    }

    /**
     * Throws JSONException when the stored text is not a JSON object; nothing is cached, so each
     * call builds a fresh JSONObject.
     */
    public JSONObject getCS_custom_fields(

    ) throws JSONException {
        return new JSONObject(cs_custom_fields);
    }

    public void setCs_custom_fields(String cs_custom_fields) {
        this.cs_custom_fields = cs_custom_fields;
    }

    /**
     * Null for null or empty text, the addToHashMap result when the text parses as a JSON object,
     * otherwise the raw string; for example "[1,2]" is not an object and comes back unchanged.
     */
    public Object getTemplateFields() {
        if (!TextUtils.isEmpty(template_fields)) {
            try {
                return DFEUtilities.addToHashMap(new JSONObject(template_fields));
            } catch (JSONException e) {
                return template_fields;
            }
        }
        return null;
    }

    /**
     * Same parse as getTemplateFields, but yields null instead of the raw text when parsing fails.
     */
    public TemplateFields getTemplateFieldsObject() {
        if (!TextUtils.isEmpty(template_fields)) {
            try {
                JSONObject object = new JSONObject(template_fields);
                return new TemplateFields(object);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    public void setTemplate_fields(String template_fields) {
        this.template_fields = template_fields;
    }

    public String getTemplate_fields() {
        return template_fields;
    }

    public String getClock() {
        return cl;
    }

    public void setClock(String cl) {
        this.cl = cl;
    }

    @Override
    public String queryAll() {
        // Serializes the init template with Gson and strips every occurrence of the text
        // game_iso_date from the JSON before it is converted.
        String dummyBuilder = new Gson().toJson(init()).replace("game_iso_date", "");
        return DFEUtilities.jsonToGraphql(dummyBuilder);
    }

    @Override
    public void setInnerModelPrimaryKey() {
        // Without gid there is nothing to share, so the nested objects keep their current keys;
        // each nested object is null-checked too, since the setters accept null.
        if (gid != null) {
            if (bd != null) {
                bd.setPrimaryKey(gid);
            }
            if (h != null) {
                h.setPrimaryKey(gid);
            }
            if (v != null) {
                v.setPrimaryKey(gid);
            }
        }

    }

    /**
     * Adds one ScheduleB to the collection from getBroadcasterDetail().getB() so the serialized
     * template also shows that nested entry's keys.
     */
    private DFEScheduleModel init() {
        DFEScheduleModel model = new DFEScheduleModel();
        model.getBroadcasterDetail().getB().add(new ScheduleB());
        return model;
    }

    /**
     * Set the game date.
     */
    public void setScheduleDate() {
        // Null or empty gametime leaves game_iso_date unchanged.
        if (!TextUtils.isEmpty(gametime)) {

            // The date format configured in DFEQueryManager decides how gametime is read.
            switch (DFEQueryManager.getDateFormat()) {
                case ISO:
                    // The quoted T and Z are literal characters, so the converted text must match
                    // this pattern exactly, including three millisecond digits.
                    final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    try {
                        game_iso_date = isoFormat.parse(DFEUtilities.getUTCTime(gametime));
                    } catch (Exception ex) {
                        // A parse failure is only logged, and game_iso_date keeps its previous
                        // value.
                        Log.d("DFESchedule", "setGameISODate Exception: " + ex.toString());
                    }
                    break;
                default:
                    // Any other format treats gametime as epoch milliseconds, e.g. "1500" becomes
                    // a Date 1500 ms after the epoch; non-numeric text throws
                    // NumberFormatException out of this method.
                    game_iso_date = new Date(Long.parseLong(gametime));
                    break;
            }
        }
    }

    /**
     * Team schedule enum constant
     */
    public enum TEAM_SCHEDULE {
        /**
         * Keys are not unique per constant: gameStatus and st both give "st", gameStatustext and
         * stt both give "stt", and gameCode and gcode both give "gcode".
         */
        gameId("gid"),
        gameCode("gcode"),
        leagueId("league_id"),
        year("year"),
        isPostponed("is_pp"),
        arenaName("an"),
        arenaCity("ac"),
        arenaState("as"),
        gameStatus("st"),
        gametime("gametime"),
        gameStatustext("stt"),
        ppdst("ppdst"),
        st("st"),
        stt("stt"),
        gcode("gcode"),
        seri("seri"),
        gameISODate("game_iso_date"),
        buyTickets("buy_tickets");

        private String name;

        TEAM_SCHEDULE(String name) {
            this.name = name;
        }

        public String getValue() {
            return name;
        }

        /**
         * Returns the short key rather than the constant name, so concatenating gameStatustext
         * into a string yields "stt".
         */
        @Override
        public String toString() {
            return this.getValue();
        }
    }

}
