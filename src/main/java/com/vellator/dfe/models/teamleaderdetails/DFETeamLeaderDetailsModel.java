package com.vellator.dfe.models.teamleaderdetails;

import com.google.gson.Gson;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Class representing the leaders of a team for one season: for each stat category, the players
 * ranked best first, with their details.
 *
 * @see RealmObject
 * @see DFEBaseDataModel
 */
public class DFETeamLeaderDetailsModel extends RealmObject implements DFEBaseDataModel {

    //  Respective fields
    @PrimaryKey
    private String uid;
    private String tid;
    private int year;
    private String league_id;
    private String season_id;
    // players of each category, best first
    private RealmList<TeamLeaderDetail> pts;
    private RealmList<TeamLeaderDetail> reb;
    private RealmList<TeamLeaderDetail> ast;
    private RealmList<TeamLeaderDetail> stl;
    private RealmList<TeamLeaderDetail> blk;
    private RealmList<TeamLeaderDetail> fgp;
    private RealmList<TeamLeaderDetail> tpp;
    private RealmList<TeamLeaderDetail> ftp;
    private RealmList<TeamLeaderDetail> min;
    // custom field json data
    private String custom_fields;
    // template field json data
    private String template_fields;

    /**
     * Every field gets a non-null default because queryAll serializes a fresh instance with Gson,
     * which skips null fields. Realm also needs this public no-argument constructor.
     */
    public DFETeamLeaderDetailsModel() {
        this.uid = "";
        this.tid = "";
        this.year = 0;
        this.league_id = "";
        this.season_id = "";
        this.pts = new RealmList<>();
        this.reb = new RealmList<>();
        this.ast = new RealmList<>();
        this.stl = new RealmList<>();
        this.blk = new RealmList<>();
        this.fgp = new RealmList<>();
        this.tpp = new RealmList<>();
        this.ftp = new RealmList<>();
        this.min = new RealmList<>();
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

    public RealmList<TeamLeaderDetail> getPoints() {
        return pts;
    }

    public void setPoints(RealmList<TeamLeaderDetail> pts) {
        this.pts = pts;
    }

    public RealmList<TeamLeaderDetail> getRebounds() {
        return reb;
    }

    public void setRebounds(RealmList<TeamLeaderDetail> reb) {
        this.reb = reb;
    }

    public RealmList<TeamLeaderDetail> getAssists() {
        return ast;
    }

    public void setAssists(RealmList<TeamLeaderDetail> ast) {
        this.ast = ast;
    }

    public RealmList<TeamLeaderDetail> getSteals() {
        return stl;
    }

    public void setSteals(RealmList<TeamLeaderDetail> stl) {
        this.stl = stl;
    }

    public RealmList<TeamLeaderDetail> getBlocks() {
        return blk;
    }

    public void setBlocks(RealmList<TeamLeaderDetail> blk) {
        this.blk = blk;
    }

    public RealmList<TeamLeaderDetail> getFieldGoalPercntg() {
        return fgp;
    }

    public void setFieldGoalPercntg(RealmList<TeamLeaderDetail> fgp) {
        this.fgp = fgp;
    }

    public RealmList<TeamLeaderDetail> getThreePointPercntg() {
        return tpp;
    }

    public void setThreePointPercntg(RealmList<TeamLeaderDetail> tpp) {
        this.tpp = tpp;
    }

    public RealmList<TeamLeaderDetail> getFreeThrowPercntg() {
        return ftp;
    }

    public void setFreeThrowPercntg(RealmList<TeamLeaderDetail> ftp) {
        this.ftp = ftp;
    }

    public RealmList<TeamLeaderDetail> getMinutesPerGame() {
        return min;
    }

    public void setMinutesPerGame(RealmList<TeamLeaderDetail> min) {
        this.min = min;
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
     * Gives every player of every category the key uid + pid + "_" + category, so one player can
     * appear in several categories as separate rows. Entries with a null pid are skipped, and
     * nothing is set while uid is null.
     */
    @Override
    public void setInnerModelPrimaryKey() {
        setLeaderKey(pts, "_pts");
        setLeaderKey(reb, "_reb");
        setLeaderKey(ast, "_ast");
        setLeaderKey(stl, "_stl");
        setLeaderKey(blk, "_blk");
        setLeaderKey(fgp, "_fgp");
        setLeaderKey(tpp, "_tpp");
        setLeaderKey(ftp, "_ftp");
        setLeaderKey(min, "_min");
    }

    private void setLeaderKey(RealmList<TeamLeaderDetail> leaders, String suffix) {
        if (uid == null || leaders == null) {
            return;
        }
        for (TeamLeaderDetail leader : leaders) {
            if (leader != null && leader.getPlayerId() != null) {
                leader.setPrimaryKey(uid + leader.getPlayerId() + suffix);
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

    /**
     * Every category list gets one placeholder player so its fields serialize instead of an empty
     * array. The same instance is shared by all lists.
     */
    private DFETeamLeaderDetailsModel init() {
        DFETeamLeaderDetailsModel model = new DFETeamLeaderDetailsModel();
        TeamLeaderDetail child = new TeamLeaderDetail();
        model.getPoints().add(child);
        model.getRebounds().add(child);
        model.getAssists().add(child);
        model.getSteals().add(child);
        model.getBlocks().add(child);
        model.getFieldGoalPercntg().add(child);
        model.getThreePointPercntg().add(child);
        model.getFreeThrowPercntg().add(child);
        model.getMinutesPerGame().add(child);
        return model;
    }
}
