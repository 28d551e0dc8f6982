package com.vellator.dfe.models.teamstanding;

import com.google.gson.Gson;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Class representing the standing of one team in one season.
 *
 * @see RealmObject
 * @see DFEBaseDataModel
 */
public class DFETeamStandingModel extends RealmObject implements DFEBaseDataModel {

    //  Respective fields
    @PrimaryKey
    private String uid;
    // team id, name, abbreviation and city
    private String tid;
    private String tn;
    private String ta;
    private String tc;
    private int year;
    private String league_id;
    private String season_id;
    // conference and division names; standings are grouped by them
    private String co;
    private String di;
    // place in the conference
    private int see;
    private int w;
    private int l;
    // win percentage as a fraction, e.g. 0.625
    private float pct;
    // games behind the conference leader, e.g. "2.5", "-" for the leader
    private String gb;
    // games behind the division leader
    private String gbd;
    // games behind the league leader
    private String gbl;
    // flags, 1 or 0: clinched a playoff spot, clinched the division, clinched the conference,
    // eliminated
    private int cli;
    private int clid;
    private int clic;
    private int elim;
    // current streak, e.g. "W3"
    private String str;
    // record over the last ten games, e.g. "7-3". Not named l10: jsonToGraphql strips every "0"
    // from the query, so that key would be asked for as "l1".
    private String last_ten;
    // home, away, division and conference records, e.g. "20-11"
    private String hr;
    private String ar;
    private String dr;
    private String cr;
    // custom field json data
    private String custom_fields;
    // template field json data
    private String template_fields;

    /**
     * Every field gets a non-null default because queryAll serializes a fresh instance with Gson,
     * which skips null fields. Realm also needs this public no-argument constructor.
     */
    public DFETeamStandingModel() {
        this.uid = "";
        this.tid = "";
        this.tn = "";
        this.ta = "";
        this.tc = "";
        this.year = 0;
        this.league_id = "";
        this.season_id = "";
        this.co = "";
        this.di = "";
        this.see = 0;
        this.w = 0;
        this.l = 0;
        this.pct = 0;
        this.gb = "";
        this.gbd = "";
        this.gbl = "";
        this.cli = 0;
        this.clid = 0;
        this.clic = 0;
        this.elim = 0;
        this.str = "";
        this.last_ten = "";
        this.hr = "";
        this.ar = "";
        this.dr = "";
        this.cr = "";
        this.custom_fields = "";
        this.template_fields = "";
    }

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

    public String getTeamName() {
        return tn;
    }

    public void setTeamName(String tn) {
        this.tn = tn;
    }

    public String getTeamAbbr() {
        return ta;
    }

    public void setTeamAbbr(String ta) {
        this.ta = ta;
    }

    public String getTeamCity() {
        return tc;
    }

    public void setTeamCity(String tc) {
        this.tc = tc;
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

    public String getConference() {
        return co;
    }

    public void setConference(String co) {
        this.co = co;
    }

    public String getDivision() {
        return di;
    }

    public void setDivision(String di) {
        this.di = di;
    }

    public int getSeed() {
        return see;
    }

    public void setSeed(int see) {
        this.see = see;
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

    public float getWinPercentage() {
        return pct;
    }

    public void setWinPercentage(float pct) {
        this.pct = pct;
    }

    public String getGamesBehind() {
        return gb;
    }

    public void setGamesBehind(String gb) {
        this.gb = gb;
    }

    public String getGamesBehindDivision() {
        return gbd;
    }

    public void setGamesBehindDivision(String gbd) {
        this.gbd = gbd;
    }

    public String getGamesBehindLeague() {
        return gbl;
    }

    public void setGamesBehindLeague(String gbl) {
        this.gbl = gbl;
    }

    public int getClinchedPlayoffs() {
        return cli;
    }

    public void setClinchedPlayoffs(int cli) {
        this.cli = cli;
    }

    public int getClinchedDivision() {
        return clid;
    }

    public void setClinchedDivision(int clid) {
        this.clid = clid;
    }

    public int getClinchedConference() {
        return clic;
    }

    public void setClinchedConference(int clic) {
        this.clic = clic;
    }

    public int getEliminated() {
        return elim;
    }

    public void setEliminated(int elim) {
        this.elim = elim;
    }

    public String getStreak() {
        return str;
    }

    public void setStreak(String str) {
        this.str = str;
    }

    public String getLastTen() {
        return last_ten;
    }

    public void setLastTen(String last_ten) {
        this.last_ten = last_ten;
    }

    public String getHomeRecord() {
        return hr;
    }

    public void setHomeRecord(String hr) {
        this.hr = hr;
    }

    public String getAwayRecord() {
        return ar;
    }

    public void setAwayRecord(String ar) {
        this.ar = ar;
    }

    public String getDivisionRecord() {
        return dr;
    }

    public void setDivisionRecord(String dr) {
        this.dr = dr;
    }

    public String getConferenceRecord() {
        return cr;
    }

    public void setConferenceRecord(String cr) {
        this.cr = cr;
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
        return DFEUtilities.jsonToGraphql(new Gson().toJson(init()));
    }

    private DFETeamStandingModel init() {
        return new DFETeamStandingModel();
    }
}
