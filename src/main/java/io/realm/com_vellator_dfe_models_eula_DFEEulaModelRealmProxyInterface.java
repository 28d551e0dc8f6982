/*
 * Declares Realm getter and setter pairs for six stored fields: uid, content, template_fields,
 * custom_fields and version as Strings, and buttons as a RealmList.
 */
package io.realm;

import com.vellator.dfe.models.eula.EulaButton;

public interface com_vellator_dfe_models_eula_DFEEulaModelRealmProxyInterface {
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$template_fields();
    public void realmSet$template_fields(String value);
    public String realmGet$custom_fields();
    public void realmSet$custom_fields(String value);
    /**
     * buttons holds a list of EulaButton objects rather than a String like the other fields.
     */
    public RealmList<EulaButton> realmGet$buttons();
    public void realmSet$buttons(RealmList<EulaButton> value);
    public String realmGet$version();
    public void realmSet$version(String value);
}
