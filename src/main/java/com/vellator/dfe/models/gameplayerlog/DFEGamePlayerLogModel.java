/*
 * Holds one player's box score line for one game as a Realm object keyed by uid, and also builds
 * the GraphQL field list used to fetch such lines. queryAll serializes a fresh default instance
 * with Gson and passes the json to DFEUtilities.jsonToGraphql. The json keys are therefore this
 * class's declared field names, and every field is present because the constructor leaves none
 * null. Stored values are not derived from one another: points, shooting triples, rebounds and the
 * three time fields are each written as given. setInnerModelPrimaryKey does nothing because no
 * field holds another Realm object.
 */
package com.vellator.dfe.models.gameplayerlog;

import com.google.gson.Gson;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One player's box score line in one game. A game's log gives the box score of both teams, and a
 * player's log gives his recent games. It also arrives in live game messages.
 *
 * @see RealmObject
 * @see DFEBaseDataModel
 */
public class DFEGamePlayerLogModel extends RealmObject implements DFEBaseDataModel {

    //  Respective fields
    @PrimaryKey
    private String uid;
    private int year;
    private String league_id;
    private String season_id;
    // game id
    private String gid;
    private String gcode;
    // game start time, the sort key of a player's game log
    private String gametime;
    // team id of the player
    private String tid;
    // abbreviation of the opponent team
    private String ota;
    // "W" or "L" once the game is over
    private String wl;
    // player id, first name, last name, position and jersey number
    private String pid;
    private String fn;
    private String ln;
    private String pos;
    private String num;
    // time played: whole minutes, the seconds past them, and the total in seconds
    private int min;
    private int sec;
    /**
     * The three time fields are stored apart and not kept in step. For 34 minutes 27 seconds they
     * should read min 34, sec 27 and totsec 34 * 60 + 27 = 2067, but each setter changes only its
     * own field.
     */
    private int totsec;
    /**
     * Points are stored, not summed from the made counts. 8 field goals including 2 threes plus 3
     * free throws gives 8 * 2 + 2 + 3 = 21, but pts reads 21 only if 21 is written.
     */
    private int pts;
    private int fgm;
    private int fga;
    // percentages are fractions, e.g. 0.5
    private float fgp;
    private int tpm;
    private int tpa;
    private float tpp;
    private int ftm;
    private int fta;
    private float ftp;
    private int oreb;
    private int dreb;
    /**
     * reb is its own value; nothing here adds oreb and dreb into it.
     */
    private int reb;
    private int ast;
    private int stl;
    private int blk;
    private int tov;
    private int pf;
    // plus-minus
    private int pm;
    // custom field json data
    private String custom_fields;
    // template field json data
    private String template_fields;

    /**
     * Every field gets a non-null default because queryAll serializes a fresh instance with Gson,
     * which skips null fields. Realm also needs this public no-argument constructor.
     */
    public DFEGamePlayerLogModel() {
        // uid starts empty and is the primary key, so it must be set to a distinct value before
        // storing. Otherwise Realm rejects or overwrites a second object with the same key,
        // depending on the insert call used.
        this.uid = "";
        this.year = 0;
        this.league_id = "";
        this.season_id = "";
        this.gid = "";
        this.gcode = "";
        this.gametime = "";
        this.tid = "";
        this.ota = "";
        this.wl = "";
        this.pid = "";
        this.fn = "";
        this.ln = "";
        this.pos = "";
        this.num = "";
        this.min = 0;
        this.sec = 0;
        this.totsec = 0;
        this.pts = 0;
        this.fgm = 0;
        this.fga = 0;
        this.fgp = 0;
        this.tpm = 0;
        this.tpa = 0;
        this.tpp = 0;
        this.ftm = 0;
        this.fta = 0;
        this.ftp = 0;
        this.oreb = 0;
        this.dreb = 0;
        this.reb = 0;
        this.ast = 0;
        this.stl = 0;
        this.blk = 0;
        this.tov = 0;
        this.pf = 0;
        this.pm = 0;
        // The json-holding fields start as empty strings rather than a json object, so code that
        // parses them has to cope with an empty value on any line never filled.
        this.custom_fields = "";
        this.template_fields = "";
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

    public void setLeagueId(String league_id) {
        this.league_id = league_id;
    }

    public String getSeasonId() {
        return season_id;
    }

    public void setSeasonId(String season_id) {
        this.season_id = season_id;
    }

    /**
     * The game id ties this line to its game; a game's log holds one such line per player of both
     * teams, all sharing this gid.
     */
    public String getGameid() {
        return gid;
    }

    public void setGameid(String gid) {
        this.gid = gid;
    }

    public String getGamecode() {
        return gcode;
    }

    public void setGamecode(String gcode) {
        this.gcode = gcode;
    }

    public String getGametime() {
        return gametime;
    }

    public void setGametime(String gametime) {
        this.gametime = gametime;
    }

    public String getTeamid() {
        return tid;
    }

    public void setTeamid(String tid) {
        this.tid = tid;
    }

    public String getOpponentTeamAbbr() {
        return ota;
    }

    public void setOpponentTeamAbbr(String ota) {
        this.ota = ota;
    }

    public String getResult() {
        return wl;
    }

    public void setResult(String wl) {
        this.wl = wl;
    }

    public String getPlayerId() {
        return pid;
    }

    public void setPlayerId(String pid) {
        this.pid = pid;
    }

    public String getFirstName() {
        return fn;
    }

    public void setFirstName(String fn) {
        this.fn = fn;
    }

    public String getLastName() {
        return ln;
    }

    public void setLastName(String ln) {
        this.ln = ln;
    }

    public String getPosition() {
        return pos;
    }

    public void setPosition(String pos) {
        this.pos = pos;
    }

    public String getJerseyNumber() {
        return num;
    }

    public void setJerseyNumber(String num) {
        this.num = num;
    }

    public int getMinutes() {
        return min;
    }

    public void setMinutes(int min) {
        this.min = min;
    }

    public int getSeconds() {
        return sec;
    }

    public void setSeconds(int sec) {
        this.sec = sec;
    }

    public int getTotalSeconds() {
        return totsec;
    }

    public void setTotalSeconds(int totsec) {
        this.totsec = totsec;
    }

    public int getPoints() {
        return pts;
    }

    public void setPoints(int pts) {
        this.pts = pts;
    }

    public int getFieldGoalsMade() {
        return fgm;
    }

    public void setFieldGoalsMade(int fgm) {
        this.fgm = fgm;
    }

    public int getFieldGoalsAttempted() {
        return fga;
    }

    public void setFieldGoalsAttempted(int fga) {
        this.fga = fga;
    }

    /**
     * Returned as stored: 5 made of 10 reads 0.5 only if 0.5 was written, since fgm and fga are
     * never divided here.
     */
    public float getFieldGoalPercntg() {
        return fgp;
    }

    public void setFieldGoalPercntg(float fgp) {
        this.fgp = fgp;
    }

    public int getThreePointersMade() {
        return tpm;
    }

    public void setThreePointersMade(int tpm) {
        this.tpm = tpm;
    }

    public int getThreePointersAttempted() {
        return tpa;
    }

    public void setThreePointersAttempted(int tpa) {
        this.tpa = tpa;
    }

    public float getThreePointPercntg() {
        return tpp;
    }

    public void setThreePointPercntg(float tpp) {
        this.tpp = tpp;
    }

    public int getFreeThrowsMade() {
        return ftm;
    }

    public void setFreeThrowsMade(int ftm) {
        this.ftm = ftm;
    }

    public int getFreeThrowsAttempted() {
        return fta;
    }

    public void setFreeThrowsAttempted(int fta) {
        this.fta = fta;
    }

    public float getFreeThrowPercntg() {
        return ftp;
    }

    public void setFreeThrowPercntg(float ftp) {
        this.ftp = ftp;
    }

    public int getOffensiveRebounds() {
        return oreb;
    }

    public void setOffensiveRebounds(int oreb) {
        this.oreb = oreb;
    }

    public int getDefensiveRebounds() {
        return dreb;
    }

    public void setDefensiveRebounds(int dreb) {
        this.dreb = dreb;
    }

    public int getRebounds() {
        return reb;
    }

    public void setRebounds(int reb) {
        this.reb = reb;
    }

    public int getAssists() {
        return ast;
    }

    public void setAssists(int ast) {
        this.ast = ast;
    }

    public int getSteals() {
        return stl;
    }

    public void setSteals(int stl) {
        this.stl = stl;
    }

    public int getBlocks() {
        return blk;
    }

    public void setBlocks(int blk) {
        this.blk = blk;
    }

    public int getTurnovers() {
        return tov;
    }

    public void setTurnovers(int tov) {
        this.tov = tov;
    }

    public int getFouls() {
        return pf;
    }

    public void setFouls(int pf) {
        this.pf = pf;
    }

    public int getPlusMinus() {
        return pm;
    }

    public void setPlusMinus(int pm) {
        this.pm = pm;
    }

    public String getCustom_fields() {
        return custom_fields;
    }

    public void setCustom_fields(String custom_fields) {
        // Stores the raw json text as given; it is neither parsed nor checked here.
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
        // The Gson output comes from init(), not from this instance. The returned query is
        // therefore the same for every instance, whatever its field values, and changes only when
        // fields are added, removed or renamed.
        return DFEUtilities.jsonToGraphql(new Gson().toJson(init()));
    }

    private DFEGamePlayerLogModel init() {
        // A new instance on each call, so the template always carries constructor defaults, even
        // if callers have changed other instances.
        return new DFEGamePlayerLogModel();
    }
}
