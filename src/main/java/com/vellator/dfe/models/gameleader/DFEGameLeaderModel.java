/*
 * Holds one game's per-team leader lists as a Realm object: game, team, season and league ids, a
 * year, twenty-seven RealmList<GameStatsLeader> stat lists and two raw text fields. Every public
 * getter and setter goes through a realmGet$/realmSet$ pair, so when Realm supplies a managed
 * proxy, its overrides of those pairs see all reads and writes. The constructor gives every field
 * a starting value. setInnerModelPrimaryKey must run after gid, tid and the lists are filled, so
 * that the parent key and each child's key come from them. queryAll builds a sample instance with
 * one child in each list and passes its Gson JSON to DFEUtilities.jsonToGraphql.
 */
package com.vellator.dfe.models.gameleader;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vellator.dfe.models.TemplateFields;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_vellator_dfe_models_gameleader_DFEGameLeaderModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents leader statistics in game.
 */
public class DFEGameLeaderModel extends RealmObject implements DFEBaseDataModel,
        com_vellator_dfe_models_gameleader_DFEGameLeaderModelRealmProxyInterface {

    /**
     * Composite key made of gid followed by tid with no separator, so gid "G1" and tid "T2" give
     * "G1T2". The constructor and setInnerModelPrimaryKey build it the same way.
     */
    @PrimaryKey
    private String primaryKey;
    private String uid;
    /**
     * A plain int, so an unset year reads as 0, never null.
     */
    private int year;
    private String league_id;
    private String season_id;
    /**
     * gid and tid are the inputs to both this object's key and every child's key.
     */
    private String gid;
    private String tid;
    /**
     * Each list from here to totsec holds the leader entries for one stat. setGameStatsLeaderKey
     * keys every entry from gid, tid, its person id and a suffix per list.
     */
    private RealmList<GameStatsLeader> min;
    private RealmList<GameStatsLeader> fga;
    private RealmList<GameStatsLeader> fgm;
    private RealmList<GameStatsLeader> tpa;
    private RealmList<GameStatsLeader> tpm;
    private RealmList<GameStatsLeader> fta;
    private RealmList<GameStatsLeader> ftm;
    private RealmList<GameStatsLeader> oreb;
    private RealmList<GameStatsLeader> dreb;
    private RealmList<GameStatsLeader> reb;
    private RealmList<GameStatsLeader> ast;
    private RealmList<GameStatsLeader> stl;
    private RealmList<GameStatsLeader> blk;
    private RealmList<GameStatsLeader> pf;
    private RealmList<GameStatsLeader> pts;
    private RealmList<GameStatsLeader> tov;
    private RealmList<GameStatsLeader> fbpts;
    private RealmList<GameStatsLeader> fbptsa;
    private RealmList<GameStatsLeader> fbptsm;
    private RealmList<GameStatsLeader> pip;
    private RealmList<GameStatsLeader> pipa;
    private RealmList<GameStatsLeader> pipm;
    private RealmList<GameStatsLeader> pm;
    private RealmList<GameStatsLeader> blka;
    private RealmList<GameStatsLeader> tf;
    private RealmList<GameStatsLeader> sec;
    private RealmList<GameStatsLeader> totsec;
    /**
     * Stored and returned as given, with no parsing.
     */
    private String custom_fields;
    /**
     * JSON text that is parsed again on every getTemplateFields or getTemplateFieldsObject call;
     * the parsed result is not kept.
     */
    private String template_fields;

    /**
     * Gives every field a starting value so that an unmanaged instance has no null strings or
     * lists before its setters are used.
     */
    public DFEGameLeaderModel() {
        // Managed proxies need their Realm context before any accessor is used
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$uid("");
        realmSet$year(0);
        realmSet$league_id("");
        realmSet$season_id("");
        realmSet$gid("");
        realmSet$tid("");
        // Every list starts non-null and empty. init() relies on this when it calls add on each
        // list of a fresh instance.
        realmSet$min(new RealmList<>());
        realmSet$fga(new RealmList<>());
        realmSet$fgm(new RealmList<>());
        realmSet$tpa(new RealmList<>());
        realmSet$tpm(new RealmList<>());
        realmSet$fta(new RealmList<>());
        realmSet$ftm(new RealmList<>());
        realmSet$oreb(new RealmList<>());
        realmSet$dreb(new RealmList<>());
        realmSet$reb(new RealmList<>());
        realmSet$ast(new RealmList<>());
        realmSet$stl(new RealmList<>());
        realmSet$blk(new RealmList<>());
        realmSet$pf(new RealmList<>());
        realmSet$pts(new RealmList<>());
        realmSet$tov(new RealmList<>());
        realmSet$fbpts(new RealmList<>());
        realmSet$fbptsa(new RealmList<>());
        realmSet$fbptsm(new RealmList<>());
        realmSet$pip(new RealmList<>());
        realmSet$pipa(new RealmList<>());
        realmSet$pipm(new RealmList<>());
        realmSet$pm(new RealmList<>());
        realmSet$blka(new RealmList<>());
        realmSet$tf(new RealmList<>());
        realmSet$sec(new RealmList<>());
        realmSet$totsec(new RealmList<>());
        realmSet$custom_fields("");
        realmSet$template_fields("");
        // gid and tid were set just above, so this key reflects only those starting values. Later
        // setGameid or setTeamid calls do not refresh it; setInnerModelPrimaryKey must be called
        // once the real ids are in place.
        realmSet$primaryKey(realmGet$gid() + realmGet$tid());
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        this.realmSet$uid(uid);
    }

    public int getYear() {
        return realmGet$year();
    }

    public void setYear(int year) {
        this.realmSet$year(year);
    }

    public String getLeagueId() {
        return realmGet$league_id();
    }

    public void setLeagueId(String leagueId) {
        this.realmSet$league_id(leagueId);
    }

    public String getSeasonId() {
        return realmGet$season_id();
    }

    public void setSeasonId(String seasonId) {
        this.realmSet$season_id(seasonId);
    }

    /**
     * Reads the gid field, which is half of primaryKey and the prefix of every child key.
     */
    public String getGameid() {
        return realmGet$gid();
    }

    /**
     * Changing the game id leaves primaryKey and the children's keys unchanged until
     * setInnerModelPrimaryKey runs again.
     */
    public void setGameid(String gameid) {
        this.realmSet$gid(gameid);
    }

    public String getTeamid() {
        return realmGet$tid();
    }

    /**
     * As with setGameid, primaryKey and the child keys keep the old team id until
     * setInnerModelPrimaryKey is called.
     */
    public void setTeamid(String teamid) {
        this.realmSet$tid(teamid);
    }

    public RealmList<GameStatsLeader> getMinutesPlayed() {
        return realmGet$min();
    }

    /**
     * Replaces the whole list, here and in every other list setter. The new entries get their keys
     * only when setInnerModelPrimaryKey is next called.
     */
    public void setMinutesPlayed(RealmList<GameStatsLeader> min) {
        this.realmSet$min(min);
    }

    public RealmList<GameStatsLeader> getFieldGoalsAttempted() {
        return realmGet$fga();
    }

    public void setFieldGoalsAttempted(RealmList<GameStatsLeader> fga) {
        this.realmSet$fga(fga);
    }

    public RealmList<GameStatsLeader> getFieldGoalsMade() {
        return realmGet$fgm();
    }

    public void setFieldGoalsMade(RealmList<GameStatsLeader> fgm) {
        this.realmSet$fgm(fgm);
    }

    public RealmList<GameStatsLeader> getThreePointersAttempted() {
        return realmGet$tpa();
    }

    public void setThreePointersAttempted(RealmList<GameStatsLeader> tpa) {
        this.realmSet$tpa(tpa);
    }

    public RealmList<GameStatsLeader> getThreePointersMade() {
        return realmGet$tpm();
    }

    public void setThreePointersMade(RealmList<GameStatsLeader> tpm) {
        this.realmSet$tpm(tpm);
    }

    public RealmList<GameStatsLeader> getFreeThrowsAttempted() {
        return realmGet$fta();
    }

    public void setFreeThrowsAttempted(RealmList<GameStatsLeader> fta) {
        this.realmSet$fta(fta);
    }

    public RealmList<GameStatsLeader> getFreeThrowsMade() {
        return realmGet$ftm();
    }

    public void setFreeThrowsMade(RealmList<GameStatsLeader> ftm) {
        this.realmSet$ftm(ftm);
    }

    public RealmList<GameStatsLeader> getOffensiveRebounds() {
        return realmGet$oreb();
    }

    public void setOffensiveRebounds(RealmList<GameStatsLeader> oreb) {
        this.realmSet$oreb(oreb);
    }

    public RealmList<GameStatsLeader> getDefensiveRebounds() {
        return realmGet$dreb();
    }

    public void setDefensiveRebounds(RealmList<GameStatsLeader> dreb) {
        this.realmSet$dreb(dreb);
    }

    public RealmList<GameStatsLeader> getRebounds() {
        return realmGet$reb();
    }

    public void setRebounds(RealmList<GameStatsLeader> reb) {
        this.realmSet$reb(reb);
    }

    public RealmList<GameStatsLeader> getAssists() {
        return realmGet$ast();
    }

    public void setAssists(RealmList<GameStatsLeader> ast) {
        this.realmSet$ast(ast);
    }

    public RealmList<GameStatsLeader> getSteals() {
        return realmGet$stl();
    }

    public void setSteals(RealmList<GameStatsLeader> stl) {
        this.realmSet$stl(stl);
    }

    public RealmList<GameStatsLeader> getBlocks() {
        return realmGet$blk();
    }

    public void setBlocks(RealmList<GameStatsLeader> blk) {
        this.realmSet$blk(blk);
    }

    public RealmList<GameStatsLeader> getFouls() {
        return realmGet$pf();
    }

    public void setFouls(RealmList<GameStatsLeader> pf) {
        this.realmSet$pf(pf);
    }

    public RealmList<GameStatsLeader> getPoints() {
        return realmGet$pts();
    }

    public void setPoints(RealmList<GameStatsLeader> pts) {
        this.realmSet$pts(pts);
    }

    public RealmList<GameStatsLeader> getTurnovers() {
        return realmGet$tov();
    }

    public void setTurnovers(RealmList<GameStatsLeader> tov) {
        this.realmSet$tov(tov);
    }

    public RealmList<GameStatsLeader> getFastBreakPoints() {
        return realmGet$fbpts();
    }

    public void setFastBreakPoints(RealmList<GameStatsLeader> fbpts) {
        this.realmSet$fbpts(fbpts);
    }

    public RealmList<GameStatsLeader> getFastBreakPointsAttempted() {
        return realmGet$fbptsa();
    }

    public void setFastBreakPointsAttempted(RealmList<GameStatsLeader> fbptsa) {
        this.realmSet$fbptsa(fbptsa);
    }

    public RealmList<GameStatsLeader> getFastBreakPointsMade() {
        return realmGet$fbptsm();
    }

    public void setFastBreakPointsMade(RealmList<GameStatsLeader> fbptsm) {
        this.realmSet$fbptsm(fbptsm);
    }

    public RealmList<GameStatsLeader> getPointsInPaint() {
        return realmGet$pip();
    }

    public void setPointsInPaint(RealmList<GameStatsLeader> pip) {
        this.realmSet$pip(pip);
    }

    public RealmList<GameStatsLeader> getPointsInPaintAttempted() {
        return realmGet$pipa();
    }

    public void setPointsInPaintAttempted(RealmList<GameStatsLeader> pipa) {
        this.realmSet$pipa(pipa);
    }

    public RealmList<GameStatsLeader> getPointsInPaintMade() {
        return realmGet$pipm();
    }

    public void setPointsInPaintMade(RealmList<GameStatsLeader> pipm) {
        this.realmSet$pipm(pipm);
    }

    public RealmList<GameStatsLeader> getPlusMinus() {
        return realmGet$pm();
    }

    public void setPlusMinus(RealmList<GameStatsLeader> pm) {
        this.realmSet$pm(pm);
    }

    public RealmList<GameStatsLeader> getBlocksAgainst() {
        return realmGet$blka();
    }

    public void setBlocksAgainst(RealmList<GameStatsLeader> blka) {
        this.realmSet$blka(blka);
    }

    public RealmList<GameStatsLeader> getTeamTechnicalFouls() {
        return realmGet$tf();
    }

    public void setTeamTechnicalFouls(RealmList<GameStatsLeader> tf) {
        this.realmSet$tf(tf);
    }

    /**
     * Reads the sec list; the method name is the only link between them.
     */
    public RealmList<GameStatsLeader> getConferenceSeed() {
        return realmGet$sec();
    }

    public void setConferenceSeed(RealmList<GameStatsLeader> sec) {
        this.realmSet$sec(sec);
    }

    public RealmList<GameStatsLeader> getTotsec() {
        return realmGet$totsec();
    }

    public void setTotsec(RealmList<GameStatsLeader> totsec) {
        this.realmSet$totsec(totsec);
    }

    /**
     * Returns the stored text unchanged, unlike the template field getters, which parse theirs.
     */
    public String getCustom_fields() {
        return realmGet$custom_fields();
    }

    public void setCustom_fields(String custom_fields) {
        this.realmSet$custom_fields(custom_fields);
    }

    /**
     * Has three possible results: whatever DFEUtilities.addToHashMap returns for the parsed JSON,
     * the raw String when parsing fails, or null. Callers must check the runtime type.
     */
    public Object getTemplateFields() {
        // TextUtils.isEmpty is true for both null and "", so either one skips parsing and falls
        // through to return null.
        if (!TextUtils.isEmpty(realmGet$template_fields())) {
            try {
                JSONObject jsonObject = new JSONObject(realmGet$template_fields());
                return DFEUtilities.addToHashMap(jsonObject);
            } catch (JSONException e) {
                // Malformed JSON is not reported; the caller gets the raw text back as the result.
                return realmGet$template_fields();
            }
        }
        return null;
    }

    /**
     * Parses the same text into a TemplateFields. A parse failure and an empty value both give
     * null, so a caller cannot tell them apart.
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

    /**
     * Only stores the text; it is not checked as JSON until one of the getters parses it.
     */
    public void setTemplate_fields(String template_fields) {
        this.realmSet$template_fields(template_fields);
    }

    public String getTemplate_fields() {
        return realmGet$template_fields();
    }

    /**
     * Holds the value last set by the constructor, setPrimaryKey or setInnerModelPrimaryKey,
     * whichever ran last.
     */
    public String getPrimaryKey() {
        return realmGet$primaryKey();
    }

    /**
     * A value set here is overwritten by the next setInnerModelPrimaryKey call, as long as gid and
     * tid are both non-null.
     */
    public void setPrimaryKey(String primaryKey) {
        this.realmSet$primaryKey(primaryKey);
    }

    /**
     * The receiver's own field values play no part; the output depends only on the sample instance
     * built by init().
     */
    @Override
    public String queryAll() {
        // Creates a new Gson on each call and serializes the whole sample, including its one-entry
        // lists, before handing the JSON to jsonToGraphql.
        return DFEUtilities.jsonToGraphql(new Gson().toJson(init()));
    }

    /**
     * Derives every key from gid and tid. The parent key is set first, then each list's entries
     * are keyed. Call it after the ids and lists are final.
     */
    @Override
    public void setInnerModelPrimaryKey() {
        // If either id is null, the previous primaryKey is kept rather than replaced.
        if (realmGet$gid() != null && realmGet$tid() != null) {
            this.realmSet$primaryKey(realmGet$gid() + realmGet$tid());
        }
        // The suffix keeps keys apart when one person leads several stats. Person "P3" in pts and
        // reb with gid "G1" and tid "T2" gives "G1T2P3_pts" and "G1T2P3_reb".
        setGameStatsLeaderKey(realmGet$min(), "_min");
        setGameStatsLeaderKey(realmGet$fga(), "_fga");
        setGameStatsLeaderKey(realmGet$fgm(), "_fgm");
        setGameStatsLeaderKey(realmGet$tpa(), "_tpa");
        setGameStatsLeaderKey(realmGet$tpm(), "_tpm");
        setGameStatsLeaderKey(realmGet$fta(), "_fta");
        setGameStatsLeaderKey(realmGet$ftm(), "_ftm");
        setGameStatsLeaderKey(realmGet$oreb(), "_oreb");
        setGameStatsLeaderKey(realmGet$dreb(), "_dreb");
        setGameStatsLeaderKey(realmGet$reb(), "_reb");
        setGameStatsLeaderKey(realmGet$ast(), "_ast");
        setGameStatsLeaderKey(realmGet$stl(), "_stl");
        setGameStatsLeaderKey(realmGet$blk(), "_blk");
        setGameStatsLeaderKey(realmGet$pf(), "_pf");
        setGameStatsLeaderKey(realmGet$pts(), "_pts");
        setGameStatsLeaderKey(realmGet$tov(), "_tov");
        setGameStatsLeaderKey(realmGet$fbpts(), "_fbpts");
        setGameStatsLeaderKey(realmGet$fbptsa(), "_fbptsa");
        setGameStatsLeaderKey(realmGet$fbptsm(), "_fbptsm");
        setGameStatsLeaderKey(realmGet$pip(), "_pip");
        setGameStatsLeaderKey(realmGet$pipa(), "_pipa");
        setGameStatsLeaderKey(realmGet$pipm(), "_pipm");
        setGameStatsLeaderKey(realmGet$pm(), "_pm");
        setGameStatsLeaderKey(realmGet$blka(), "_blka");
        setGameStatsLeaderKey(realmGet$tf(), "_tf");
        setGameStatsLeaderKey(realmGet$sec(), "_see");
        setGameStatsLeaderKey(realmGet$totsec(), "_totsec");
    }

    /**
     * Writes gid + tid + personId + suffix into each entry of one list. It changes only the
     * entries and never the list itself.
     */
    private void setGameStatsLeaderKey(RealmList<GameStatsLeader> gameStatsLeaders, String string) {
        // A null list is skipped as a whole, with no error.
        if (gameStatsLeaders != null) {
            for (GameStatsLeader gameStatsLeader : gameStatsLeaders) {
                // Entries that fail any check keep their existing key. Two entries for the same
                // person in the same list get the same key.
                if (gameStatsLeader != null && realmGet$gid() != null && realmGet$tid() != null && gameStatsLeader.getPersonId() != null && string != null) {
                    gameStatsLeader.setPrimaryKey(realmGet$gid() + realmGet$tid() + gameStatsLeader.getPersonId() + string);
                }
            }
        }
    }

    /**
     * Builds the sample used only by queryAll. The GameStatsLeader instance is shared, with the
     * same object added to every list.
     */
    private DFEGameLeaderModel init() {
        // The constructor leaves every list non-null, so the add calls below cannot meet a null
        // list.
        DFEGameLeaderModel gameLeaderModel = new DFEGameLeaderModel();
        // Whatever state a new GameStatsLeader has is what Gson will serialize for every list.
        GameStatsLeader child = new GameStatsLeader();

        gameLeaderModel.realmGet$min().add(child);
        gameLeaderModel.realmGet$fga().add(child);
        gameLeaderModel.realmGet$fgm().add(child);
        gameLeaderModel.realmGet$tpa().add(child);
        gameLeaderModel.realmGet$tpm().add(child);
        gameLeaderModel.realmGet$fta().add(child);
        gameLeaderModel.realmGet$ftm().add(child);
        gameLeaderModel.realmGet$oreb().add(child);
        gameLeaderModel.realmGet$dreb().add(child);
        gameLeaderModel.realmGet$reb().add(child);
        gameLeaderModel.realmGet$ast().add(child);
        gameLeaderModel.realmGet$stl().add(child);
        gameLeaderModel.realmGet$blk().add(child);
        gameLeaderModel.realmGet$pf().add(child);
        gameLeaderModel.realmGet$pts().add(child);
        gameLeaderModel.realmGet$tov().add(child);
        gameLeaderModel.realmGet$fbpts().add(child);
        gameLeaderModel.realmGet$fbptsa().add(child);
        gameLeaderModel.realmGet$fbptsm().add(child);
        gameLeaderModel.realmGet$pip().add(child);
        gameLeaderModel.realmGet$pipa().add(child);
        gameLeaderModel.realmGet$pipm().add(child);
        gameLeaderModel.realmGet$pm().add(child);
        gameLeaderModel.realmGet$blka().add(child);
        gameLeaderModel.realmGet$tf().add(child);
        gameLeaderModel.realmGet$sec().add(child);
        gameLeaderModel.realmGet$totsec().add(child);

        // The sample is never stored; queryAll uses it once and drops it.
        return gameLeaderModel;
    }

    /**
     * Backing accessors of the Realm proxy interface. Unmanaged, they read the plain fields; a
     * managed proxy overrides them to read from the database.
     */
    @Override
    public RealmList<GameStatsLeader> realmGet$ast() {
        return ast;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$blk() {
        return blk;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$blka() {
        return blka;
    }

    @Override
    public String realmGet$custom_fields() {
        return custom_fields;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$dreb() {
        return dreb;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$fbpts() {
        return fbpts;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$fbptsa() {
        return fbptsa;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$fbptsm() {
        return fbptsm;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$fga() {
        return fga;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$fgm() {
        return fgm;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$fta() {
        return fta;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$ftm() {
        return ftm;
    }

    /**
     * Read directly by the constructor, setInnerModelPrimaryKey and setGameStatsLeaderKey when
     * they build keys.
     */
    @Override
    public String realmGet$gid() {
        return gid;
    }

    @Override
    public String realmGet$league_id() {
        return league_id;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$min() {
        return min;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$oreb() {
        return oreb;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$pf() {
        return pf;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$pip() {
        return pip;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$pipa() {
        return pipa;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$pipm() {
        return pipm;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$pm() {
        return pm;
    }

    /**
     * Read by getPrimaryKey.
     */
    @Override
    public String realmGet$primaryKey() {
        return primaryKey;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$pts() {
        return pts;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$reb() {
        return reb;
    }

    @Override
    public String realmGet$season_id() {
        return season_id;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$sec() {
        return sec;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$stl() {
        return stl;
    }

    @Override
    public String realmGet$template_fields() {
        return template_fields;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$tf() {
        return tf;
    }

    /**
     * Read with gid whenever a key is built.
     */
    @Override
    public String realmGet$tid() {
        return tid;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$totsec() {
        return totsec;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$tov() {
        return tov;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$tpa() {
        return tpa;
    }

    @Override
    public RealmList<GameStatsLeader> realmGet$tpm() {
        return tpm;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    /**
     * Returns a primitive, so there is no null case to handle.
     */
    @Override
    public int realmGet$year() {
        return year;
    }

    /**
     * Plain field writes for the unmanaged case. None of these setters recompute primaryKey or any
     * child key.
     */
    @Override
    public void realmSet$ast(RealmList<GameStatsLeader> ast) {
        this.ast = ast;
    }

    @Override
    public void realmSet$blk(RealmList<GameStatsLeader> blk) {
        this.blk = blk;
    }

    @Override
    public void realmSet$blka(RealmList<GameStatsLeader> blka) {
        this.blka = blka;
    }

    @Override
    public void realmSet$custom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    @Override
    public void realmSet$dreb(RealmList<GameStatsLeader> dreb) {
        this.dreb = dreb;
    }

    @Override
    public void realmSet$fbpts(RealmList<GameStatsLeader> fbpts) {
        this.fbpts = fbpts;
    }

    @Override
    public void realmSet$fbptsa(RealmList<GameStatsLeader> fbptsa) {
        this.fbptsa = fbptsa;
    }

    @Override
    public void realmSet$fbptsm(RealmList<GameStatsLeader> fbptsm) {
        this.fbptsm = fbptsm;
    }

    @Override
    public void realmSet$fga(RealmList<GameStatsLeader> fga) {
        this.fga = fga;
    }

    @Override
    public void realmSet$fgm(RealmList<GameStatsLeader> fgm) {
        this.fgm = fgm;
    }

    @Override
    public void realmSet$fta(RealmList<GameStatsLeader> fta) {
        this.fta = fta;
    }

    @Override
    public void realmSet$ftm(RealmList<GameStatsLeader> ftm) {
        this.ftm = ftm;
    }

    /**
     * The constructor calls this before it builds the first primaryKey from gid and tid.
     */
    @Override
    public void realmSet$gid(String gid) {
        this.gid = gid;
    }

    @Override
    public void realmSet$league_id(String league_id) {
        this.league_id = league_id;
    }

    @Override
    public void realmSet$min(RealmList<GameStatsLeader> min) {
        this.min = min;
    }

    @Override
    public void realmSet$oreb(RealmList<GameStatsLeader> oreb) {
        this.oreb = oreb;
    }

    @Override
    public void realmSet$pf(RealmList<GameStatsLeader> pf) {
        this.pf = pf;
    }

    @Override
    public void realmSet$pip(RealmList<GameStatsLeader> pip) {
        this.pip = pip;
    }

    @Override
    public void realmSet$pipa(RealmList<GameStatsLeader> pipa) {
        this.pipa = pipa;
    }

    @Override
    public void realmSet$pipm(RealmList<GameStatsLeader> pipm) {
        this.pipm = pipm;
    }

    @Override
    public void realmSet$pm(RealmList<GameStatsLeader> pm) {
        this.pm = pm;
    }

    /**
     * Called by the constructor, setPrimaryKey and setInnerModelPrimaryKey.
     */
    @Override
    public void realmSet$primaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    @Override
    public void realmSet$pts(RealmList<GameStatsLeader> pts) {
        this.pts = pts;
    }

    @Override
    public void realmSet$reb(RealmList<GameStatsLeader> reb) {
        this.reb = reb;
    }

    @Override
    public void realmSet$season_id(String season_id) {
        this.season_id = season_id;
    }

    @Override
    public void realmSet$sec(RealmList<GameStatsLeader> sec) {
        this.sec = sec;
    }

    @Override
    public void realmSet$stl(RealmList<GameStatsLeader> stl) {
        this.stl = stl;
    }

    @Override
    public void realmSet$template_fields(String template_fields) {
        this.template_fields = template_fields;
    }

    @Override
    public void realmSet$tf(RealmList<GameStatsLeader> tf) {
        this.tf = tf;
    }

    /**
     * Used with realmSet$gid before any key is built from them.
     */
    @Override
    public void realmSet$tid(String tid) {
        this.tid = tid;
    }

    @Override
    public void realmSet$totsec(RealmList<GameStatsLeader> totsec) {
        this.totsec = totsec;
    }

    @Override
    public void realmSet$tov(RealmList<GameStatsLeader> tov) {
        this.tov = tov;
    }

    @Override
    public void realmSet$tpa(RealmList<GameStatsLeader> tpa) {
        this.tpa = tpa;
    }

    @Override
    public void realmSet$tpm(RealmList<GameStatsLeader> tpm) {
        this.tpm = tpm;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    /**
     * Reached from the constructor, which sets 0, and from setYear.
     */
    @Override
    public void realmSet$year(int year) {
        this.year = year;
    }
}
