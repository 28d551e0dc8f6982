/*
 * Shows the home stories in a two-column grid fed by the toolkit's StoriesViewModel. A shimmer
 * placeholder covers the grid until a result arrives, and an empty or failed result shows the
 * error view instead. A tap goes through the static openStories, which writes shared static state
 * on PacersApplication and MainActivity. The story pages read that state, and this grid reads it
 * to restore its scroll position.
 */
package com.vellator.pacers.trending.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.horizontalstories.viewmodel.StoriesViewModel;
import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;
import com.vellator.pacers.MainActivity;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.trending.adapter.StoryListAdapter;
import com.vellator.pacers.trending.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The home tab: the home trending stories as cards; a card opens the story pager at that story.
 */
public class HomeStoriesListFragment extends BaseFragment {

    /**
     * The key passed to StoriesViewModel to ask for the home set of trending stories.
     */
    private static final String HOME_STORIES = "home";
    private RecyclerView mRecyclerView;

    public static HomeStoriesListFragment newInstance() {
        return new HomeStoriesListFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home_stories_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.stories_list_recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        ErrorView errorView = view.findViewById(R.id.stories_list_error_view);
        // The shimmer stays until either a success or an error arrives; both branches hide it.
        errorView.addShimmerLayout(R.layout.trending_tab_viewpager_loader);

        // The ViewModel is scoped to this fragment. The observer uses the view lifecycle, so a
        // recreated view does not leave an old observer active.
        StoriesViewModel storiesViewModel = new ViewModelProvider(this).get(StoriesViewModel.class);
        storiesViewModel.getTrendingStoryListLiveData().observe(getViewLifecycleOwner(), resource -> {
            switch (resource.getStatus()) {
                case SUCCESS:
                    ArrayList<TrendingStoryModel> stories = resource.getData();
                    errorView.hideShimmerLoader();
                    // Null data and an empty list both count as nothing to show.
                    if (stories == null || stories.isEmpty()) {
                        showErrorView(errorView);
                    } else {
                        errorView.setVisibility(View.GONE);
                        // A new adapter is set on each success. Its lambda captures this result's
                        // list, so the pager opens exactly the stories the grid shows.
                        mRecyclerView.setAdapter(new StoryListAdapter(stories, position -> openStories(this, stories, position)));
                        // MainActivity.currentPosition is set by openStories, so after a return
                        // from the pager the grid scrolls back to the card last opened.
                        mRecyclerView.scrollToPosition(MainActivity.currentPosition);
                    }
                    break;
                case ERROR:
                    errorView.hideShimmerLoader();
                    showErrorView(resource.getError(), errorView);
                    break;
                // Any other status leaves the views as they are.
                default:
                    break;
            }
        });
        // This runs on every view creation, so each return to the tab requests the stories again.
        storiesViewModel.getTrendingStories(HOME_STORIES);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The instanceof check makes the header and bottom bar calls do nothing under any other
        // host activity.
        MainActivity.isStoriesBackPressed = false;
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setHeaderViewVisibility(true, false);
            ((MainActivity) getActivity()).setBottomNavigationVisibility(true, false);
        }
    }

    /**
     * Opens the story pager over the main screen at the given story, the whole list passed as
     * JSON as the pager reads it.
     */
    public static void openStories(Fragment fragment, List<TrendingStoryModel> stories, int position) {
        // StoriesFrom becomes the PARENT property of every story-open event that the pages send.
        PacersApplication.StoriesFrom = "Home";
        // The position is stored statically so the grid can scroll back to this card later.
        MainActivity.currentPosition = position;

        HashMap<String, Object> properties = new HashMap<>();
        // position must be a valid index into stories, or get throws.
        properties.put(PropertyName.TITLE.toString(), stories.get(position).getTitle());
        PacersApplication.getAnalyticsManager().trackEvent(EventName.HOME_STORY_CLICK.toString(), properties);

        Bundle bundle = new Bundle();
        bundle.putBoolean(Constants.KEY_PLAYER_MODE, true);
        bundle.putString(Constants.KEY_COMING_FROM, Constants.COMING_FROM_HOME);
        // The whole list travels as a JSON string typed as List<TrendingStoryModel>, so the
        // receiver can parse it back with that same type.
        bundle.putString("extra_trending_stories",
                new Gson().toJson(stories, new TypeToken<List<TrendingStoryModel>>() {
                }.getType()));
        // Only a MainActivity host opens the pager. Under any other host, the analytics event and
        // the static fields are still set, but nothing opens.
        if (fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).openStoryActivity(bundle);
        }
    }
}
