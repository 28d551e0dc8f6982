/*
 * A stand-in for the Contentstack Android SDK, written for this project; it is NOT the vendor's code.
 * It holds only the classes and members the app calls, and reads entries from the delivery API at
 * the host its Config is given.
 */
package com.contentstack.sdk;

import android.content.Context;

/**
 * Entry point: makes the stack that reads a Contentstack stack's published content.
 */
public final class Contentstack {

    private Contentstack() {
    }

    /**
     * @param context     any context; its main looper receives the callbacks
     * @param apiKey      the stack's API key, sent as the api_key header
     * @param deliveryToken the environment's delivery token, sent as the access_token header
     * @param environment the publishing environment the entries are read from
     * @param config      holds the delivery API's host URL
     */
    public static Stack stack(Context context, String apiKey, String deliveryToken, String environment, Config config) {
        return new Stack(context, apiKey, deliveryToken, environment, config.getHost());
    }
}
