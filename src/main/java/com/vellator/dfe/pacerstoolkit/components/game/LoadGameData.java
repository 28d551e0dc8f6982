package com.vellator.dfe.pacerstoolkit.components.game;

import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Loads one game by its id and maps its DFE detail to GameModels.
 */
public class LoadGameData {

    private final GameApiImpl mGameApi;
    private final GameDataMapperImpl mGameDataMapper;

    public LoadGameData(GameApiImpl gameApi, GameDataMapperImpl gameDataMapper) {
        this.mGameApi = gameApi;
        this.mGameDataMapper = gameDataMapper;
    }

    /**
     * One Result: the game's models (ArrayList of GameModel, never empty), or the Error the query
     * failed with. The network is asked first, so a live score is current.
     */
    public Flowable<Result> loadGame(String gameId) {
        return mGameApi.fetchGameDetails(gameId, RequestType.NetworkElseDatabase)
                .map(dfeGameDetailModels -> (Result) mGameDataMapper.transform(dfeGameDetailModels))
                .onErrorReturn(Result::new);
    }
}
