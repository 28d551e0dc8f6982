/*
 * Declares realmGet$ and realmSet$ accessors for the 19 persisted fields of
 * DFETeamSeasonAverageModel, in alphabetical order: twelve float stats, six Strings and the int
 * year.
 */
package io.realm;

/**
 * Accessor pairs that Realm's generated proxy implements for the persisted fields of DFETeamSeasonAverageModel.
 */
public interface com_vellator_dfe_models_teamseasonavg_DFETeamSeasonAverageModelRealmProxyInterface {
    /**
     * The stats are primitive floats, so each getter returns a number and never null, and a stat
     * with no value has to be stored as some number such as 0.
     */
    public float realmGet$ast();
    public void realmSet$ast(float value);
    public float realmGet$blk();
    public void realmSet$blk(float value);
    public String realmGet$custom_fields();
    public void realmSet$custom_fields(String value);
    public float realmGet$dreb();
    public void realmSet$dreb(float value);
    /**
     * fgp, ftp and tpp are single floats here, while DFETeamStatsModel stores the same names as
     * TeamStatsPercentageStats objects, so values cannot be copied directly from one model to the
     * other.
     */
    public float realmGet$fgp();
    public void realmSet$fgp(float value);
    public float realmGet$ftp();
    public void realmSet$ftp(float value);
    public String realmGet$league_id();
    public void realmSet$league_id(String value);
    public float realmGet$oreb();
    public void realmSet$oreb(float value);
    public float realmGet$pf();
    public void realmSet$pf(float value);
    public float realmGet$pts();
    public void realmSet$pts(float value);
    public float realmGet$reb();
    public void realmSet$reb(float value);
    public String realmGet$season_id();
    public void realmSet$season_id(String value);
    public float realmGet$stl();
    public void realmSet$stl(float value);
    public String realmGet$template_fields();
    public void realmSet$template_fields(String value);
    public String realmGet$tid();
    public void realmSet$tid(String value);
    public float realmGet$tov();
    public void realmSet$tov(float value);
    public float realmGet$tpp();
    public void realmSet$tpp(float value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public int realmGet$year();
    public void realmSet$year(int value);
}
