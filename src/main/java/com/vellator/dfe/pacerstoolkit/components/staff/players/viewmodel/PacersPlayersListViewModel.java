/*
 * Lets the players screen start a load: loadPacersPlayersListReactive passes the loader's Flowable
 * and playersLiveData to ResultViewModel's load.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.players.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.pacerstoolkit.components.staff.players.data.LoadPacersPlayersData;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;
import com.vellator.dfe.pacerstoolkit.components.utils.result.ResultViewModel;

/**
 * Holds the team's players as a Result: the PacerPlayerModel list, or an Error.
 */
public class PacersPlayersListViewModel extends ResultViewModel {

    /**
     * Public so the screen can observe it; empty until a load delivers a Result.
     */
    public final MutableLiveData<Result> playersLiveData = new MutableLiveData<>();
    private final LoadPacersPlayersData mLoadPacersPlayersData;

    public PacersPlayersListViewModel(LoadPacersPlayersData loadPacersPlayersData) {
        mLoadPacersPlayersData = loadPacersPlayersData;
    }

    public void loadPacersPlayersListReactive(PacersApiRequest request) {
        // Each call asks the loader for a new Flowable for the given request.
        load(mLoadPacersPlayersData.loadPlayersReactive(request), playersLiveData);
    }
}
