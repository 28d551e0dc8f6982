package com.vellator.dfe.pacerstoolkit.components.horizontalstories.StoriesType;

/**
 * Enum classes for available story types
 * <p>
 */
public enum StoriesType {
    /**
     * Each value selects the category string passed to getTrendingStories in
     * setupStoriesCategories.
     */
    HOME, EVENT, ALL, GAME
}
