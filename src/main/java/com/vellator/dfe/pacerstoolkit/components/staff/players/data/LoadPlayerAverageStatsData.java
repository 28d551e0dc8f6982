/*
 * Loads a player's season averages from the repository as a Flowable and maps each result,
 * including errors, through the injected mapper. A failure signalled by the stream is turned into
 * a mapped Result instead of ending the stream with an error.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.players.data;

import com.vellator.dfe.pacerstoolkit.components.staff.players.repository.IPlayerRepository;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.utils.mapper.IDataMapper;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import io.reactivex.rxjava3.core.Flowable;

public class LoadPlayerAverageStatsData {


    private final IDataMapper playerMapper;
    private final IPlayerRepository repository;

    public LoadPlayerAverageStatsData(IDataMapper playerMapper,
                                      IPlayerRepository repository) {
        this.playerMapper = playerMapper;
        this.repository = repository;
    }

    @SuppressWarnings("unchecked")
    public Flowable<Result> loadPlayerAverageStats(String playerId, PacersApiRequest request) {
        // Unlike the players loader, the whole Result is passed to the mapper, which decides how
        // to treat an Error value.
        return repository.loadPlayerAverageStats(playerId, request)
                .map(result -> playerMapper.transform(result))
                .onErrorReturn(throwable -> playerMapper.transform(new Result(throwable)));
    }

}
