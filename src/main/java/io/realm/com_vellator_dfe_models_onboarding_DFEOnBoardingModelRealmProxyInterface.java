/*
 * Declares Realm getter and setter pairs for uid, template_fields and version as Strings, and
 * screens as a RealmList.
 */
package io.realm;

import com.vellator.dfe.models.onboarding.Screens;

public interface com_vellator_dfe_models_onboarding_DFEOnBoardingModelRealmProxyInterface {
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public String realmGet$template_fields();
    public void realmSet$template_fields(String value);
    /**
     * The list element type is the imported Screens class.
     */
    public RealmList<Screens> realmGet$screens();
    public void realmSet$screens(RealmList<Screens> value);
    public String realmGet$version();
    public void realmSet$version(String value);
}
