/*
 * Supplies config and today's games for the live game component, drawing on the database and API
 * managers inherited from BaseRepository. Config is read from the local database first, with the
 * API as a fallback. Today's games always come from the API manager with the NetworkElseDatabase
 * policy, and a failed fetch becomes an empty list instead of an error.
 */
package com.vellator.dfe.pacerstoolkit.components.livegame.repo;

import android.content.Context;

import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.base.BaseRepository;
import com.vellator.dfe.pacerstoolkit.network.listeners.PacerDFEResultReactiveCallback;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * This class will responsible for LIVE_GAME_ENGINE component
 *
 */

public class LiveGameRepository extends BaseRepository implements ILiveGameRepository {

    public LiveGameRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable<List<DFEConfigModel>> getConfig() {
        // The filter drops an empty cached list, so switchIfEmpty moves to the API source only
        // when the database source ends without a non-empty list. Java evaluates the argument
        // while the chain is built, so fetchConfigFromApi and its request run on every getConfig
        // call.
        return fetchConfigFromDb()
                .filter(dfeConfigModels -> !dfeConfigModels.isEmpty())
                .switchIfEmpty(fetchConfigFromApi());
    }

    private Flowable<List<DFEConfigModel>> fetchConfigFromDb() {
        return getFlowable(mDataBaseManager.getConfigList());
    }

    private Flowable<List<DFEConfigModel>> fetchConfigFromApi(){
        // The callback object receives the API result, and its Flowable is what subscribers see.
        PacerDFEResultReactiveCallback<DFEConfigModel> result = new PacerDFEResultReactiveCallback<>();
        mApiManager.fetchConfig(RequestType.NetworkElseDatabase, result);
        return result.getObservable();
    }

    @Override
    public Flowable<List<DFEScheduleModel>> getLiveGame(String teamId, String seasonYear, String leagueId, String seasonId) {
        // Integer.parseInt runs before the stream exists, so a null or non-numeric season year
        // such as "abc" throws here instead of reaching onErrorReturn. Errors inside the stream
        // become an empty list, which the view model reports as a success.
        return mApiManager.fetchTodaysGameReactive(RequestType.NetworkElseDatabase, teamId, leagueId,
                Integer.parseInt(seasonYear), seasonId)
                .onErrorReturn(throwable -> new ArrayList<>());
    }

}
