package com.vellator.dfe.pacerstoolkit.components.trendingstories.repo;

import android.content.Context;

import com.vellator.dfe.callback.DFECustomSchemaCallback;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.pacerstoolkit.components.base.BaseRepository;
import com.vellator.dfe.pacerstoolkit.components.trendingstories.interactor.ITrendingStoriesDelete;
import com.vellator.dfe.pacerstoolkit.components.trendingstories.interactor.ITrendingStoryInteractor;
import com.vellator.dfe.pacerstoolkit.database.PacersTypeConverters;
import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;

import io.reactivex.rxjava3.core.Single;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The trending stories: fetched from a DFE custom schema into the Room table, which they replace,
 * and read back from it.
 */
public class TrendingStoryRepository extends BaseRepository {

    public TrendingStoryRepository(Context context) {
        super(context);
    }

    /**
     * Fetches at most limit stories of the schema, sorted by the key in the given order, and stores
     * them in place of the stored ones. The interactor, when given, then gets the whole table; a
     * failed fetch or an empty answer gives it an empty list and keeps the stored stories.
     */
    public void fetchTrendingStories(String schemaName, int limit, String keyToSort, String typeOfSort, ITrendingStoryInteractor iTrendingStoryInteractor) {
        mApiManager.fetchCustomSchema(schemaName, limit, keyToSort, typeOfSort, new DFECustomSchemaCallback() {
            @Override
            public void onComplete(JSONObject response, ErrorModel errorModel) {
                JSONArray data = response == null ? null : response.optJSONArray("data");
                if (data == null || data.length() == 0) {
                    if (iTrendingStoryInteractor != null) {
                        iTrendingStoryInteractor.onTrendingStoriesDataReceived(new ArrayList<>());
                    }
                    return;
                }
                List<TrendingStoryModel> stories = PacersTypeConverters.stringToTrendingStoryList(data.toString());
                mApiManager.onDeleteTrendingStories(new ITrendingStoriesDelete() {
                    @Override
                    public void onSuccess(Integer deletedCount) {
                        mApiManager.insertTrendingStoriesAndGetInsertedList(iTrendingStoryInteractor, stories);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable);
                    }
                });
            }
        });
    }

    /**
     * Emits the stored stories once, read when subscribed; subscribe off the main thread.
     */
    public Single<List<TrendingStoryModel>> getAllTrendingStories() {
        return mTrendingStoryDao.getAllTrendingStories();
    }
}
