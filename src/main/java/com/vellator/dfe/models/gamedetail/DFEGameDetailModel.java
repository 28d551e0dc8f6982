package com.vellator.dfe.models.gamedetail;

import com.google.gson.Gson;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Model that holds the details of one game: its status and clock, both line scores and the game
 * stats. It is fetched by game id and also arrives in live game messages.
 *
 * @see RealmObject
 * @see DFEBaseDataModel
 */
public class DFEGameDetailModel extends RealmObject implements DFEBaseDataModel {

    /**
     * Keyed by gid, not uid, so a live update replaces the stored detail of the same game.
     * setInnerModelPrimaryKey derives the keys of the line scores and game stats from it.
     */
    @PrimaryKey
    private String gid;
    private String uid;
    private int year;
    private String league_id;
    private String season_id;
    private String gcode;
    // start time, epoch milliseconds as text
    private String gametime;
    // game duration, "hours:minutes", e.g. "2:15"; empty until the game ends
    private String gdur;
    // game status: 1 upcoming, 2 live, 3 final
    private int st;
    private String stt;
    // game clock, e.g. "05:32"
    private String cl;
    // current period
    private int p;
    private GameDetailLineScore hls;
    private GameDetailLineScore vls;
    private GameDetailGameStats gs;

    //  custom field json data
    private String custom_fields;

    //  template field json data
    private String template_fields;

    /**
     * Strings default to empty, numbers to zero, and the nested objects are created, so the
     * queryAll template lists every field.
     */
    public DFEGameDetailModel() {
        this.gid = "";
        this.uid = "";
        this.year = 0;
        this.league_id = "";
        this.season_id = "";
        this.gcode = "";
        this.gametime = "";
        this.gdur = "";
        this.st = 0;
        this.stt = "";
        this.cl = "";
        this.p = 0;
        this.hls = new GameDetailLineScore();
        this.vls = new GameDetailLineScore();
        this.gs = new GameDetailGameStats();
        this.custom_fields = "";
        this.template_fields = "";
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

    /**
     * @return {@link String} start time in epoch milliseconds, e.g. "1700000000000"
     */
    public String getGameTime() {
        return gametime;
    }

    public void setGameTime(String gameTime) {
        this.gametime = gameTime;
    }

    /**
     * @return {@link String} duration as "hours:minutes", or empty while unknown
     */
    public String getGameDuration() {
        return gdur;
    }

    public void setGameDuration(String gameDuration) {
        this.gdur = gameDuration;
    }

    /**
     * @return 1 for an upcoming game, 2 for a live game, 3 for a final
     */
    public int getGameStatus() {
        return st;
    }

    public void setGameStatus(int gameStatus) {
        this.st = gameStatus;
    }

    public String getStatusText() {
        return stt;
    }

    public void setStatusText(String statusText) {
        this.stt = statusText;
    }

    public String getClock() {
        return cl;
    }

    public void setClock(String clock) {
        this.cl = clock;
    }

    public int getPeriod() {
        return p;
    }

    public void setPeriod(int period) {
        this.p = period;
    }

    public GameDetailLineScore getHomeLineScore() {
        return hls;
    }

    public void setHomeLineScore(GameDetailLineScore homeLineScore) {
        this.hls = homeLineScore;
    }

    public GameDetailLineScore getVisitorLineScore() {
        return vls;
    }

    public void setVisitorLineScore(GameDetailLineScore visitorLineScore) {
        this.vls = visitorLineScore;
    }

    /**
     * @return {@link GameDetailGameStats} lead changes and times tied
     */
    public GameDetailGameStats getGameStats() {
        return gs;
    }

    public void setGameStats(GameDetailGameStats gameStats) {
        this.gs = gameStats;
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
     * The home and visitor line scores take gid + "_h" and gid + "_v", the game stats take gid.
     * Nothing is set while gid is null, so call this after gid and the nested objects are set.
     */
    @Override
    public void setInnerModelPrimaryKey() {
        if (gid != null) {
            if (hls != null) {
                hls.setPrimaryKey(gid + "_h");
            }
            if (vls != null) {
                vls.setPrimaryKey(gid + "_v");
            }
            if (gs != null) {
                gs.setPrimaryKey(gid);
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
        return DFEUtilities.jsonToGraphql(new Gson().toJson(init()));
    }

    private DFEGameDetailModel init() {
        return new DFEGameDetailModel();
    }
}
