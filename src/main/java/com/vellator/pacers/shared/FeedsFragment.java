/*
 * Base class for feed tabs. Subclasses supply a filter map and a feed interactor. onViewCreated
 * adds sorting and a limit to the filters, asks ApiManager for the feed list, and binds each
 * emitted list to a new FeedListAdapter. Results come through the PacerDFEResultReactiveCallback
 * observable, which is observed on the main thread and disposed in onDestroyView. A null filter
 * map skips the request and shows the error view at once.
 */
package com.vellator.pacers.shared;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.models.feed.DFEFeedModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.feed.interactor.IFeedInteractor;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.listeners.PacerDFEResultReactiveCallback;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A tab listing DFE feed items, newest first, filtered by what the tab gives (team, player,
 * coach or game). A tapped item goes to the tab's feed interactor.
 */
public abstract class FeedsFragment extends BaseFragment {

    /**
     * Sent as the limit, so at most this many items are requested and no further pages are
     * fetched.
     */
    private static final int FEED_LIMIT = 20;
    private Disposable mFeedsDisposable;

    /**
     * The DFE feed filters of this tab, under the keys ApiManager.fetchFeedsList reads; null when
     * the tab has nothing to filter by, which shows the no-data view.
     */
    protected abstract Map<String, Object> feedFilters();

    protected abstract IFeedInteractor feedInteractor();

    @Override
    public int getLayout() {
        return R.layout.fragment_feed_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.feed_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ErrorView errorView = view.findViewById(R.id.feed_list_error_view);
        errorView.addShimmerLayout(R.layout.tab_viewpager_loader);

        Map<String, Object> filters = feedFilters();
        if (filters == null) {
            errorView.hideShimmerLoader();
            showErrorView(errorView);
            return;
        }
        // The filters are copied into a mutable map because the subclasses shown here return
        // singleton maps, which reject put. The sort and limit keys are written after the copy, so
        // they replace any keys of the same name in the filters.
        Map<String, Object> queries = new HashMap<>(filters);
        queries.put("sort_by", "published_date");
        queries.put("sort_order", "desc");
        queries.put("limit", FEED_LIMIT);
        PacerDFEResultReactiveCallback<DFEFeedModel> callback = new PacerDFEResultReactiveCallback<>();
        ApiManager.getInstance(mContext).fetchFeedsList(RequestType.NetworkElseDatabase, queries, callback);
        // One interactor is created per view and shared by the click handlers of every row.
        IFeedInteractor feedInteractor = feedInteractor();
        mFeedsDisposable = callback.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(feeds -> {
                    errorView.hideShimmerLoader();
                    errorView.setVisibility(View.GONE);
                    // Each emission replaces the adapter with a fresh one that holds the new list.
                    recyclerView.setAdapter(new FeedListAdapter(feeds, feedInteractor::onFeedItemClicked));
                }, throwable -> {
                    errorView.hideShimmerLoader();
                    // An Error with a non-empty message gets its own error display; any other
                    // throwable, or an Error with an empty message, falls back to the generic
                    // view.
                    if (throwable instanceof Error && !TextUtils.isEmpty(throwable.getMessage())) {
                        showErrorView((Error) throwable, errorView);
                    } else {
                        showErrorView(errorView);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposing before the view goes stops the callbacks from touching the destroyed
        // RecyclerView and ErrorView.
        if (mFeedsDisposable != null) {
            mFeedsDisposable.dispose();
        }
        super.onDestroyView();
    }
}
