/*
 * Shows stats for one game inside a parent GameMainFragment, whose game id it reads at creation.
 * When the view is made, a TeamComparisonViewModel loads the game and both teams. gameObserver
 * then fills the team comparison and starts two box score grids, recording the team ids and
 * colors. While the tab is visible, observers on the parent's LiveGameViewModel push live line
 * scores and player logs into the same views. setMenuVisibility attaches them after a 500 ms delay
 * and detaches them when the tab is hidden, and isOnResumeCalled keeps those calls from running
 * before onViewCreated or after onDestroyView.
 */
package com.vellator.pacers.game.stats;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.gameplayerlog.DFEGamePlayerLogModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.game.GameApiImpl;
import com.vellator.dfe.pacerstoolkit.components.game.GameDataMapperImpl;
import com.vellator.dfe.pacerstoolkit.components.game.GameModel;
import com.vellator.dfe.pacerstoolkit.components.game.LoadGameData;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.data.LoadTeamDetailData;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.data.TeamDetailDataMapperImpl;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.data.TeamDetailModel;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.ui.TeamComparisonView;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.viewmodel.ComparisonViewModelFactory;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.viewmodel.TeamComparisonViewModel;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.BoxScoreView;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.data.boxscore.BoxScoreDataMapperImpl;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.utils.Utils;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.game.GameMainFragment;
import com.vellator.pacers.game.LiveGameViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Triple;

import timber.log.Timber;

public class GameStatsFragment extends BaseFragment {

    private static final String TAG = "GameFragment";

    private ErrorView mErrorView;

    private TeamComparisonView mTeamComparisonView;
    private TeamComparisonViewModel mTeamComparisonViewModel;
    private BoxScoreView homeBoxScore;
    private BoxScoreView opponentBoxScore;
    /**
     * True only between onViewCreated and onDestroyView; setMenuVisibility acts only while it is
     * set.
     */
    private boolean isOnResumeCalled = false;
    private LiveGameViewModel liveGameViewModel;
    private String gameId;
    private String homeTeamId;
    private String visitorTeamId;
    /**
     * Colors taken from the first comparison result and reused by every live comparison update;
     * they stay null until gameObserver has handled a non-error result.
     */
    private String homeTeamColor;
    private String visitorTeamColor;
    /**
     * Reused buffers that updateBoxScore clears and refills on each player-log update.
     */
    private List<DFEGamePlayerLogModel> homeTeamGamePlayerLog = new ArrayList<>();
    private List<DFEGamePlayerLogModel> visitorTeamGamePlayerLog = new ArrayList<>();
    /**
     * Main-looper handler for the delayed observer attach; removeObservers cancels anything still
     * pending on it.
     */
    private Handler mMainHandler;

    public static GameStatsFragment newInstance() {
        return new GameStatsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the parent fragment to be a GameMainFragment, since the cast here fails for any
        // other parent.
        this.gameId = ((GameMainFragment) getParentFragment()).getGameId();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mErrorView = view.findViewById(R.id.game_error_view);
        mErrorView.addShimmerLayout(R.layout.tab_viewpager_loader);

        mTeamComparisonView = view.findViewById(R.id.tc_team_comparison);

        // Scoped to this fragment, so the view model outlives a recreated view; the factory wires
        // both loaders to new API and mapper instances.
        mTeamComparisonViewModel = new ViewModelProvider(this, new ComparisonViewModelFactory(
                getActivity().getApplication(),
                new LoadGameData(new GameApiImpl(), new GameDataMapperImpl()),
                new LoadTeamDetailData(new GameApiImpl(), new TeamDetailDataMapperImpl())
        )).get(TeamComparisonViewModel.class);

        mTeamComparisonView.showLoader();
        // Observing with the view lifecycle owner stops delivery once the view is destroyed; the
        // loader stays up until a non-error result arrives.
        mTeamComparisonViewModel.resultTeam.observe(getViewLifecycleOwner(),
                gameObserver());

        mTeamComparisonViewModel.loadGameFromId(gameId);

        // This flag guards setMenuVisibility. Until the view exists, liveGameViewModel and
        // mMainHandler are null and must not be touched. setUp() runs right after, on the same
        // thread, before any later visibility call. A tab that was already shown when its view was
        // made attaches its observers here.
        isOnResumeCalled = true;

        setUp();
        loadBoxScore(view);
        if (isMenuVisible()) {
            addObservers();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that setMenuVisibility calls made while no view exists do nothing.
        isOnResumeCalled = false;
    }

    private void setUp() {
        // Scoped to the parent fragment, so every tab under it shares the same live data.
        liveGameViewModel = new ViewModelProvider(getParentFragment()).get(LiveGameViewModel.class);
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    private void loadBoxScore(View view) {
        homeBoxScore = view.findViewById(R.id.home_box_score);
        // Both grids get this fragment as provider before gameObserver asks them to load.
        homeBoxScore.initProviders(GameStatsFragment.this);

        opponentBoxScore = view.findViewById(R.id.opponent_box_score);
        opponentBoxScore.initProviders(GameStatsFragment.this);
    }

    private Observer<Result> gameObserver() {
        return new Observer<Result>() {
            @Override
            public void onChanged(Result result) {
                // An error result returns before hideLoader, so the comparison keeps showing its
                // loader.
                if (result.getValue() instanceof Error) {
                    return;
                }
                mTeamComparisonView.hideLoader();
                // The Triple holds two team-detail lists and a game list, and only index 0 of each
                // is read. The game's local (home) and visitor team ids are stored so
                // updateBoxScore can split live player logs by team.
                Triple<ArrayList<TeamDetailModel>, ArrayList<TeamDetailModel>, ArrayList<GameModel>> resultTeamLegal = (Triple<ArrayList<TeamDetailModel>, ArrayList<TeamDetailModel>, ArrayList<GameModel>>) result.getValue();
                if (resultTeamLegal != null) {
                    homeTeamId = resultTeamLegal.getThird().get(0).getLocalTeam().getTeamId();
                    visitorTeamId = resultTeamLegal.getThird().get(0).getVisitorTeam().getTeamId();
                    homeBoxScore.loadBoxScore(resultTeamLegal.getThird().get(0).getLocalTeam().getTeamId(), RequestType.DatabaseElseNetwork, gameId);
                    // Titles are the team name plus " Box Score"; for example, a team named Home
                    // gives "Home Box Score".
                    homeBoxScore.setTitle(resultTeamLegal.getThird().get(0).getLocalTeam().getTeamName() + " Box Score");
                    opponentBoxScore.loadOpponentBoxScore(resultTeamLegal.getThird().get(0).getVisitorTeam().getTeamId(), RequestType.DatabaseElseNetwork, gameId);
                    opponentBoxScore.setTitle(resultTeamLegal.getThird().get(0).getVisitorTeam().getTeamName() + " Box Score");
                    // Home color comes from the second list and visitor color from the first,
                    // matching prepareDataList below, which takes the visitor team with the first
                    // color.
                    homeTeamColor = resultTeamLegal.getSecond().get(0).getColor();
                    visitorTeamColor = resultTeamLegal.getFirst().get(0).getColor();
                    mTeamComparisonView.setComparisonData(mTeamComparisonViewModel.prepareDataList(resultTeamLegal.getThird().get(0).getVisitorTeam(),
                            resultTeamLegal.getThird().get(0).getLocalTeam(),
                            resultTeamLegal.getFirst().get(0).getColor(), resultTeamLegal.getSecond().get(0).getColor()));
                }
            }
        };
    }

    // GameId Live Data Observe Function
    private void observeData() {

        // Live Data Team Stats Observer
        liveGameViewModel.getDfeGameDetailLiveData().observe(getViewLifecycleOwner(), dfeGameDetailModel -> {
            getActivity().runOnUiThread(() -> {
                if (dfeGameDetailModel != null && !dfeGameDetailModel.isEmpty() && dfeGameDetailModel.get(0) != null) {
                    // Updates whose first entry belongs to another game are dropped; only the
                    // first entry's game id is compared, ignoring case.
                    if (!(dfeGameDetailModel.get(0).getGameid().equalsIgnoreCase(gameId))) {
                        return;
                    }
                    DFEGameDetailModel dfeGameDetailResponseModel = dfeGameDetailModel.get(0);
                    // Live comparisons reuse the colors stored by gameObserver, so they depend on
                    // that result having arrived first.
                    mTeamComparisonView.setComparisonData(mTeamComparisonViewModel.prepareLiveDataList(dfeGameDetailResponseModel.getVisitorLineScore(),
                            dfeGameDetailResponseModel.getHomeLineScore(), visitorTeamColor, homeTeamColor));
                }
            });
        });
        // Live Data Player Box Score Observer
        liveGameViewModel.getDfeGamePlayerLogLiveData().observe(getViewLifecycleOwner(), dfeGamePlayerLogModels -> {
            getActivity().runOnUiThread(() -> {
                if (dfeGamePlayerLogModels != null && !dfeGamePlayerLogModels.isEmpty() && dfeGamePlayerLogModels.get(0) != null) {
                    // Same game-id guard as the detail observer, checked on the first log only.
                    if (!(dfeGamePlayerLogModels.get(0).getGameid().equalsIgnoreCase(gameId))) {
                        return;
                    }
                    updateBoxScore(dfeGamePlayerLogModels);
                }
            });

        });
    }

    /**
     * Rebuilds both team lists from scratch on each update. Logs are sorted, then split by team id
     * ignoring case, and a log matching neither id is dropped. For example, logs for two home
     * players and one visitor give lists of sizes 2 and 1. A team with no logs is not pushed, so
     * its grid keeps what it last showed.
     */
    private void updateBoxScore(List<DFEGamePlayerLogModel> dfeGamePlayerLogModelList) {
        homeTeamGamePlayerLog.clear();
        visitorTeamGamePlayerLog.clear();
        List<DFEGamePlayerLogModel> mergedCopyList = sortByPosition(dfeGamePlayerLogModelList);
        for (DFEGamePlayerLogModel model : mergedCopyList) {
            if (model.getTeamid().equalsIgnoreCase(homeTeamId)) {
                homeTeamGamePlayerLog.add(model);
            } else if (model.getTeamid().equalsIgnoreCase(visitorTeamId)) {
                visitorTeamGamePlayerLog.add(model);
            }
        }
        BoxScoreDataMapperImpl dataMapper = new BoxScoreDataMapperImpl();
        if (homeTeamGamePlayerLog.size() > 0) {
            homeBoxScore.updateLiveGameData(dataMapper.transform(homeTeamGamePlayerLog));
        }

        if (visitorTeamGamePlayerLog.size() > 0) {
            opponentBoxScore.updateLiveGameData(dataMapper.transform(visitorTeamGamePlayerLog));
        }
    }

    /**
     * Sorts the given list in place by position, descending through reverseOrder, and returns that
     * same list; null or empty lists pass through unchanged.
     */
    public List<DFEGamePlayerLogModel> sortByPosition(List<DFEGamePlayerLogModel> list) {
        if (Utils.isNotNullOrEmpty(list)) {
            Collections.sort(list, Collections.reverseOrder((dfeGamePlayerLogModel, t1) -> dfeGamePlayerLogModel.getPosition().compareTo(t1.getPosition())));
        }
        return list;
    }

    private void addObservers() {
        // Runs observeData on the main thread after 500 ms; the view may be gone by then, so run
        // checks it first.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getView is tested first because getViewLifecycleOwner throws when no view
                // exists.
                if (getView() == null || getViewLifecycleOwner() == null) {
                    return;
                }
                observeData();
            }
        }, 500);
    }

    /**
     * Removes every observer this view's lifecycle owner holds on the three streams, then drops
     * any pending delayed attach, so a quick show then hide cannot reattach after hiding.
     */
    private void removeObservers() {
        liveGameViewModel.getIsDataSyncedUpLiveData().removeObservers(getViewLifecycleOwner());
        liveGameViewModel.getDfeGameDetailLiveData().removeObservers(getViewLifecycleOwner());
        liveGameViewModel.getDfeGamePlayerLogLiveData().removeObservers(getViewLifecycleOwner());
        mMainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Calls before onViewCreated or after onDestroyView are ignored; onViewCreated handles an
        // already visible tab itself.
        if (isOnResumeCalled) {
            if (menuVisible) {
                addObservers();
                Timber.d("Live Game : Game stats Fragment Visible");
            } else {
                removeObservers();
                Timber.d("Live Game : Game stats Fragment Invisible");
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_game_stats;
    }
}
