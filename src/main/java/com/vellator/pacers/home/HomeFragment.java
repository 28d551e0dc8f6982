/*
 * Home screen. It sets up the horizontal stories component for home stories, with a shimmer in the
 * error view until the component reports a load outcome. Success hides the error view, and an
 * error shows it with that error. Tapping a story opens the story pager at the tapped position.
 */
package com.vellator.pacers.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.horizontalstories.StoriesType.StoriesType;
import com.vellator.dfe.pacerstoolkit.components.horizontalstories.view.HorizontalStoriesView;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.trending.fragment.HomeStoriesListFragment;

/**
 * Home: the strip of home trending stories; a story opens the story pager.
 */
public class HomeFragment extends BaseFragment {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HorizontalStoriesView storiesView = view.findViewById(R.id.home_stories_view);
        ErrorView errorView = view.findViewById(R.id.home_error_view);
        // The shimmer stays until either listener callback hides it.
        errorView.addShimmerLayout(R.layout.trending_tab_viewpager_loader);

        // Both outcomes hide the shimmer first; only the error path leaves the error view visible.
        storiesView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object response) {
                errorView.hideShimmerLoader();
                errorView.setVisibility(View.GONE);
            }

            @Override
            public void onComponentLoadError(Error error) {
                errorView.hideShimmerLoader();
                showErrorView(error, errorView);
            }
        });
        // The tapped position is passed on, so the pager opens on that story within the same list.
        storiesView.setStoriesItemClickListener((itemView, position, stories) ->
                HomeStoriesListFragment.openStories(this, stories, position));
        // Binds the component to this fragment and its view lifecycle, for home stories.
        storiesView.initHorizontalStoriesComponent(this, StoriesType.HOME, getViewLifecycleOwner());
        // Gives the strip a title, passed as the key trending_stories.
        storiesView.enableTitle("trending_stories");
    }
}
