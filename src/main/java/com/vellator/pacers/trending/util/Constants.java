/*
 * Shared keys and values for the stories feature: bundle keys for the origin screen, player mode
 * and video data, and the story type names that story models are compared against. The two image
 * timer values are mutable statics.
 */
package com.vellator.pacers.trending.util;

public class Constants {

    public static final String KEY_COMING_FROM = "KEY_COMING_FROM";
    public static final String COMING_FROM_HOME = "home";
    public static final String COMING_FROM_LIST = "list";
    public static int image_timer = 10000;
    public static int image_timer_interval = 1000;
    public static final String KEY_PLAYER_MODE = "KEY_PLAYER_MODE";
    public static final String STORY_TYPE_VIDEO = "Video";
    public static final String STORY_TYPE_IMAGE = "Image";
    public static final String STORY_TYPE_GIF = "Gif";
    public static final String VIDEO_LIST = "VIDEO_LIST";
    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String STORIES_CATEGORY_GAME = "game";
}
