/*
 * Holds one game's two box scores in separate LiveData, one for each side. Both load methods call
 * the same PacersBoxScoreData.loadBoxScore and differ only in which LiveData receives the Result.
 * The caller therefore decides which side is the opponent by choosing the method and the team id
 * it passes.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.data.boxscore.PacersBoxScoreData;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;
import com.vellator.dfe.pacerstoolkit.components.utils.result.ResultViewModel;

/**
 * Holds the box scores of a game's two teams as Results: a BoxScoreDataModel2, or an Error.
 */
public class PacersBoxScoreViewModel extends ResultViewModel {

    public final MutableLiveData<Result> boxScoreLiveData = new MutableLiveData<>();
    public final MutableLiveData<Result> opponentBoxScoreLiveData = new MutableLiveData<>();
    private final PacersBoxScoreData mPacersBoxScoreData;

    public PacersBoxScoreViewModel(PacersBoxScoreData pacersBoxScoreData) {
        mPacersBoxScoreData = pacersBoxScoreData;
    }

    public void loadBoxScoresStats(String teamId, RequestType requestType, String gameId) {
        load(mPacersBoxScoreData.loadBoxScore(teamId, requestType, gameId), boxScoreLiveData);
    }

    /**
     * The loader is the same as in loadBoxScoresStats, so only the teamId passed here makes this
     * result the opponent's.
     */
    public void loadOpponentBoxScoresStats(String teamId, RequestType requestType, String gameId) {
        load(mPacersBoxScoreData.loadBoxScore(teamId, requestType, gameId), opponentBoxScoreLiveData);
    }
}
