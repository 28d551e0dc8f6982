package com.vellator.dfe.pacerstoolkit.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * The stored trending stories. Each Single runs its statement when subscribed, on the
 * subscriber's thread, which must not be the main thread.
 */
@Dao
public abstract class TrendingStoryDao {

    @Query("SELECT * FROM trending_stories")
    protected abstract List<TrendingStoryModel> loadAllTrendingStories();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract List<Long> saveAllTrendingStories(List<TrendingStoryModel> trendingStoryModels);

    @Query("DELETE FROM trending_stories")
    protected abstract int deleteAllTrendingStories();

    public Single<List<TrendingStoryModel>> getAllTrendingStories() {
        return Single.fromCallable(this::loadAllTrendingStories);
    }

    /**
     * A story with a stored uid replaces the stored one. Emits the row ids.
     */
    public Single<List<Long>> insertAllTrendingStories(List<TrendingStoryModel> trendingStoryModels) {
        return Single.fromCallable(() -> saveAllTrendingStories(trendingStoryModels));
    }

    /**
     * Deletes every story and emits how many were deleted.
     */
    public Single<Integer> delete() {
        return Single.fromCallable(this::deleteAllTrendingStories);
    }
}
