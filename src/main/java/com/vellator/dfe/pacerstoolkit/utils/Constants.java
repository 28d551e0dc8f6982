package com.vellator.dfe.pacerstoolkit.utils;

/**
 * Service settings the toolkit learns at run time. Both start empty.
 */
public class Constants {

    /**
     * Base address of the Fortress member API, ending in "/". FortressApiHelper fills it from the
     * DFE custom service config.
     */
    public static String FORTRESS_BASE_URL = "";

    /**
     * PubNub subscribe key. LiveGameEngineViewModel fills it from the DFE config's
     * integrations.pubnub.subscribe_key.
     */
    public static String PUBNUB_SUB_KEY = "";
}
