package com.vellator.dfe.models.menu;

import io.realm.RealmObject;
import io.realm.com_vellator_dfe_models_menu_MenuFilterRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 *  Menu filter model class stored as a {@link RealmObject}.
 */
public class MenuFilter extends RealmObject implements com_vellator_dfe_models_menu_MenuFilterRealmProxyInterface {

    private String location;
    private String game;

    //No-Arg Constructor
    public MenuFilter() {
        // A Realm-generated proxy needs its object context before the realmSet$ calls below,
        // because the proxy overrides those setters.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Empty strings rather than null keep location and game in the Gson output of a MenuItem's
        // filter, so both appear in the query template.
        realmSet$location("");
        realmSet$game("");
    }

    /**
     * Method to get the location
     *
     * @return location
     */
    public String getLocation() {
        return realmGet$location();
    }

    /**
     * Method to set the location
     *
     * @param location
     * @see String
     */
    public void setLocation(String location) {
        realmSet$location(location);
    }

    /**
     * Method to get the game
     *
     * @return game
     */
    public String getGame() {
        return realmGet$game();
    }

    /**
     * Method to set the game
     *
     * @param game
     * @see String
     */
    public void setGame(String game) {
        realmSet$game(game);
    }

    @Override
    public String realmGet$game() {
        return game;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public void realmSet$game(String game) {
        this.game = game;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }
}
