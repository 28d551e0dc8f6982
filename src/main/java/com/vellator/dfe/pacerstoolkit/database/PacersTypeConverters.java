package com.vellator.dfe.pacerstoolkit.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellator.dfe.models.onboarding.Screens;
import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;
import com.vellator.dfe.pacerstoolkit.database.model.VideoDetail;

import java.util.List;

/**
 * JSON conversions for the toolkit database: Room stores the nested objects as JSON text, and the
 * DFE "stories" records are read into TrendingStoryModel. A null value converts to null.
 */
public class PacersTypeConverters {

    private static final Gson GSON = new Gson();

    /**
     * Parses a JSON array of story records.
     */
    public static List<TrendingStoryModel> stringToTrendingStoryList(String json) {
        return GSON.fromJson(json, new TypeToken<List<TrendingStoryModel>>() {}.getType());
    }

    @TypeConverter
    public static String videoDetailToString(VideoDetail videoDetail) {
        return videoDetail == null ? null : GSON.toJson(videoDetail);
    }

    @TypeConverter
    public static VideoDetail stringToVideoDetail(String json) {
        return json == null ? null : GSON.fromJson(json, VideoDetail.class);
    }

    @TypeConverter
    public static String screensToString(List<Screens> screens) {
        return screens == null ? null : GSON.toJson(screens);
    }

    @TypeConverter
    public static List<Screens> stringToScreens(String json) {
        return json == null ? null : GSON.fromJson(json, new TypeToken<List<Screens>>() {}.getType());
    }
}
