package com.vellator.dfe.pacerstoolkit.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.vellator.dfe.pacerstoolkit.database.model.DFEOnBoardConvertedModel;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * The stored onboarding records. Each Single runs its statement when subscribed, on the
 * subscriber's thread, which must not be the main thread.
 */
@Dao
public abstract class OnBoardingDao {

    @Query("SELECT * FROM onboarding")
    protected abstract List<DFEOnBoardConvertedModel> loadAllOnBoarding();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract long saveOnBoarding(DFEOnBoardConvertedModel onBoardingModel);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract List<Long> saveAllOnBoarding(List<DFEOnBoardConvertedModel> onBoardingModels);

    @Query("DELETE FROM onboarding")
    protected abstract int deleteAllOnBoarding();

    public Single<List<DFEOnBoardConvertedModel>> getAllOnBoarding() {
        return Single.fromCallable(this::loadAllOnBoarding);
    }

    /**
     * A record with a stored uid replaces the stored one. Emits the row id.
     */
    public Single<Long> insertOnBoarding(DFEOnBoardConvertedModel onBoardingModel) {
        return Single.fromCallable(() -> saveOnBoarding(onBoardingModel));
    }

    public Single<List<Long>> insertAllOnBoarding(List<DFEOnBoardConvertedModel> onBoardingModels) {
        return Single.fromCallable(() -> saveAllOnBoarding(onBoardingModels));
    }

    /**
     * Deletes every record and emits how many were deleted.
     */
    public Single<Integer> delete() {
        return Single.fromCallable(this::deleteAllOnBoarding);
    }
}
