package com.vellator.dfe.utils;

/**
 * Kinds of feed items a feed query can ask for. DFEUtilities writes these names into queries as
 * bare enum values.
 */
public enum FeedType {
    ARTICLE,
    VIDEO,
    GALLERY,
    ADS
}
