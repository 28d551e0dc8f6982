/*
 * A stand-in for the Contentstack Android SDK, written for this project; it is NOT the vendor's code.
 */
package com.contentstack.sdk;

import org.json.JSONObject;

/**
 * One published entry, as the delivery API sent it.
 */
public class Entry {

    private final JSONObject mJson;

    Entry(JSONObject json) {
        mJson = json;
    }

    /** The entry's fields as sent (not a copy). */
    public JSONObject toJSON() {
        return mJson;
    }
}
