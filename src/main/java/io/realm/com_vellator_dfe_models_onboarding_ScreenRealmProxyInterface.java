/*
 * Declares Realm getter and setter pairs for ten fields: eight Strings, plus alerts and buttons,
 * each a RealmList.
 */
package io.realm;

import com.vellator.dfe.models.onboarding.Alert;
import com.vellator.dfe.models.onboarding.Button;

public interface com_vellator_dfe_models_onboarding_ScreenRealmProxyInterface {
    public String realmGet$uid();
    public void realmSet$uid(String value);
    /**
     * alerts holds objects of the imported onboarding Alert class.
     */
    public RealmList<Alert> realmGet$alerts();
    public void realmSet$alerts(RealmList<Alert> value);
    public String realmGet$content();
    public void realmSet$content(String value);
    /**
     * Button here is the onboarding Button class imported above.
     */
    public RealmList<Button> realmGet$buttons();
    public void realmSet$buttons(RealmList<Button> value);
    public String realmGet$bg_color();
    public void realmSet$bg_color(String value);
    public String realmGet$bg_image();
    public void realmSet$bg_image(String value);
    public String realmGet$display();
    public void realmSet$display(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$template_fields();
    public void realmSet$template_fields(String value);
    public String realmGet$custom_fields();
    public void realmSet$custom_fields(String value);
}
