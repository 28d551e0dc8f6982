package com.vellator.dfe.pacerstoolkit.components.base;

import android.content.Context;

import com.vellator.dfe.pacerstoolkit.database.PacersToolkitDatabase;
import com.vellator.dfe.pacerstoolkit.database.dao.OnBoardingDao;
import com.vellator.dfe.pacerstoolkit.database.dao.TrendingStoryDao;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;
import com.vellator.dfe.pacerstoolkit.sync.managers.DatabaseManager;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

/**
 * Base of the repositories: the network goes through mApiManager, the DFE cache through
 * mDataBaseManager and the toolkit's own tables through the Room DAOs.
 */
public abstract class BaseRepository {

    protected Context mContext;
    protected ApiManager mApiManager;
    protected DatabaseManager mDataBaseManager;
    protected OnBoardingDao mOnBoardingDao;
    protected TrendingStoryDao mTrendingStoryDao;

    /**
     * Subscriptions a repository keeps; disposeObservables ends them.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BaseRepository(Context context) {
        mContext = context;
        mApiManager = ApiManager.getInstance(context);
        mDataBaseManager = DatabaseManager.getInstance();
        PacersToolkitDatabase database = PacersToolkitDatabase.getInstance(context);
        mOnBoardingDao = database.getOnBoardingDao();
        mTrendingStoryDao = database.trendingStoryDao();
    }

    /**
     * Emits the list once and completes.
     */
    protected <T> Flowable<List<T>> getFlowable(List<T> list) {
        return Flowable.just(list);
    }

    /**
     * Called by the view models when they are cleared.
     */
    public void disposeObservables() {
        mCompositeDisposable.clear();
    }
}
