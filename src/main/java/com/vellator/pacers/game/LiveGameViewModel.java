package com.vellator.pacers.game;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.gameleader.DFEGameLeaderModel;
import com.vellator.dfe.models.gameplayerlog.DFEGamePlayerLogModel;
import com.vellator.dfe.models.playbyplay.DFEPlayByPlayModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.components.game.GameApiImpl;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The live data of one game, shared by the game screen and its tabs: its detail, play-by-play,
 * leaders and player log. fetchAllData syncs the game from the network into the local database
 * and fills them; the realtime updates of the game screen then replace them through the setters.
 */
public class LiveGameViewModel extends BaseViewModel {

    private final GameApiImpl mGameApi = new GameApiImpl();
    private final MutableLiveData<List<DFEGameDetailModel>> mDfeGameDetailLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<DFEPlayByPlayModel>> mDfeGamePlayByPlayLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<DFEGameLeaderModel>> mDfeGameLeaderLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<DFEGamePlayerLogModel>> mDfeGamePlayerLogLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsDataSyncedUpLiveData = new MutableLiveData<>();

    public LiveGameViewModel(Application application) {
        super(application);
    }

    /**
     * Reads the game's schedule, detail, leaders and player log from the network (each network
     * answer is stored in the local database), then posts the detail, leaders and player log and
     * marks the data synced up. A part without data (an upcoming game has no leaders) posts an
     * empty list.
     */
    public void fetchAllData(String gameId, int year, String leagueId, String seasonId) {
        mCompositeDisposable.add(Flowable.zip(
                        mGameApi.fetchGameSchedule(gameId, year, leagueId, seasonId, RequestType.NetworkElseDatabase)
                                .onErrorReturnItem(new ArrayList<>()),
                        mGameApi.fetchGameDetails(gameId, RequestType.NetworkElseDatabase)
                                .onErrorReturnItem(new ArrayList<>()),
                        mGameApi.fetchGameLeaders(gameId, RequestType.NetworkElseDatabase)
                                .onErrorReturnItem(new ArrayList<>()),
                        mGameApi.fetchPlayerLog(gameId, RequestType.NetworkElseDatabase)
                                .onErrorReturnItem(new ArrayList<>()),
                        (schedules, details, leaders, playerLogs) -> {
                            mDfeGameDetailLiveData.postValue(details);
                            mDfeGameLeaderLiveData.postValue(leaders);
                            mDfeGamePlayerLogLiveData.postValue(playerLogs);
                            return true;
                        })
                .subscribe(mIsDataSyncedUpLiveData::postValue, Timber::e));
    }

    /**
     * Reads the game's play-by-play from the network; without one an empty list is posted.
     */
    public void fetchPlayByPlayFromNetwork(String gameId) {
        mCompositeDisposable.add(mGameApi.fetchPlayByPlay(gameId, RequestType.Network)
                .onErrorReturnItem(new ArrayList<>())
                .subscribe(mDfeGamePlayByPlayLiveData::postValue, Timber::e));
    }

    public LiveData<List<DFEGameDetailModel>> getDfeGameDetailLiveData() {
        return mDfeGameDetailLiveData;
    }

    public LiveData<List<DFEPlayByPlayModel>> getDfeGamePlayByPlayLiveData() {
        return mDfeGamePlayByPlayLiveData;
    }

    public LiveData<List<DFEGamePlayerLogModel>> getDfeGamePlayerLogLiveData() {
        return mDfeGamePlayerLogLiveData;
    }

    public LiveData<Boolean> getIsDataSyncedUpLiveData() {
        return mIsDataSyncedUpLiveData;
    }

    /**
     * The setters keep the rows of the given game only, so an update that carries other games
     * does not show them here.
     */
    public void setDfeGameDetailModelLiveData(List<DFEGameDetailModel> dfeGameDetailModels, String gameId) {
        mDfeGameDetailLiveData.setValue(rowsOfGame(dfeGameDetailModels, gameId, DFEGameDetailModel::getGameid));
    }

    public void setDfeGamePlayByPlayModelLiveData(List<DFEPlayByPlayModel> dfePlayByPlayModels, String gameId) {
        mDfeGamePlayByPlayLiveData.setValue(rowsOfGame(dfePlayByPlayModels, gameId, DFEPlayByPlayModel::getGameid));
    }

    public void setDfeGameLeaderModelLiveData(List<DFEGameLeaderModel> dfeGameLeaderModels, String gameId) {
        mDfeGameLeaderLiveData.setValue(rowsOfGame(dfeGameLeaderModels, gameId, DFEGameLeaderModel::getGameid));
    }

    public void setDfeGamePlayerLogModelLiveData(List<DFEGamePlayerLogModel> dfeGamePlayerLogModels, String gameId) {
        mDfeGamePlayerLogLiveData.setValue(rowsOfGame(dfeGamePlayerLogModels, gameId, DFEGamePlayerLogModel::getGameid));
    }

    private static <T> List<T> rowsOfGame(List<T> models, String gameId, Function<T, String> gameIdOf) {
        List<T> gameRows = new ArrayList<>();
        for (T model : models) {
            if (gameId.equals(gameIdOf.apply(model))) {
                gameRows.add(model);
            }
        }
        return gameRows;
    }
}
