package com.vellator.pacers.arena.atoz;

import com.vellator.pacers.shared.UrlTabFragment;

/**
 * The arena's A to Z guide page, from the url of the tab's link.
 */
public class AtoZFragment extends UrlTabFragment {

    public static AtoZFragment newInstance() {
        return new AtoZFragment();
    }
}
