/*
 * Exposes trending-story loading to the UI layer by delegating every call to the injected
 * TrendingStoryRepository. Server fetches are fire-and-forget, while stored stories come back as a
 * Single.
 */
package com.vellator.dfe.pacerstoolkit.components.trendingstories.viewmodel;

import android.app.Application;

import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.components.trendingstories.interactor.ITrendingStoryInteractor;
import com.vellator.dfe.pacerstoolkit.components.trendingstories.repo.TrendingStoryRepository;
import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public class TrendingStoryViewModel extends BaseViewModel {
    private static final String TRENDING_STORIES_SCHEMA_NAME = "stories";
    private TrendingStoryRepository mTrendingStoryRepository;

    public TrendingStoryViewModel(Application application, TrendingStoryRepository trendingStoryRepository) {
        super(application);
        this.mTrendingStoryRepository = trendingStoryRepository;
    }

    /**
     * Fetches with fixed defaults: the "stories" schema, a limit of 3, sorted ascending by
     * "updated_at". No interactor is passed, so the caller gets no callback.
     */
    public void fetchTrendingStories() {
        mTrendingStoryRepository.fetchTrendingStories(TRENDING_STORIES_SCHEMA_NAME, 3, "updated_at", "ASC", null);
    }

    /**
     * Same repository call, but every parameter and the result interactor come from the caller.
     */
    public void fetchTrendingStoriesFromServer(String schemaName, int limit, String keyToSort, String typeOfSort, ITrendingStoryInteractor iTrendingStoryInteractor) {
        mTrendingStoryRepository.fetchTrendingStories(schemaName, limit, keyToSort, typeOfSort, iTrendingStoryInteractor);
    }

    /**
     * Reads stories already stored locally rather than calling the server.
     */
    public Single<List<TrendingStoryModel>> getAllTrendingStoriesFromDB() {
        return mTrendingStoryRepository.getAllTrendingStories();
    }
}
