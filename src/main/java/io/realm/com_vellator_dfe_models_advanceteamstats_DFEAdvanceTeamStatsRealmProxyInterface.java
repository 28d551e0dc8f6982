/*
 * Declares a realmGet$ getter and a realmSet$ setter for each of the 26 persisted fields of
 * DFEAdvanceTeamStats, in alphabetical order by field name. Nineteen fields are float stats, six
 * are Strings and one, year, is an int.
 */
package io.realm;

/**
 * Accessor pairs that Realm's generated proxy implements for the persisted fields of DFEAdvanceTeamStats.
 */
public interface com_vellator_dfe_models_advanceteamstats_DFEAdvanceTeamStatsRealmProxyInterface {
    /**
     * The float stats are primitives, so a getter never returns null, and a missing value has to
     * be written as a number such as 0 rather than left empty.
     */
    public float realmGet$ast();
    public void realmSet$ast(float value);
    public float realmGet$astr();
    public void realmSet$astr(float value);
    public float realmGet$blk();
    public void realmSet$blk(float value);
    /**
     * custom_fields and template_fields are plain Strings, so whatever structure they carry stays
     * inside the text and these accessors do not check it.
     */
    public String realmGet$custom_fields();
    public void realmSet$custom_fields(String value);
    public float realmGet$defr();
    public void realmSet$defr(float value);
    public float realmGet$dreb();
    public void realmSet$dreb(float value);
    public float realmGet$dreb_pct();
    public void realmSet$dreb_pct(float value);
    public float realmGet$efg();
    public void realmSet$efg(float value);
    /**
     * league_id, season_id, tid and uid are String references, so unlike the float stats they can
     * be passed null at the Java level.
     */
    public String realmGet$league_id();
    public void realmSet$league_id(String value);
    public float realmGet$netr();
    public void realmSet$netr(float value);
    public float realmGet$offr();
    public void realmSet$offr(float value);
    public float realmGet$oreb();
    public void realmSet$oreb(float value);
    public float realmGet$oreb_pct();
    public void realmSet$oreb_pct(float value);
    public float realmGet$pace();
    public void realmSet$pace(float value);
    public float realmGet$pie();
    public void realmSet$pie(float value);
    public float realmGet$pts();
    public void realmSet$pts(float value);
    public float realmGet$reb();
    public void realmSet$reb(float value);
    public float realmGet$reb_pct();
    public void realmSet$reb_pct(float value);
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
    public float realmGet$ts();
    public void realmSet$ts(float value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public int realmGet$year();
    public void realmSet$year(int value);
}
