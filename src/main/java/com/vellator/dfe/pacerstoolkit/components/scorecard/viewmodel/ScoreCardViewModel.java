/*
 * Feeds three LiveData streams: the schedule resource, the game detail, and live details.
 * loadScorecard maps the repository's schedule entry to a GameScheduleModel and remembers its game
 * id. That id filters the details pushed by the realtime channel, which calls this class back once
 * subscribeLiveUpdates has registered it. Of the four realtime callbacks, only game details do
 * anything. Repository subscriptions are collected in the inherited mCompositeDisposable.
 */
package com.vellator.dfe.pacerstoolkit.components.scorecard.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.gameleader.DFEGameLeaderModel;
import com.vellator.dfe.models.gameplayerlog.DFEGamePlayerLogModel;
import com.vellator.dfe.models.playbyplay.DFEPlayByPlayModel;
import com.vellator.dfe.modules.realtime.IRealtimeLiveCallback;
import com.vellator.dfe.modules.realtime.ResponseType;
import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.model.GameScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.scorecard.repo.IScoreCardRepository;
import com.vellator.dfe.pacerstoolkit.components.scorecard.repo.ScoreCardRepository;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Resource;

import java.util.List;

import timber.log.Timber;

/**
 * The scorecard's game: the team's current game from the scorecard repository, then, once the
 * game has started, its details. With live updates on, the details of that game that arrive over
 * the realtime channel are posted as they come.
 */
public class ScoreCardViewModel extends BaseViewModel implements IRealtimeLiveCallback {

    /**
     * Also used as the subscriber tag passed to the realtime manager.
     */
    private static final String TAG = "ScoreCardViewModel";

    private final IScoreCardRepository mScoreCardRepository;
    private final MutableLiveData<Resource<GameScheduleModel>> mGameScheduleLiveData = new MutableLiveData<>();
    private final MutableLiveData<DFEGameDetailModel> mGameDetailLiveData = new MutableLiveData<>();
    private final MutableLiveData<DFEGameDetailModel> mLiveGameDetailLiveData = new MutableLiveData<>();
    /**
     * Set by each successful load. While it is null, no realtime detail matches, since
     * equals(null) is false.
     */
    private String mGameId;
    /**
     * Set once and never cleared, so a view model registers with the realtime manager at most
     * once.
     */
    private boolean isSubscribed;

    public ScoreCardViewModel(@NonNull Application application) {
        super(application);
        mScoreCardRepository = new ScoreCardRepository(application);
    }

    public LiveData<Resource<GameScheduleModel>> getGameScheduleLiveData() {
        return mGameScheduleLiveData;
    }

    public LiveData<DFEGameDetailModel> getGameDetailLiveData() {
        return mGameDetailLiveData;
    }

    public LiveData<DFEGameDetailModel> getLiveGameDetailLiveData() {
        return mLiveGameDetailLiveData;
    }

    /**
     * A game without details keeps its schedule entry on the scorecard: a failed detail load is
     * only logged.
     */
    public void loadScorecard(String teamId, String leagueId, int year, String seasonId, boolean isLoadGameDetail) {
        // postValue is used throughout because it is safe from any thread the repository may
        // deliver on.
        mCompositeDisposable.add(mScoreCardRepository.getScorecard(teamId, leagueId, year, seasonId)
                .map(dfeScheduleModel -> GameScheduleModel.of(dfeScheduleModel, teamId, leagueId, year))
                .subscribe(gameScheduleModel -> {
                    // Stored before posting so that live details for this game match as soon as
                    // observers learn of it.
                    mGameId = gameScheduleModel.getDfeScheduleModel().getGameid();
                    mGameScheduleLiveData.postValue(Resource.success(gameScheduleModel));
                    // Status 1 means the game has not started, so no detail is requested for it.
                    if (isLoadGameDetail && gameScheduleModel.getDfeScheduleModel().getGameStatus() != 1) {
                        // The nested subscription joins the same composite, so both are disposed
                        // together.
                        mCompositeDisposable.add(mScoreCardRepository.getGameDetail(mGameId)
                                .subscribe(mGameDetailLiveData::postValue, e -> Timber.d("Scorecard game detail " + e)));
                    }
                }, throwable -> mGameScheduleLiveData.postValue(getError(throwable))));
    }

    /**
     * Subscribes once to the live game channel.
     */
    public void subscribeLiveUpdates() {
        if (!isSubscribed) {
            isSubscribed = true;
            // Registers this object as the LIVE_GAME callback under TAG.
            DFEManager.getInst().getQueryManager().getRealtimeManager().subscribeLiveGame(ResponseType.LIVE_GAME, TAG, this);
        }
    }

    @Override
    public void onReceiveGameDetails(String key, String envKey, List<DFEGameDetailModel> list) {
        // A batch may hold many games, and only those matching the current game id are posted.
        // Several matches posted before the main thread runs reach observers only as the last one,
        // because of how postValue works.
        for (DFEGameDetailModel dfeGameDetailModel : list) {
            if (dfeGameDetailModel.getGameid() != null && dfeGameDetailModel.getGameid().equals(mGameId)) {
                mLiveGameDetailLiveData.postValue(dfeGameDetailModel);
            }
        }
    }

    /**
     * Play-by-play, leaders and player logs are ignored here.
     */
    @Override
    public void onReceivePlayByPlay(String key, String envKey, List<DFEPlayByPlayModel> list) {
    }

    @Override
    public void onReceiveGameLeaders(String key, String envKey, List<DFEGameLeaderModel> list) {
    }

    @Override
    public void onReceiveGamePlayerLog(String key, String envKey, List<DFEGamePlayerLogModel> list) {
    }
}
