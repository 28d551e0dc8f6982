/*
 * Holds one onboarding screen stored by Realm: a uid, title, background image and colour, display
 * and content text, ordered lists of Button and Alert objects, and custom and template fields kept
 * as strings. Accessors delegate to realmGet$/realmSet$ so a managed proxy can intercept reads and
 * writes. Template fields are parsed from their stored text on each call, in the same way as in
 * DFEOnBoardingModel. DFEOnBoardingModel.stringifyOnBoardingMixField converts nested custom_fields
 * and template_fields JSON of each screen into text so it fits these String fields.
 */
package com.vellator.dfe.models.onboarding;

import android.text.TextUtils;

import com.vellator.dfe.models.TemplateFields;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_vellator_dfe_models_onboarding_ScreenRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model class that contains the {@link Screen} data
 */
public class Screen extends RealmObject implements com_vellator_dfe_models_onboarding_ScreenRealmProxyInterface {

    /**
     * uid is a plain field here, not a Realm primary key, so Realm does not force it to be unique
     * across Screen rows.
     */
    private String uid;
    private String title;
    private String bg_image;
    private String bg_color;
    private String display;
    private String content;
    /**
     * Ordered buttons on this screen; the list is created in the constructor.
     */
    public RealmList<Button> buttons;
    public RealmList<Alert> alerts;
    /**
     * JSON text produced from the response by DFEOnBoardingModel.stringifyOnBoardingMixField.
     */
    private String custom_fields;

    /**
     * Raw JSON text; it is parsed on demand by getTemplateFields and getTemplateFieldsObject.
     */
    private String template_fields;

    public Screen() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Lists are created here so DFEOnBoardingModel.init can add a sample Alert and Button
        // through realmGet$alerts and realmGet$buttons without null checks.
        realmSet$buttons(new RealmList<Button>());
        realmSet$alerts(new RealmList<Alert>());
        // Empty-string defaults keep every key in the Gson output of a blank Screen used for the
        // query template.
        realmSet$uid("");
        realmSet$title("");
        realmSet$bg_image("");
        realmSet$bg_color("");
        realmSet$display("");
        realmSet$content("");
        realmSet$custom_fields("");
        realmSet$template_fields("");
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getBg_image() {
        return realmGet$bg_image();
    }

    public void setBg_image(String bg_image) {
        realmSet$bg_image(bg_image);
    }

    public String getBg_color() {
        return realmGet$bg_color();
    }

    public void setBg_color(String bg_color) {
        realmSet$bg_color(bg_color);
    }

    public String getDisplay() {
        return realmGet$display();
    }

    public void setDisplay(String display) {
        realmSet$display(display);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public RealmList<Button> getButtons() {
        return realmGet$buttons();
    }

    public void setButtons(RealmList<Button> buttons) {
        realmSet$buttons(buttons);
    }

    public RealmList<Alert> getAlerts() {
        return realmGet$alerts();
    }

    public void setAlerts(RealmList<Alert> alerts) {
        realmSet$alerts(alerts);
    }

    public String getCustom_fields() {
        return realmGet$custom_fields();
    }

    public void setCustom_fields(String custom_fields) {
        realmSet$custom_fields(custom_fields);
    }

    /**
     * Parses the stored text on each call: a JSON object string such as '{"a":1}' goes through
     * DFEUtilities.addToHashMap, null or empty text gives null.
     */
    public Object getTemplateFields() {
        if (!TextUtils.isEmpty(realmGet$template_fields())) {
            try {
                return DFEUtilities.addToHashMap(new JSONObject(realmGet$template_fields()));
            } catch (JSONException exc) {
                // Text that is not a JSON object, e.g. 'hero', is handed back as the raw String,
                // so callers must handle both the addToHashMap result and a String.
                return realmGet$template_fields();
            }
        }
        return null;
    }

    /**
     * Wraps the parsed JSONObject in TemplateFields, building a new one on each call.
     */
    public TemplateFields getTemplateFieldsObject() {
        if (!TextUtils.isEmpty(realmGet$template_fields())) {
            try {
                JSONObject jsonParls= new JSONObject(realmGet$template_fields())  ;
                return new TemplateFields(jsonParls);
            } catch (JSONException exc) {
                // Unlike getTemplateFields, bad JSON gives null here, so null means either missing
                // or unparsable text.
                return null;
            }
        }
        return null;
    }

    public void setTemplate_fields(String template_fields) {
        realmSet$template_fields(template_fields);
    }

    public String getTemplate_fields() {
        return realmGet$template_fields();
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$bg_image() {
        return bg_image;
    }

    @Override
    public void realmSet$bg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    @Override
    public String realmGet$bg_color() {
        return bg_color;
    }

    @Override
    public void realmSet$bg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    @Override
    public String realmGet$display() {
        return display;
    }

    @Override
    public void realmSet$display(String display) {
        this.display = display;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public RealmList<Button> realmGet$buttons() {
        return buttons;
    }

    @Override
    public void realmSet$buttons(RealmList<Button> buttons) {
        this.buttons = buttons;
    }

    @Override
    public RealmList<Alert> realmGet$alerts() {
        return alerts;
    }

    @Override
    public void realmSet$alerts(RealmList<Alert> alerts) {
        this.alerts = alerts;
    }

    @Override
    public String realmGet$custom_fields() {
        return custom_fields;
    }

    @Override
    public void realmSet$custom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    @Override
    public String realmGet$template_fields() {
        return template_fields;
    }

    @Override
    public void realmSet$template_fields(String template_fields) {
        this.template_fields = template_fields;
    }
}
