/*
 * Declares Realm getter and setter pairs for twenty-five fields: fourteen Strings, ten primitive
 * ints, and eventClips, a RealmList of EventClipsPlay.
 */
package io.realm;

import com.vellator.dfe.models.playbyplay.EventClipsPlay;

public interface com_vellator_dfe_models_playbyplay_DFEPlayByPlayModelRealmProxyInterface {
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public String realmGet$epid();
    public void realmSet$epid(String value);
    public String realmGet$gid();
    public void realmSet$gid(String value);
    /**
     * A primitive int, so it cannot be null; the same holds for every int field in this interface.
     */
    public int realmGet$evt();
    public void realmSet$evt(int value);
    public String realmGet$gcode();
    public void realmSet$gcode(String value);
    public String realmGet$de();
    public void realmSet$de(String value);
    public int realmGet$hs();
    public void realmSet$hs(int value);
    public int realmGet$ord();
    public void realmSet$ord(int value);
    public String realmGet$p();
    public void realmSet$p(String value);
    public String realmGet$oftid();
    public void realmSet$oftid(String value);
    public String realmGet$cl();
    public void realmSet$cl(String value);
    public int realmGet$etype();
    public void realmSet$etype(int value);
    public int realmGet$mtype();
    public void realmSet$mtype(int value);
    public String realmGet$template_fields();
    public void realmSet$template_fields(String value);
    public int realmGet$opt1();
    public void realmSet$opt1(int value);
    public int realmGet$opt2();
    public void realmSet$opt2(int value);
    /**
     * eventClips is the only list field here; every other field holds a single value.
     */
    public RealmList<EventClipsPlay> realmGet$eventClips();
    public void realmSet$eventClips(RealmList<EventClipsPlay> value);
    public String realmGet$opid();
    public void realmSet$opid(String value);
    public String realmGet$pid();
    public void realmSet$pid(String value);
    public String realmGet$tid();
    public void realmSet$tid(String value);
    public int realmGet$vs();
    public void realmSet$vs(int value);
    public int realmGet$locX();
    public void realmSet$locX(int value);
    public int realmGet$locY();
    public void realmSet$locY(int value);
    public String realmGet$de_abbr();
    public void realmSet$de_abbr(String value);
    public String realmGet$custom_fields();
    public void realmSet$custom_fields(String value);
}
