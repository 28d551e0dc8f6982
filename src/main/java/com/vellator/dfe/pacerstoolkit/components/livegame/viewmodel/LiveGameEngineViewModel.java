/*
 * Loads the config and then today's games for the team named in it, and publishes the result as
 * LiveData that the view observes. getGame reads the first config entry on the io scheduler. It
 * copies the nba ids and the pubnub subscribe key out of the entry's integrations JSON, then asks
 * the repository for the games. Each result or error is posted to mGameLiveData, so observers
 * receive it on the main thread.
 */
package com.vellator.dfe.pacerstoolkit.components.livegame.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.components.livegame.repo.LiveGameRepository;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Resource;
import com.vellator.dfe.pacerstoolkit.utils.Constants;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * This class will reponsible for LIVE_GAME_ENGINE component
 *
 */

public class LiveGameEngineViewModel extends BaseViewModel {

    /**
     * Receives a success carrying the game list, or the Resource built by getError on failure.
     */
    private MutableLiveData<Resource<List<DFEScheduleModel>>> mGameLiveData;
    private LiveGameRepository liveGameRepository;
    private DFEConfigModel mConfigModel;
    /**
     * These hold the values of the last parsed config and start null. If a config has no nba block
     * they keep their earlier values.
     */
    private String teamId, leagueId, seasonYear, seasonId;

    public LiveGameEngineViewModel(Application application, LiveGameRepository repository) {
        super(application);
        mContext = application;
        liveGameRepository = repository;
        mGameLiveData = new MutableLiveData<>();
    }

    public LiveData<Resource<List<DFEScheduleModel>>> getGameList() {
        return mGameLiveData;
    }

    public void getGame() {
        mCompositeDisposable.add(liveGameRepository.getConfig()
                        .map(dfeConfigModels -> dfeConfigModels.get(0))
                        .subscribeOn(Schedulers.io())
                        .flatMap(configModel -> {
                            // The fields must be set before getLiveGame reads them. A missing year
                            // leaves seasonYear null, parseInt throws, and an error is posted.
                            setParamsFromConfig(configModel);
                            return liveGameRepository.getLiveGame(teamId,  seasonYear, leagueId, seasonId);
                        })
                        .doOnNext(scheduleModel -> {
                            Timber.d("ResultList size is " + scheduleModel.size());
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe(scheduleModel -> {
                            mGameLiveData.postValue(Resource.success(scheduleModel));
                        }, throwable -> {
                            mGameLiveData.postValue(getError(throwable));
                        })
        );
    }

    /**
     * A JSONException from malformed integrations JSON is printed and leaves the fields and key
     * unchanged.
     */
    private void setParamsFromConfig(DFEConfigModel configModel) {
        mConfigModel = configModel;
        try {
            if (mConfigModel != null) {
                JSONObject jsonObject = new JSONObject(mConfigModel.getIntegrations());
                if (jsonObject.has("nba")) {
                    JSONObject mNBAObject = jsonObject.optJSONObject("nba");
                    if (mNBAObject != null) {
                        leagueId = mNBAObject.optString("league_id");
                        seasonYear = mNBAObject.optString("year");
                        seasonId = mNBAObject.optString("season_id");
                        teamId = mNBAObject.optString("team_id");
                    }
                }

                if (jsonObject.has("pubnub")) {
                    JSONObject pubNubObject = jsonObject.optJSONObject("pubnub");
                    if (pubNubObject != null) {
                        // Writes a shared static value that LiveGameView later reads when it
                        // starts the realtime manager.
                        Constants.PUBNUB_SUB_KEY = pubNubObject.optString("subscribe_key");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Also releases the repository's own subscriptions, beyond whatever the base class clears.
        liveGameRepository.disposeObservables();
    }
}
