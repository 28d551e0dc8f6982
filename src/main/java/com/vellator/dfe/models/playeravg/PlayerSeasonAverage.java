/*
 * Stores one player's averages for a season as a Realm object: games played as an int, and
 * per-game minutes, counting stats and three shooting percentages as floats. Getters and setters
 * only read and write the fields. No average is derived here, so nothing divides by gp, and a
 * player with zero games simply keeps the stored values, zero by default.
 */
package com.vellator.dfe.models.playeravg;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A player's season averages, held by {@link DFEPlayerAverageModel}.
 *
 * @see RealmObject
 */
public class PlayerSeasonAverage extends RealmObject {

    /**
     * Set by DFEPlayerAverageModel.setInnerModelPrimaryKey to the owner's uid. The default is the
     * same for every instance, so it must be set before storing.
     */
    @PrimaryKey
    private String primaryKey;

    // games played
    private int gp;
    // per game averages
    private float mpg;
    /**
     * Stored already averaged: 24.5 points over 10 games means 245 points in all, but that total
     * is not kept here.
     */
    private float pts;
    /**
     * reb is set on its own; nothing keeps it equal to oreb plus dreb.
     */
    private float reb;
    private float oreb;
    private float dreb;
    private float ast;
    private float stl;
    private float blk;
    private float tov;
    private float pf;
    // percentages are fractions, e.g. 0.456
    private float fgp;
    private float tpp;
    private float ftp;

    /**
     * Numbers start at zero, so the owner's query template lists every field.
     */
    public PlayerSeasonAverage() {
        // Starts empty rather than null, so the key is non-null even before the owner copies its
        // uid in.
        this.primaryKey = "";
        this.gp = 0;
        // Float fields take the int literal 0, widened to 0.0f.
        this.mpg = 0;
        this.pts = 0;
        this.reb = 0;
        this.oreb = 0;
        this.dreb = 0;
        this.ast = 0;
        this.stl = 0;
        this.blk = 0;
        this.tov = 0;
        this.pf = 0;
        this.fgp = 0;
        this.tpp = 0;
        this.ftp = 0;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public int getGamesPlayed() {
        return gp;
    }

    public void setGamesPlayed(int gp) {
        this.gp = gp;
    }

    public float getMinutesPerGame() {
        return mpg;
    }

    /**
     * Minutes per game as one float, e.g. 32.5 for thirty-two and a half minutes, not split into
     * minutes and seconds.
     */
    public void setMinutesPerGame(float mpg) {
        this.mpg = mpg;
    }

    public float getPoints() {
        return pts;
    }

    public void setPoints(float pts) {
        this.pts = pts;
    }

    public float getRebounds() {
        return reb;
    }

    public void setRebounds(float reb) {
        this.reb = reb;
    }

    public float getOffensiveRebounds() {
        return oreb;
    }

    public void setOffensiveRebounds(float oreb) {
        this.oreb = oreb;
    }

    public float getDefensiveRebounds() {
        return dreb;
    }

    public void setDefensiveRebounds(float dreb) {
        this.dreb = dreb;
    }

    public float getAssists() {
        return ast;
    }

    public void setAssists(float ast) {
        this.ast = ast;
    }

    public float getSteal() {
        return stl;
    }

    public void setSteal(float stl) {
        this.stl = stl;
    }

    public float getBlocks() {
        return blk;
    }

    public void setBlocks(float blk) {
        this.blk = blk;
    }

    public float getTurnovers() {
        return tov;
    }

    public void setTurnovers(float tov) {
        this.tov = tov;
    }

    public float getFouls() {
        return pf;
    }

    public void setFouls(float pf) {
        this.pf = pf;
    }

    public float getFieldGoalPercntg() {
        return fgp;
    }

    public void setFieldGoalPercntg(float fgp) {
        this.fgp = fgp;
    }

    public float getThreePointPercntg() {
        return tpp;
    }

    public void setThreePointPercntg(float tpp) {
        this.tpp = tpp;
    }

    public float getFreeThrowPercntg() {
        return ftp;
    }

    public void setFreeThrowPercntg(float ftp) {
        // Writes the fraction as given; a value of 0.85 is not turned into 85 here.
        this.ftp = ftp;
    }
}
