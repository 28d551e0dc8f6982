/*
 * Holds one team's line score of a game as a Realm object: identity strings, the final score and
 * record, a list of points per period, and shooting, rebounding and other team totals. Each getter
 * returns the stored field and each setter overwrites it. No value is computed from another, so
 * totals, percentages and the period list agree only as far as the data written into them does.
 * The constructor fills every field with a non-null default, and the primary key has to be given a
 * distinct value before an instance is stored.
 */
package com.vellator.dfe.models.gamedetail;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The line score of one team in a game: its score by period and its team totals.
 *
 * @see RealmObject
 */
public class GameDetailLineScore extends RealmObject {

    /**
     * Set by DFEGameDetailModel.setInnerModelPrimaryKey to the game id plus "_h" or "_v". Every
     * new instance starts with the same empty key, so it must be set before storing.
     */
    @PrimaryKey
    private String primaryKey;

    // team id, abbreviation, name and city
    private String tid;
    private String ta;
    private String tn;
    private String tc;
    // score
    private int s;
    // win-loss record, e.g. "10-5"
    private String re;
    // points scored in each period, overtimes included
    private RealmList<Integer> ps;
    /**
     * Shooting comes in triples of made, attempted and percentage for field goals, three pointers
     * and free throws. The percentage is a separate stored float, never worked out from the two
     * counts, so zero attempts causes no division here.
     */
    private int fgm;
    private int fga;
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
     * Team rebounds are stored on their own and nothing keeps reb equal to oreb plus dreb; with 10
     * offensive and 32 defensive, the caller has to set reb to 42 itself.
     */
    private int reb;
    private int ast;
    private int stl;
    private int blk;
    private int tov;
    private int pf;
    // points in the paint
    private int pip;
    // fast break points
    private int fbpts;

    /**
     * Numbers start at zero, strings empty and the period list empty.
     */
    public GameDetailLineScore() {
        this.primaryKey = "";
        this.tid = "";
        this.ta = "";
        this.tn = "";
        this.tc = "";
        this.s = 0;
        this.re = "";
        // A new empty list rather than null lets callers append period scores at once, and an
        // instance never filled has zero periods, not a null list.
        this.ps = new RealmList<>();
        this.fgm = 0;
        this.fga = 0;
        // The int literal 0 widens to 0.0f for the three percentage fields.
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
        this.pip = 0;
        this.fbpts = 0;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getTeamId() {
        return tid;
    }

    public void setTeamId(String tid) {
        this.tid = tid;
    }

    public String getTeamAbbr() {
        return ta;
    }

    public void setTeamAbbr(String ta) {
        this.ta = ta;
    }

    public String getTeamName() {
        return tn;
    }

    public void setTeamName(String tn) {
        this.tn = tn;
    }

    public String getTeamCity() {
        return tc;
    }

    public void setTeamCity(String tc) {
        this.tc = tc;
    }

    public int getScore() {
        return s;
    }

    public void setScore(int score) {
        this.s = score;
    }

    public String getRecord() {
        return re;
    }

    public void setRecord(String record) {
        this.re = record;
    }

    /**
     * @return points of each period in order: index 0 is the first quarter, index 4 and later
     * are overtimes
     */
    public RealmList<Integer> getPeriodScores() {
        // Nothing checks that the entries add up to s; a game with two overtimes holds six
        // entries, with indices 4 and 5 for the extra periods.
        return ps;
    }

    public void setPeriodScores(RealmList<Integer> periodScores) {
        // Replaces the whole list; passing null here makes getPeriodScores return null, unlike the
        // constructor default.
        this.ps = periodScores;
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
     * @return field goal percentage as a fraction, e.g. 0.456
     */
    public float getFieldGoalPercntg() {
        // Returned as stored, e.g. 0.456, not scaled to a percent, so showing 45.6% means
        // multiplying by 100.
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
        // Set independently of setOffensiveRebounds and setDefensiveRebounds, so updating either
        // of those leaves this total unchanged.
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

    public int getPointsInPaint() {
        return pip;
    }

    public void setPointsInPaint(int pip) {
        this.pip = pip;
    }

    public int getFastBreakPoints() {
        return fbpts;
    }

    public void setFastBreakPoints(int fbpts) {
        // Like the other setters this writes only its own field; points in the paint and fast
        // break points are never added into s.
        this.fbpts = fbpts;
    }
}
