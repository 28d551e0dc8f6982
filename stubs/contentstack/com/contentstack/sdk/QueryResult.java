/*
 * A stand-in for the Contentstack Android SDK, written for this project; it is NOT the vendor's code.
 */
package com.contentstack.sdk;

import java.util.List;

/**
 * The entries a query found.
 */
public class QueryResult {

    private final List<Entry> mEntries;

    QueryResult(List<Entry> entries) {
        mEntries = entries;
    }

    /** The entries in the order the API sent them; empty when none matched. */
    public List<Entry> getResultObjects() {
        return mEntries;
    }
}
