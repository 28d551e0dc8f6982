/*
 * Game details tab. It loads the game once on an io thread, then shows its line score, both shot
 * charts and the last play. After that first load, detail updates from the parent's shared
 * LiveGameViewModel redraw the line score and reload the courts. mGameModel stays null until the
 * first load succeeds, and the live update, full-screen and returning-event paths all wait for it.
 * Quarter selection, missed-shot visibility and the selected shot are kept here and passed to the
 * full shot chart. They come back as a LineScoreEvent while the fragment is started.
 */
package com.vellator.pacers.game.game;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.game.GameApiImpl;
import com.vellator.dfe.pacerstoolkit.components.game.GameDataMapperImpl;
import com.vellator.dfe.pacerstoolkit.components.game.GameModel;
import com.vellator.dfe.pacerstoolkit.components.game.LastPlayView;
import com.vellator.dfe.pacerstoolkit.components.game.LoadGameData;
import com.vellator.dfe.pacerstoolkit.components.game.MissedShotsTogglerView;
import com.vellator.dfe.pacerstoolkit.components.game.ShotPlayerView;
import com.vellator.dfe.pacerstoolkit.components.game.court.CourtListener;
import com.vellator.dfe.pacerstoolkit.components.game.court.CourtView;
import com.vellator.dfe.pacerstoolkit.components.game.court.LastPlayModel;
import com.vellator.dfe.pacerstoolkit.components.game.court.ShotModel;
import com.vellator.dfe.pacerstoolkit.components.game.linescore.listener.LineScoreListener;
import com.vellator.dfe.pacerstoolkit.components.game.linescore.view.LineScoreView;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.game.GameMainFragment;
import com.vellator.pacers.game.LineScoreEvent;
import com.vellator.pacers.game.LiveGameViewModel;
import com.vellator.pacers.game.shots.FullShotActivity;
import com.vellator.pacers.team.stats.TeamStatsFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The details tab of the game GameMainFragment shows: line score, last play and both teams' shot
 * charts, kept current by the parent's live data. The full court opens the full shot chart, whose
 * quarters, shot and missed-shots choice come back here when it closes.
 */
public class GameFragment extends BaseFragment implements LineScoreListener, CourtListener,
        CompoundButton.OnCheckedChangeListener {

    private static final int LIVE_GAME = 2;
    /**
     * Status value that hides the last-play view in showGame.
     */
    private static final int FINAL_GAME = 3;

    /**
     * Taken from the parent in onCreate. Both the initial load and the live-update filter use it.
     */
    private String mGameId;
    /**
     * Null until the first load succeeds. The live-update, event and full-screen handlers return
     * early while it is null.
     */
    private GameModel mGameModel;
    /**
     * Season request passed to every court load and reload.
     */
    private PacersApiRequest mPacersApiRequest;
    private LineScoreView mLineScoreView;
    private LastPlayView mLastPlayView;
    private MissedShotsTogglerView mTogglerView;
    private CourtView mHomeCourtView;
    private CourtView mVisitorCourtView;
    private ShotPlayerView mShotPlayerView;
    /**
     * The last shot picked on a court or returned from the full chart. It is sent back to the full
     * chart when that opens.
     */
    private ShotModel mSelectedShotModel;
    /**
     * Missed shots are shown by default. The toggle, both courts and the full chart are kept on
     * this one value.
     */
    private boolean mIsMissedShotSelected = true;
    /**
     * Kept so onDestroyView can cancel a pending load before the views it would fill are gone.
     */
    private Disposable mGameDisposable;

    public static GameFragment newInstance() {
        return new GameFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_game_details;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a GameMainFragment. requireParentFragment throws if there is none,
        // and the cast fails for any other parent.
        mGameId = ((GameMainFragment) requireParentFragment()).getGameId();
        mPacersApiRequest = TeamStatsFragment.seasonRequest(mContext);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ErrorView errorView = view.findViewById(R.id.game_error_view);
        errorView.addShimmerLayout(R.layout.tab_viewpager_loader);
        mLineScoreView = view.findViewById(R.id.game_line_score);
        mLastPlayView = view.findViewById(R.id.game_last_play);
        mTogglerView = view.findViewById(R.id.game_missed_shots_toggle);
        mHomeCourtView = view.findViewById(R.id.game_court_home);
        mVisitorCourtView = view.findViewById(R.id.game_court_visitor);
        mShotPlayerView = view.findViewById(R.id.game_shot_player);

        // Both courts report shot and last-play picks back through this fragment's CourtListener
        // methods.
        mHomeCourtView.initProviders(requireActivity(), this);
        mVisitorCourtView.initProviders(requireActivity(), this);
        // The toggle starts from the stored choice, which onCheckedChanged and onLineScoreEvent
        // keep current.
        mTogglerView.getShotToggler().setChecked(mIsMissedShotSelected);
        mTogglerView.setTogglerListener(this);
        // The line score shows its loader until showGame hides it.
        mLineScoreView.showLoader();

        // Loads on an io thread and delivers on the main thread. The result holds either an Error
        // or a list of GameModel.
        mGameDisposable = new LoadGameData(new GameApiImpl(), new GameDataMapperImpl()).loadGame(mGameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    errorView.hideShimmerLoader();
                    // An Error value fills the error view with that error. Anything else is read
                    // as a list whose first entry is the game, so a non-error result needs at
                    // least one model.
                    if (result.getValue() instanceof Error) {
                        showErrorView((Error) result.getValue(), errorView);
                        return;
                    }
                    errorView.setVisibility(View.GONE);
                    showGame(((List<GameModel>) result.getValue()).get(0));
                });

        // Scoped to the parent so all game tabs share one instance. Observing with the view
        // lifecycle owner stops updates once the view is destroyed.
        LiveGameViewModel liveGameViewModel = new ViewModelProvider(requireParentFragment()).get(LiveGameViewModel.class);
        liveGameViewModel.getDfeGameDetailLiveData().observe(getViewLifecycleOwner(), this::onLiveGameDetail);
    }

    private void showGame(GameModel gameModel) {
        // Set first, so live updates, returning events and full-screen taps can act from here on.
        mGameModel = gameModel;
        mLineScoreView.hideLoader();
        mLineScoreView.loadData(gameModel, this);
        mHomeCourtView.setShowMissed(mIsMissedShotSelected);
        mVisitorCourtView.setShowMissed(mIsMissedShotSelected);
        // The boolean after the request picks the court: true for home here, false for visitor on
        // the next line.
        mHomeCourtView.loadCourtData(mGameId, mPacersApiRequest, true, RequestType.DatabaseElseNetwork, true, gameModel.getGameStatus());
        mVisitorCourtView.loadCourtData(mGameId, mPacersApiRequest, false, RequestType.DatabaseElseNetwork, true, gameModel.getGameStatus());
        // The last play is hidden only for FINAL_GAME; every other status shows it.
        mLastPlayView.setVisibility(gameModel.getGameStatus() == FINAL_GAME ? View.GONE : View.VISIBLE);
    }

    /**
     * A live update of this game redraws the line score and reloads both shot charts.
     */
    private void onLiveGameDetail(List<DFEGameDetailModel> gameDetails) {
        // Ignores updates before the first load, empty or null lists, and lists whose first row
        // belongs to another game. Only that first row is used.
        if (mGameModel == null || gameDetails == null || gameDetails.isEmpty() || !mGameId.equals(gameDetails.get(0).getGameid())) {
            return;
        }
        // Replacing mGameModel means the full chart opens with the latest status and score.
        GameModel gameModel = new GameDataMapperImpl().createGameModelFrom(gameDetails.get(0));
        mGameModel = gameModel;
        mLineScoreView.loadData(gameModel, this);
        // Courts reload in place with the new status instead of repeating the full loadCourtData
        // setup.
        mHomeCourtView.loadUpdatedCourtData(mGameId, gameModel.getGameStatus(), mPacersApiRequest);
        mVisitorCourtView.loadUpdatedCourtData(mGameId, gameModel.getGameStatus(), mPacersApiRequest);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events arrive only while the fragment is started. Registering in onStart pairs with
        // unregistering in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Null if the view was never created. Disposing stops a late result from touching
        // destroyed views.
        if (mGameDisposable != null) {
            mGameDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * The full shot chart closed: its quarters, selected shot and missed-shots choice apply here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLineScoreEvent(LineScoreEvent lineScoreEvent) {
        // Nothing is applied before the game has loaded.
        if (mGameModel == null) {
            return;
        }
        // The returned missed-shot choice, quarters and shot replace the local ones, so this tab
        // matches what the full chart last showed.
        mIsMissedShotSelected = lineScoreEvent.isMissedShotSelected();
        mTogglerView.getShotToggler().setChecked(mIsMissedShotSelected);
        mLineScoreView.setSelectedQuarterList(lineScoreEvent.getSelectedQuarters());
        mHomeCourtView.setSelectedQuarterList(lineScoreEvent.getSelectedQuarters());
        mVisitorCourtView.setSelectedQuarterList(lineScoreEvent.getSelectedQuarters());
        // A null shot leaves the current selection and shooter view unchanged.
        if (lineScoreEvent.getSelectedShotGame() != null) {
            mSelectedShotModel = lineScoreEvent.getSelectedShotGame();
            mShotPlayerView.setVisibility(View.VISIBLE);
            mShotPlayerView.loadFrom(mSelectedShotModel);
        }
    }

    @Override
    public void onQuarterSelected(int quarter, List<Integer> selectedQuarterList) {
        mHomeCourtView.setSelectedQuarterList(selectedQuarterList);
        mVisitorCourtView.setSelectedQuarterList(selectedQuarterList);
    }

    @Override
    public void onQuarterUnSelected(int quarter, List<Integer> selectedQuarterList) {
        // Unselecting a quarter is handled like selecting one, because the list passed in is
        // already the updated selection.
        onQuarterSelected(quarter, selectedQuarterList);
    }

    @Override
    public void fullScreenClick() {
        // There is no game to hand over before the first load.
        if (mGameModel == null) {
            return;
        }
        analyticsManager.trackEvent(EventName.SHOTCHART_FULLVIEW.toString(), new HashMap<>());
        Bundle bundle = new Bundle();
        // The full chart starts from this tab's game, quarters, selected shot and missed-shot
        // choice.
        bundle.putSerializable(FullShotActivity.GAME_MODEL_KEY, mGameModel);
        bundle.putIntegerArrayList(FullShotActivity.QUARTER_SELECTED_KEY, mLineScoreView.getSelectedQuarterList());
        bundle.putSerializable(FullShotActivity.SELECTED_PLAYER_KEY, mSelectedShotModel);
        bundle.putBoolean(FullShotActivity.MISSED_SHOTS_CHECKED_KEY, mIsMissedShotSelected);
        // Opened through the router by its screen route, with request code 0.
        RouterManager.openScreen(requireActivity(), "pacers://screen/shot", bundle, 0);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Recorded so the choice carries into a later showGame, a returning event and the full
        // chart.
        mIsMissedShotSelected = isChecked;
        mHomeCourtView.setShowMissed(isChecked);
        mVisitorCourtView.setShowMissed(isChecked);
    }

    /**
     * A shot picked on one court clears the other court's selection and shows its shooter.
     */
    @Override
    public void selectedShoot(ShotModel shotModel, boolean isHome) {
        // A null pick is ignored, so the current shooter stays shown.
        if (shotModel == null) {
            return;
        }
        mSelectedShotModel = shotModel;
        (isHome ? mVisitorCourtView : mHomeCourtView).unSelectAllViews();
        mShotPlayerView.setVisibility(View.VISIBLE);
        mShotPlayerView.loadFrom(shotModel);
    }

    @Override
    public void selectLastPlay(LastPlayModel lastPlayModel) {
        // The last play chosen on a court is shown as it arrives.
        mLastPlayView.loadDataFrom(lastPlayModel);
    }

    @Override
    public void notifyPlayerChange(ShotModel shotModel) {
        // Reloads the shooter view for the changed player without changing the selected shot.
        mShotPlayerView.loadFrom(shotModel);
    }
}
