/*
 * Declares realmGet$ and realmSet$ accessors for the 22 persisted fields of DFETeamStatsModel, in
 * alphabetical order. Nine stats are TeamStatsPts links, three are TeamStatsPercentageStats links,
 * min and mpg are floats, gp and year are ints, and six fields are Strings.
 */
package io.realm;

import com.vellator.dfe.models.teamstats.TeamStatsPercentageStats;
import com.vellator.dfe.models.teamstats.TeamStatsPts;

/**
 * Accessor pairs that Realm's generated proxy implements for the persisted fields of DFETeamStatsModel.
 */
public interface com_vellator_dfe_models_teamstats_DFETeamStatsModelRealmProxyInterface {
    /**
     * Each TeamStatsPts stat is a link to another stored object rather than a number, so its
     * getter can return null and a reader must check for that before using it.
     */
    public TeamStatsPts realmGet$ast();
    public void realmSet$ast(TeamStatsPts value);
    public TeamStatsPts realmGet$blk();
    public void realmSet$blk(TeamStatsPts value);
    public String realmGet$custom_fields();
    public void realmSet$custom_fields(String value);
    public TeamStatsPts realmGet$dreb();
    public void realmSet$dreb(TeamStatsPts value);
    /**
     * fgp, ftp and tpp use their own type, TeamStatsPercentageStats, instead of the TeamStatsPts
     * type that the count stats such as pts use.
     */
    public TeamStatsPercentageStats realmGet$fgp();
    public void realmSet$fgp(TeamStatsPercentageStats value);
    public TeamStatsPercentageStats realmGet$ftp();
    public void realmSet$ftp(TeamStatsPercentageStats value);
    /**
     * gp is a whole-number int, whereas min and mpg are floats and can carry fractions.
     */
    public int realmGet$gp();
    public void realmSet$gp(int value);
    public String realmGet$league_id();
    public void realmSet$league_id(String value);
    public float realmGet$min();
    public void realmSet$min(float value);
    public float realmGet$mpg();
    public void realmSet$mpg(float value);
    public TeamStatsPts realmGet$oreb();
    public void realmSet$oreb(TeamStatsPts value);
    public TeamStatsPts realmGet$pf();
    public void realmSet$pf(TeamStatsPts value);
    public TeamStatsPts realmGet$pts();
    public void realmSet$pts(TeamStatsPts value);
    public TeamStatsPts realmGet$reb();
    public void realmSet$reb(TeamStatsPts value);
    public String realmGet$season_id();
    public void realmSet$season_id(String value);
    public TeamStatsPts realmGet$stl();
    public void realmSet$stl(TeamStatsPts value);
    public String realmGet$template_fields();
    public void realmSet$template_fields(String value);
    public String realmGet$tid();
    public void realmSet$tid(String value);
    public TeamStatsPts realmGet$tov();
    public void realmSet$tov(TeamStatsPts value);
    public TeamStatsPercentageStats realmGet$tpp();
    public void realmSet$tpp(TeamStatsPercentageStats value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    /**
     * year is an int here, as it is in DFETeamSeasonAverageModel.
     */
    public int realmGet$year();
    public void realmSet$year(int value);
}
