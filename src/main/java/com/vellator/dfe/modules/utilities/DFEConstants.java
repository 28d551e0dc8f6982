/*
 * Shared SDK constants: a preference name, logging switches, date patterns, relative endpoint
 * paths, header values and version strings.
 */
package com.vellator.dfe.modules.utilities;

/**
 * DFE constants. Contains DFE property key... etc.
 */
public class DFEConstants {

    // Preference
    public static final String DFE_PREFERENCE = "DFE_PREFERENCE";

    // log
    public static final boolean DEBUG = true;
    public static final boolean WRITE_TO_DEBUG = false;

    // endpoint
    public static final String EVENT_TIME_FORMAT_DATE_ISO = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /**
     * Same layout as the event pattern plus milliseconds. Both patterns quote Z as a literal, so a
     * formatter must have its zone set explicitly to produce or read UTC.
     */
    public static final String TIME_FORMAT_DATE_ISO = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * A fixed timestamp written in the millisecond format above, not a pattern.
     */
    public static final String TIME_FORMAT_DELTA = "2010-01-01T00:00:00.000Z";
    /**
     * The endpoint paths start with a slash and hold no host.
     */
    public static final String FETCH_URL = "/v1/nba/app/graphql";
    public static final String FETCH_BROADCAST_URL = "/v1/broadcast/graphql";
    public static final String FETCH_DELTA_URL = "/v1/app/graphql";

    // Header
    public static final String CONTENT_TYPE = "application/json";
    /**
     * globalHeaders reads the env key from the manager's config rather than from this constant.
     */
    public static final String ENV_KEY = "dev";

    //common constants
    public static final String VERSION = "v1";
    public static final String SDK_VERSION = "1.1.0";
    public static final String QUERY_DEVICE = "android";
    public static final String QUERY_VERSION = "1.0.0";

    // Epoch : Default time for Current Game.
    public static final int DEFAULT_TIME_IN_MINUTES_TO_SHOW_CURRENT_GAME = 360;

    // push endpoint
    public static final String FETCH_PUSH_URL  = "/v1/push_notification/app/graphql";


    //Custom schema
    public static final String FETCH_CUSTOM_SCHEMA_URL  = "/v1/custom_schema/app/graphql";

    //Custom service
    public static final String FETCH_CUSTOM_SERVICE_URL  = "/v1/custom_service/app/graphql";

}
