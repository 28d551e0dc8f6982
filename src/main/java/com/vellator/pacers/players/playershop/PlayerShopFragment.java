package com.vellator.pacers.players.playershop;

import com.vellator.pacers.shared.UrlTabFragment;

/**
 * The player's shop page, from the url of the tab's link.
 */
public class PlayerShopFragment extends UrlTabFragment {

    public static PlayerShopFragment newInstance() {
        return new PlayerShopFragment();
    }
}
