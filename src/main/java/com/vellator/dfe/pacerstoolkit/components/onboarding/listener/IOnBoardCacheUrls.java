/*
 * Receives the video and image link lists that OnBoardUtils gathers for caching.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding.listener;

import java.util.ArrayList;

public interface IOnBoardCacheUrls {
    void onCacheUrls(ArrayList<String> videoCacheUrls, ArrayList<String> mCacheImageUrls);
}
