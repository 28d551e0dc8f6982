/*
 * Loads the player list from an API as LiveData, or from a repository as a Flowable, and runs each
 * result through an injected mapper. A result whose value is an apiwrapper Error passes through
 * unchanged, so callers can tell failures from mapped data. Every other result value is handed to
 * the mapper's transform.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.players.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.vellator.dfe.pacerstoolkit.components.staff.players.network.IPlayersApi;
import com.vellator.dfe.pacerstoolkit.components.staff.players.repository.IPlayerRepository;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.utils.mapper.IDataMapper;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import io.reactivex.rxjava3.core.Flowable;

/**
 * LoadPacersPlayersData class to load the players.
 */
public class LoadPacersPlayersData {

    /**
     * Raw IDataMapper, hence the unchecked warnings suppressed on both fetch methods.
     */
    private final IDataMapper playerMapper;
    private final IPlayersApi playerStatsApi;
    private final IPlayerRepository repository;

    public LoadPacersPlayersData(IPlayersApi playerStatsApi,
                                 IDataMapper playerMapper,
                                 IPlayerRepository repository) {
        this.playerStatsApi = playerStatsApi;
        this.playerMapper = playerMapper;
        this.repository = repository;
    }

    /**
     * fetches and returns players information.
     *
     * @param request the request.
     * @return returns the player information.
     */
    @SuppressWarnings("unchecked")
    public LiveData<Result> fetchPlayers(PacersApiRequest request) {
        // Transformations.map re-runs the lambda on each value the API LiveData emits and only
        // while the returned LiveData is observed.
        return Transformations.map(playerStatsApi.loadPlayers(request),
                result -> {
                    // Error values skip the mapper, because the mapper expects the raw player data
                    // type.
                    if (result.getValue() instanceof com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error) {
                        return result;
                    }
                    return playerMapper.transform(result.getValue());
                }
        );
    }

    @SuppressWarnings("unchecked")
    public Flowable<Result> loadPlayersReactive(PacersApiRequest request) {
        // The same Error check applied to each item emitted by the repository's Flowable.
        return repository
                .loadPlayers(request)
                .map(result -> {
                    if (result.getValue() instanceof com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error) {
                        return result;
                    }
                    return playerMapper.transform(result.getValue());
                });
    }

}
