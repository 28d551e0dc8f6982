/*
 * Pairs one Screen with its position in the onboarding flow's ordered list, stored by Realm;
 * DFEOnBoardingModel keeps a list of these and init reaches the inner Screen to add sample alerts
 * and buttons.
 */
package com.vellator.dfe.models.onboarding;

import io.realm.RealmObject;
import io.realm.com_vellator_dfe_models_onboarding_ScreensRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Model class that contains the {@link Screens} data
 */
public class Screens extends RealmObject implements com_vellator_dfe_models_onboarding_ScreensRealmProxyInterface {
    /**
     * Package-private, so classes in this package can read it without the getter.
     */
    Screen screen;
    private int position;

    public Screens() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A new Screens already owns a fresh Screen, so DFEOnBoardingModel.init can reach its
        // alert and button lists without a null check.
        realmSet$screen(new Screen());
        // Position defaults to -1 rather than Java's 0.
        realmSet$position(-1);
    }

    public int getPosition() {
        return realmGet$position();
    }

    public void setPosition(int position) {
        realmSet$position(position);
    }

    public Screen getScreen() {
        return realmGet$screen();
    }

    public void setScreen(Screen screen) {
        realmSet$screen(screen);
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public Screen realmGet$screen() {
        return screen;
    }

    @Override
    public void realmSet$screen(Screen screen) {
        this.screen = screen;
    }
}
