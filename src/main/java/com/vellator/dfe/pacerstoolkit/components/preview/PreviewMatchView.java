package com.vellator.dfe.pacerstoolkit.components.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.model.GameScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.repo.GameScheduleRepository;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.ui.adapter.GameScheduleAdapter;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.viewmodel.GameScheduleViewModelFactory;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists up to five of a team's games, newest first. A shimmer placeholder shows until the first
 * result arrives. A result that is not a list, such as an error, hides the whole component.
 */
public class PreviewMatchView extends BaseComponent {

    private RecyclerView mPreviewRecyclerView;
    private PreviewMatchViewModel mMatchViewModel;
    private ErrorView errorViewPreview;
    private final Observer<Result> mResultObserver = observeData();

    public PreviewMatchView(Context context) {
        this(context, null);
    }

    public PreviewMatchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewMatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is attached to this view, so the lookups below search the inflated children.
        View view= LayoutInflater.from(getContext()).inflate(R.layout.layout_preview_match_view, this, true);
        mPreviewRecyclerView = view.findViewById(R.id.preview_games_view);
        errorViewPreview = view.findViewById(R.id.error_view_preview);
        // The shimmer stays visible as the loading state until the observer hides it.
        errorViewPreview.addShimmerLayout(R.layout.layout_scorecard_shimmer);
        errorViewPreview.setVisibility(View.VISIBLE);
    }

    /**
     * Must run before either load method; until then the view model is null and loads do nothing.
     * The lifecycle owner is set first because the observers below bind to it.
     */
    public void initProviders(FragmentActivity fragmentActivity) {
        setLifeCycleOwner(fragmentActivity);
        initProviders(fragmentActivity, null);
    }

    public void initProviders(Fragment fragment) {
        setLifeCycleOwner(fragment);
        initProviders(null, fragment);
    }

    /**
     * Exactly one argument is non-null; the activity is used when both are given.
     */
    private void initProviders(FragmentActivity fragmentActivity, Fragment fragment) {
        if (fragmentActivity != null) {
            createViewModels(fragmentActivity);
        } else {
            createViewModels(fragment);
        }
    }

    /**
     * The view model is scoped to the owner, so the factory is only used when the owner has no
     * PreviewMatchViewModel yet.
     */
    private void createViewModels(ViewModelStoreOwner viewModelStoreOwner) {
        mMatchViewModel =
                new ViewModelProvider(viewModelStoreOwner, new GameScheduleViewModelFactory(new GameScheduleRepository(mContext))).get(PreviewMatchViewModel.class);
    }

    /**
     * The loadPreviewGames(String someTeamId, String someSeasonId, String someLeagueId, int someYear, RequestType requestType) method is used to load
     * the preview page given the team id, season id, league id, season year and request type
     * @param someTeamId    Team Id
     * @param someSeasonId  Season Id
     * @param someLeagueId  League Id
     * @param someYear      Season year e.g 2023
     * @param requestType   Request Type
     */
    public void loadPreviewGames(String someTeamId, String someSeasonId, String someLeagueId, int someYear, RequestType requestType) {
        // Silently does nothing when initProviders has not been called.
        if (mMatchViewModel != null) {
            mMatchViewModel.loadPreviewMatches(someTeamId,someLeagueId,someYear,someSeasonId, getContext(), requestType);
            mMatchViewModel.result.removeObserver(mResultObserver);
            mMatchViewModel.result.observe(getLifeCycleOwner(), mResultObserver);
        }
    }

    /**
     * The loadOpponentPreviewGames(String someTeamId, String someSeasonId, String someLeagueId, int someYear, RequestType someRequestType) method is
     * used to load the preview page given the team id, season id, league id and season year i.e another teams perspective from the given
     * parameters and request type
     * @param someTeamId        Team Id
     * @param someSeasonId      Season Id
     * @param someLeagueId      League Id
     * @param someYear          Season year e.g 2023
     * @param someRequestType   Request Type
     */
    public void loadOpponentPreviewGames(String someTeamId, String someSeasonId, String someLeagueId, int someYear, RequestType someRequestType) {
        if (mMatchViewModel != null) {
            mMatchViewModel.loadOpponentPreviewMatches(someTeamId,someLeagueId,someYear,someSeasonId, getContext(), someRequestType);
            mMatchViewModel.result.removeObserver(mResultObserver);
            mMatchViewModel.result.observe(getLifeCycleOwner(), mResultObserver);
        }
    }

    /**
     * An empty list still counts as a list, so it shows an empty list rather than hiding the
     * component.
     */
    private Observer<Result> observeData() {
        return viewScheduleResult -> {
            if (viewScheduleResult != null && viewScheduleResult.getValue() != null && viewScheduleResult.getValue() instanceof List) {
                errorViewPreview.setVisibility(View.GONE);
                setVisibility(VISIBLE);
                List<GameScheduleModel> list = new ArrayList<>((List<GameScheduleModel>) viewScheduleResult.getValue());
                // The view model returns games in ascending date order. Reversing puts the newest
                // first, e.g. games dated 1st to 5th are shown 5th down to 1st. A copy is
                // reversed, so the stored list keeps its order.
                Collections.reverse(list);
                mPreviewRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                mPreviewRecyclerView.setAdapter(new GameScheduleAdapter(getContext(), list, null,  true,false,null));
            } else {
                // Both the placeholder and the component are hidden, so nothing is shown for a
                // failed load.
                errorViewPreview.setVisibility(View.GONE);
                setVisibility(GONE);
            }
        };
    }
}
