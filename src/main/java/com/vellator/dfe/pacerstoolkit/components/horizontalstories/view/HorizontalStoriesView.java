/*
 * Shows a horizontally scrolling row of trending story cards, with a label and spacer above it,
 * fed by a StoriesViewModel. The host calls initHorizontalStoriesComponent once the fragment's
 * view exists. That call gets the fragment-scoped view model, requests stories for the chosen
 * StoriesType, then registers three observers on the fragment's view lifecycle. The story list
 * observer sorts newest first, builds a fresh adapter and reports success or error to
 * iComponentListener. The other two observers set the label text and the visibility of the label,
 * spacer and list.
 */
package com.vellator.dfe.pacerstoolkit.components.horizontalstories.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.horizontalstories.StoriesType.StoriesType;
import com.vellator.dfe.pacerstoolkit.components.horizontalstories.viewmodel.StoriesViewModel;
import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * The type Horizontal stories view.
 * <p>
 */
public class HorizontalStoriesView extends BaseComponent {

    private RecyclerView mRecyclerView;
    private TextView mStoriesLabel;
    private HorizontalStoryListAdapter mAdapter;
    /**
     * Replaced by the list from each successful load, then sorted in place before it is handed to
     * a new adapter.
     */
    private ArrayList<TrendingStoryModel> mTrendingStoryModelArrayList = new ArrayList<>();
    private StoriesViewModel mStoriesViewModel;
    private View spacer;
    private Context mContext;
    private HorizontalStoryListAdapter.ItemClickListener mItemClickListener;
    private LifecycleOwner owner;
    /**
     * Set by setupStoriesCategories. EVENT makes setStoriesLabelVisibility leave the label and
     * spacer alone.
     */
    private StoriesType mStoriesType;

    /**
     * Init the Stories view.
     *
     * @param context the context
     */
    public HorizontalStoriesView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Init the Stories view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public HorizontalStoriesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStoriesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Kept to build the LinearLayoutManager at each successful load.
        mContext = context;
        initView(context);
    }

    private void initView(@NonNull Context context) {
        // Passing true attaches the inflated layout as this view's children, so the lookups below
        // search this component.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_stories, this, true);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mStoriesLabel = view.findViewById(R.id.temp_tab);
        spacer = view.findViewById(R.id.spacer);
    }

    /**
     * Init the Stories view.
     *
     * @param mFragment      the fragment
     * @param mStoriesType   the stories type
     * @param mLifecycleOwner the lifecycle owner
     */
    public void initHorizontalStoriesComponent(@NonNull Fragment mFragment, @NonNull StoriesType mStoriesType, LifecycleOwner mLifecycleOwner) {
        owner = mLifecycleOwner;
        // Order matters. The view model must exist before the request and observers use it, and
        // mStoriesType is stored before any observer can call setStoriesLabelVisibility.
        // getViewLifecycleOwner throws if the fragment has no view yet, so call this from
        // onViewCreated or later.
        initViewModel(mFragment);
        setupStoriesCategories(mStoriesType);
        setTrendingStoriesObserver(mFragment);
        setStoriesLabelObserver(mFragment);
        setLabelVisibleObserver(mFragment);
    }


    /**
     * Init the Stories view.
     *
     * @param mFragment      the fragment
     * @param mStoriesType   the stories type
     */
    public void initHorizontalStoriesComponent(@NonNull Fragment mFragment, @NonNull StoriesType mStoriesType) {
        owner = mLifeCycleOwner;
        // Same steps in the same order as the three-argument overload.
        initViewModel(mFragment);
        setupStoriesCategories(mStoriesType);
        setTrendingStoriesObserver(mFragment);
        setStoriesLabelObserver(mFragment);
        setLabelVisibleObserver(mFragment);
    }

    private void initViewModel(@NonNull Fragment mFragment) {
        // Scoped to the fragment, so every HorizontalStoriesView initialised with the same
        // fragment gets the same StoriesViewModel instance and shares its LiveData.
        mStoriesViewModel = new ViewModelProvider(mFragment).get(StoriesViewModel.class);
    }

    private void setupStoriesCategories(@NonNull StoriesType mStoriesType) {
        // Each type maps to a fixed category string, and ALL sends an empty string. A type without
        // a branch here sends no request but is still stored below.
        if (mStoriesType == StoriesType.ALL) {
            mStoriesViewModel.getTrendingStories("");
        } else if (mStoriesType == StoriesType.EVENT) {
            mStoriesViewModel.getTrendingStories("event");
        } else if (mStoriesType == StoriesType.HOME) {
            mStoriesViewModel.getTrendingStories("home");
        } else if (mStoriesType == StoriesType.GAME) {
            mStoriesViewModel.getTrendingStories("game");
        }
        this.mStoriesType = mStoriesType;
    }

    private void setTrendingStoriesObserver(Fragment mFragment) {
        // Bound to the fragment's view lifecycle: callbacks stop when the view is destroyed, and
        // the latest value is delivered once observing becomes active.
        mStoriesViewModel.getTrendingStoryListLiveData().observe(mFragment.getViewLifecycleOwner(), listResource -> {
            switch (listResource.getStatus()) {
                case SUCCESS:
                    mTrendingStoryModelArrayList = listResource.getData();
                    // When nullCheckList returns false, the label, spacer and list are hidden. A
                    // null list then stops here without notifying iComponentListener, while a
                    // non-null one still goes on to get an adapter.
                    if (!Utils.getInstance().nullCheckList(mTrendingStoryModelArrayList)) {
                        setStoriesLabelVisibility(false);
                        if (mTrendingStoryModelArrayList == null) {
                            break;
                        }
                    } else {
                        setStoriesLabelVisibility(true);
                    }
                    // Sorts newest first because rhs is compared with lhs, so updatedAt values
                    // 1000 and 2000 end up in the order 2000, 1000. The sort works on the list
                    // from listResource, so the listener below receives it sorted.
                    Collections.sort(mTrendingStoryModelArrayList, (lhs, rhs) -> new Date(rhs.getUpdatedAt().longValue()).compareTo(new Date(lhs.getUpdatedAt().longValue())));
                    // A new adapter and layout manager are made on every successful emission, and
                    // the adapter takes mItemClickListener as it is at this moment.
                    mAdapter = new HorizontalStoryListAdapter(mTrendingStoryModelArrayList, mFragment, mItemClickListener);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    mRecyclerView.setAdapter(mAdapter);
                    if (iComponentListener != null) {
                        iComponentListener.onComponentLoadSuccess(listResource.getData());
                    }
                    break;
                case ERROR:
                    Log.e("TAG", "setTrendingStoriesObserver: ");
                    if (iComponentListener != null) {
                        // Errors only go to the listener, and the current list and visibility stay
                        // as they were.
                        iComponentListener.onComponentLoadError(listResource.getError());
                    }
                    break;
            }
        });
    }

    private void setStoriesLabelObserver(Fragment mFragment) {
        mStoriesViewModel.getTrendingStoryTitleLiveData().observe(mFragment.getViewLifecycleOwner(), resource -> {
            // Statuses other than SUCCESS leave the label text unchanged.
            switch (resource.getStatus()) {
                case SUCCESS:
                    mStoriesLabel.setText(resource.getData());
                    break;
            }
        });
    }

    private void setLabelVisibleObserver(Fragment mFragment) {
        mStoriesViewModel.getTrendingStoriesVisibilityLiveData().observe(mFragment.getViewLifecycleOwner(), resource -> {
            switch (resource.getStatus()) {
                case SUCCESS:
                    setStoriesLabelVisibility(resource.getData());
                    break;
                case ERROR:
                    // A visibility error hides the row, just as a false value would.
                    setStoriesLabelVisibility(false);
                    break;
            }
        });
    }

    private void setStoriesLabelVisibility(boolean visibility) {
        // For EVENT rows the label and spacer visibility is never changed here; only the list is
        // shown or hidden.
        if (mStoriesType != StoriesType.EVENT) {
            mStoriesLabel.setVisibility(visibility ? VISIBLE : GONE);
            spacer.setVisibility(visibility ? VISIBLE : GONE);
        }
        mRecyclerView.setVisibility(visibility ? VISIBLE : GONE);
    }


    /**
     * Sets stories item click listener.
     *
     * @param itemClickListener the item click listener
     */
    public void setStoriesItemClickListener(HorizontalStoryListAdapter.ItemClickListener itemClickListener) {
        // Read only when an adapter is built, so set this before the first successful load. A
        // listener set later does not reach the adapter already shown until the next load.
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Requests the stories title for the given menu key.
     *
     * @param menuKey the menu key
     */
    public void enableTitle(String menuKey) {
        // Ignored for an empty key and until initHorizontalStoriesComponent has created the view
        // model. The title arrives through the label observer, which sets it on SUCCESS.
        if (!menuKey.isEmpty() && mStoriesViewModel != null) {
            mStoriesViewModel.getMenus(menuKey);
        }
    }

}
