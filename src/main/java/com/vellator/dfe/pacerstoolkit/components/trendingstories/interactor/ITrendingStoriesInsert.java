package com.vellator.dfe.pacerstoolkit.components.trendingstories.interactor;

import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;

import java.util.List;

/**
 * Result of storing trending stories: the stories on success, else the error.
 */
public interface ITrendingStoriesInsert {
    void onSuccess(List<TrendingStoryModel> trendingStoryModelList);

    void onError(Throwable throwable);
}
