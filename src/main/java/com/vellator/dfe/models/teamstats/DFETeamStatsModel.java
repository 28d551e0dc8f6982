/*
 * Stores one team's overall stats as a Realm object keyed by uid, with team, league and season
 * identifiers, a year, games and minute counts, and one nested TeamStatsPts or
 * TeamStatsPercentageStats object per statistic. Public getters and setters go through realmGet$
 * and realmSet$ so that a Realm proxy subclass can take over every access. The constructor gives
 * every field a non-null default, including a fresh nested object per statistic, which queryAll
 * relies on when it serializes a new instance with Gson for DFEUtilities.jsonToGraphql.
 * setInnerModelPrimaryKey derives each nested object's key from uid, so it has to run after uid
 * and the nested objects are set.
 */
package com.vellator.dfe.models.teamstats;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vellator.dfe.models.TemplateFields;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_vellator_dfe_models_teamstats_DFETeamStatsModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>DFETeamStatsModel</b><br/>
 *
 *
 * <pre>
 * This is the data model of Team Stats.
 * </pre>
 */

@SuppressWarnings("unused")
public class DFETeamStatsModel extends RealmObject implements DFEBaseDataModel,
        com_vellator_dfe_models_teamstats_DFETeamStatsModelRealmProxyInterface {

    /**
     * Primary key of this model, and also the suffix of every nested object's key built in
     * setInnerModelPrimaryKey.
     */
    @PrimaryKey
    private String uid;
    private String tid;
    /**
     * Plain numbers read through getGamesPlayed, getMinutes and getMinutesPerGame; no relation
     * between them is checked or computed here.
     */
    private int gp;
    private float min;
    private float mpg;
    /**
     * Each nested statistic gets its own key through setPrimaryKey in setInnerModelPrimaryKey, not
     * when it is assigned here.
     */
    private TeamStatsPts pts;
    private TeamStatsPts ast;
    private TeamStatsPts reb;
    /**
     * fgp, tpp and ftp hold TeamStatsPercentageStats while the other nested statistics hold
     * TeamStatsPts, so the setters for the two groups take different types.
     */
    private TeamStatsPercentageStats fgp;
    private TeamStatsPercentageStats tpp;
    private TeamStatsPercentageStats ftp;
    private TeamStatsPts blk;
    private TeamStatsPts stl;
    private TeamStatsPts tov;
    private TeamStatsPts pf;
    private TeamStatsPts oreb;
    private TeamStatsPts dreb;
    /**
     * Stored as raw text; only template_fields is parsed, on demand, by getTemplateFields and
     * getTemplateFieldsObject.
     */
    private String custom_fields;
    private int year;
    private String league_id;
    private String season_id;
    private String template_fields;


    public DFETeamStatsModel() {
        // Realm proxies need their object context before the defaults are set.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Gson skips null fields by default, so these non-null defaults keep every key in the JSON
        // that queryAll builds, and the fresh nested objects let Gson write their fields as well.
        realmSet$uid("");
        realmSet$tid("");
        realmSet$gp(0);
        realmSet$min(0);
        realmSet$mpg(0);
        // Each field gets its own instance, never one shared object; with a shared one, the twelve
        // setPrimaryKey calls in setInnerModelPrimaryKey would all land on it and only the last
        // key, the dreb one, would remain.
        realmSet$pts(new TeamStatsPts());
        realmSet$ast(new TeamStatsPts());
        realmSet$reb(new TeamStatsPts());
        realmSet$fgp(new TeamStatsPercentageStats());
        realmSet$tpp(new TeamStatsPercentageStats());
        realmSet$ftp(new TeamStatsPercentageStats());
        realmSet$blk(new TeamStatsPts());
        realmSet$stl(new TeamStatsPts());
        realmSet$tov(new TeamStatsPts());
        realmSet$pf(new TeamStatsPts());
        realmSet$oreb(new TeamStatsPts());
        realmSet$dreb(new TeamStatsPts());
        realmSet$custom_fields("");
        realmSet$year(0);
        realmSet$league_id("");
        realmSet$season_id("");
        realmSet$template_fields("");
    }

    /**
     * Reads go through realmGet$uid so a proxy override is used; every accessor in this class does
     * the same.
     */
    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    /**
     * The accessor pair is spelled getTeamid and setTeamid here, unlike getTeamId in the
     * season-average model, while the Gson key is still tid.
     */
    public String getTeamid() {
        return realmGet$tid();
    }

    public void setTeamid(String teamid) {
        realmSet$tid(teamid);
    }

    public int getGamesPlayed() {
        return realmGet$gp();
    }

    public void setGamesPlayed(int gamesPlayed) {
        realmSet$gp(gamesPlayed);
    }

    public float getMinutes() {
        return realmGet$min();
    }

    public void setMinutes(float minutes) {
        realmSet$min(minutes);
    }

    public float getMinutesPerGame() {
        return realmGet$mpg();
    }

    public void setMinutesPerGame(float minutesPerGame) {
        realmSet$mpg(minutesPerGame);
    }

    public TeamStatsPts getPoints() {
        return realmGet$pts();
    }

    /**
     * A nested object set through this or any other nested setter has no key from this model until
     * setInnerModelPrimaryKey is called again.
     */
    public void setPoints(TeamStatsPts points) {
        realmSet$pts(points);
    }

    public TeamStatsPts getAssists() {
        return realmGet$ast();
    }

    public void setAssists(TeamStatsPts assists) {
        realmSet$ast(assists);
    }

    public TeamStatsPts getRebounds() {
        return realmGet$reb();
    }

    public void setRebounds(TeamStatsPts rebounds) {
        realmSet$reb(rebounds);
    }

    public TeamStatsPercentageStats getFieldGoalPercntg() {
        return realmGet$fgp();
    }

    public void setFieldGoalPercntg(TeamStatsPercentageStats fieldGoalPercntg) {
        realmSet$fgp(fieldGoalPercntg);
    }

    /**
     * Named getThreePointersPercntg here, while the season-average model uses getThreePointPercntg
     * for its tpp value.
     */
    public TeamStatsPercentageStats getThreePointersPercntg() {
        return realmGet$tpp();
    }

    public void setThreePointersPercntg(TeamStatsPercentageStats threePointersPercntg) {
        realmSet$tpp(threePointersPercntg);
    }

    public TeamStatsPercentageStats getFreeThrowPercntg() {
        return realmGet$ftp();
    }

    public void setFreeThrowPercntg(TeamStatsPercentageStats freeThrowPercntg) {
        realmSet$ftp(freeThrowPercntg);
    }

    public TeamStatsPts getBlocks() {
        return realmGet$blk();
    }

    public void setBlocks(TeamStatsPts blocks) {
        realmSet$blk(blocks);
    }

    public TeamStatsPts getSteals() {
        return realmGet$stl();
    }

    public void setSteals(TeamStatsPts steals) {
        realmSet$stl(steals);
    }

    public TeamStatsPts getTurnovers() {
        return realmGet$tov();
    }

    public void setTurnovers(TeamStatsPts turnovers) {
        realmSet$tov(turnovers);
    }

    public TeamStatsPts getFouls() {
        return realmGet$pf();
    }

    public void setFouls(TeamStatsPts fouls) {
        realmSet$pf(fouls);
    }

    public TeamStatsPts getOffensiveRebounds() {
        return realmGet$oreb();
    }

    public void setOffensiveRebounds(TeamStatsPts offensiveRebounds) {
        realmSet$oreb(offensiveRebounds);
    }

    public TeamStatsPts getDefensiveRebounds() {
        return realmGet$dreb();
    }

    public void setDefensiveRebounds(TeamStatsPts defensiveRebounds) {
        realmSet$dreb(defensiveRebounds);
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

    public String getCustom_fields() {
        return realmGet$custom_fields();
    }

    public void setCustom_fields(String custom_fields) {
        realmSet$custom_fields(custom_fields);
    }

    /**
     * Three possible results, so callers must check the type: null for null or empty text, the
     * DFEUtilities.addToHashMap result for text that parses as a JSON object, and otherwise the
     * stored string itself, so abc comes back as the String abc.
     */
    public Object getTemplateFields() {
        if (!TextUtils.isEmpty(realmGet$template_fields())) {
            try {
                return DFEUtilities.addToHashMap(new JSONObject(realmGet$template_fields()));
            } catch (JSONException ignored) {}

            // Reached only after a JSONException was swallowed, so malformed text is returned raw
            // instead of failing.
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
        // Unlike getTemplateFields, unparsable text gives null here rather than the raw string.
        return null;
    }

    public void setTemplate_fields(String template_fields) {
        realmSet$template_fields(template_fields);
    }

    public String getTemplate_fields() {
        return realmGet$template_fields();
    }

    /**
     * Serializes a new default instance, not this one, so current values never reach the query;
     * only the field names and their default shapes do.
     */
    @Override
    public String queryAll() {
        Gson gson = new Gson();
        return DFEUtilities.jsonToGraphql(gson.toJson(init()));
    }

    /**
     * Gives each nested stats model a primary key made of its field name and this model's uid.
     */
    @Override
    public void setInnerModelPrimaryKey() {
        // Skipped entirely while uid is null; otherwise each non-null nested object gets its field
        // name plus uid, so uid T7 gives ptsT7, astT7 and so on to drebT7, and a null nested
        // object is simply passed over.
        if (realmGet$uid() != null) {
            // No prefix begins another one, so keys from different fields never collide, and
            // distinct uids keep the keys of the same field distinct across models.
            if (realmGet$pts() != null) {
                realmGet$pts().setPrimaryKey("pts" + realmGet$uid());
            }
            if (realmGet$ast() != null) {
                realmGet$ast().setPrimaryKey("ast" + realmGet$uid());
            }
            if (realmGet$reb() != null) {
                realmGet$reb().setPrimaryKey("reb" + realmGet$uid());
            }
            if (realmGet$fgp() != null) {
                realmGet$fgp().setPrimaryKey("fgp" + realmGet$uid());
            }
            if (realmGet$tpp() != null) {
                realmGet$tpp().setPrimaryKey("tpp" + realmGet$uid());
            }
            if (realmGet$ftp() != null) {
                realmGet$ftp().setPrimaryKey("ftp" + realmGet$uid());
            }
            if (realmGet$blk() != null) {
                realmGet$blk().setPrimaryKey("blk" + realmGet$uid());
            }
            if (realmGet$stl() != null) {
                realmGet$stl().setPrimaryKey("stl" + realmGet$uid());
            }
            if (realmGet$tov() != null) {
                realmGet$tov().setPrimaryKey("tov" + realmGet$uid());
            }
            if (realmGet$pf() != null) {
                realmGet$pf().setPrimaryKey("pf" + realmGet$uid());
            }
            if (realmGet$oreb() != null) {
                realmGet$oreb().setPrimaryKey("oreb" + realmGet$uid());
            }
            if (realmGet$dreb() != null) {
                realmGet$dreb().setPrimaryKey("dreb" + realmGet$uid());
            }
        }
    }

    /**
     * Get instance of the object, for build query.
     *
     * @return  Instance of this object.
     */
    private DFETeamStatsModel init (){
        // Built with plain new, so it is this exact class rather than a RealmObjectProxy, and its
        // constructor skips the context injection.
        return new DFETeamStatsModel();
    }

    /**
     * The realmGet$ and realmSet$ methods from here on implement the Realm proxy interface with
     * plain field access; on a managed object Realm's generated proxy overrides them.
     */
    @Override
    public TeamStatsPts realmGet$ast() {
        return ast;
    }

    @Override
    public TeamStatsPts realmGet$blk() {
        return blk;
    }

    @Override
    public String realmGet$custom_fields() {
        return custom_fields;
    }

    @Override
    public TeamStatsPts realmGet$dreb() {
        return dreb;
    }

    @Override
    public TeamStatsPercentageStats realmGet$fgp() {
        return fgp;
    }

    @Override
    public TeamStatsPercentageStats realmGet$ftp() {
        return ftp;
    }

    @Override
    public int realmGet$gp() {
        return gp;
    }

    @Override
    public String realmGet$league_id() {
        return league_id;
    }

    @Override
    public float realmGet$min() {
        return min;
    }

    @Override
    public float realmGet$mpg() {
        return mpg;
    }

    @Override
    public TeamStatsPts realmGet$oreb() {
        return oreb;
    }

    @Override
    public TeamStatsPts realmGet$pf() {
        return pf;
    }

    @Override
    public TeamStatsPts realmGet$pts() {
        return pts;
    }

    @Override
    public TeamStatsPts realmGet$reb() {
        return reb;
    }

    @Override
    public String realmGet$season_id() {
        return season_id;
    }

    @Override
    public TeamStatsPts realmGet$stl() {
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
    public TeamStatsPts realmGet$tov() {
        return tov;
    }

    @Override
    public TeamStatsPercentageStats realmGet$tpp() {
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
     * Setters store the argument as given; a null nested object is accepted and later skipped by
     * setInnerModelPrimaryKey.
     */
    @Override
    public void realmSet$ast(TeamStatsPts ast) {
        this.ast = ast;
    }

    @Override
    public void realmSet$blk(TeamStatsPts blk) {
        this.blk = blk;
    }

    @Override
    public void realmSet$custom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    @Override
    public void realmSet$dreb(TeamStatsPts dreb) {
        this.dreb = dreb;
    }

    @Override
    public void realmSet$fgp(TeamStatsPercentageStats fgp) {
        this.fgp = fgp;
    }

    @Override
    public void realmSet$ftp(TeamStatsPercentageStats ftp) {
        this.ftp = ftp;
    }

    @Override
    public void realmSet$gp(int gp) {
        this.gp = gp;
    }

    @Override
    public void realmSet$league_id(String league_id) {
        this.league_id = league_id;
    }

    @Override
    public void realmSet$min(float min) {
        this.min = min;
    }

    @Override
    public void realmSet$mpg(float mpg) {
        this.mpg = mpg;
    }

    @Override
    public void realmSet$oreb(TeamStatsPts oreb) {
        this.oreb = oreb;
    }

    @Override
    public void realmSet$pf(TeamStatsPts pf) {
        this.pf = pf;
    }

    @Override
    public void realmSet$pts(TeamStatsPts pts) {
        this.pts = pts;
    }

    @Override
    public void realmSet$reb(TeamStatsPts reb) {
        this.reb = reb;
    }

    @Override
    public void realmSet$season_id(String season_id) {
        this.season_id = season_id;
    }

    @Override
    public void realmSet$stl(TeamStatsPts stl) {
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
    public void realmSet$tov(TeamStatsPts tov) {
        this.tov = tov;
    }

    @Override
    public void realmSet$tpp(TeamStatsPercentageStats tpp) {
        this.tpp = tpp;
    }

    /**
     * Changing uid does not refresh the nested keys; call setInnerModelPrimaryKey again
     * afterwards, or they keep the old uid as suffix.
     */
    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$year(int year) {
        this.year = year;
    }
}
