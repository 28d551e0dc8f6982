package io.realm;

import com.vellator.dfe.models.onboarding.Screen;

/**
 * Accessor pairs that Realm's generated proxy implements for the persisted fields of Screens.
 */
public interface com_vellator_dfe_models_onboarding_ScreensRealmProxyInterface {
    public int realmGet$position();
    public void realmSet$position(int value);
    public Screen realmGet$screen();
    public void realmSet$screen(Screen value);
}
