package com.vellator.dfe.pacerstoolkit.components.trendingstories.interactor;

import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;

import java.util.List;

/**
 * Receives the stored trending stories, or an empty list when none were found.
 */
public interface ITrendingStoryInteractor {
    void onTrendingStoriesDataReceived(List<TrendingStoryModel> trendingStoryModelList);
}
