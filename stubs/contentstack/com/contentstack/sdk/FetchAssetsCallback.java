/*
 * A stand-in for the Contentstack Android SDK, written for this project; it is NOT the vendor's code.
 */
package com.contentstack.sdk;

import java.util.List;

/**
 * Receives the outcome of a read of assets. The app extends it (ContentStackResultReactiveCallback)
 * but starts no read of assets, so the stand-in has no such read and never calls it.
 */
public abstract class FetchAssetsCallback {

    /**
     * @param assets the assets found, or null when the read failed
     * @param error  why the read failed, or null
     */
    public abstract void onCompletion(ResponseType responseType, List<Asset> assets, Error error);
}
