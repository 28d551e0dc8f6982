/*
 * Builds one reactive chain per load that gathers the repository's results into a single list and
 * posts it as one Result to the LiveData. Every subscription is held in the composite, which
 * onCleared disposes.
 */
package com.vellator.dfe.pacerstoolkit.components.gameschedules.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.model.GameScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.repo.IGameScheduleRepository;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

/**
 * Loads the team's season schedule for the schedule list: the teams first, then the games in date
 * order without the hidden ones, each seen from the team's side. The Result holds the list of
 * GameScheduleModel or the Error.
 */
public class GameScheduleViewModel extends ViewModel {

    private final IGameScheduleRepository mGameScheduleRepository;
    /**
     * This holds every load subscription, so onCleared can cancel them all.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * postValue lets a result arrive from whichever thread the repository emits on.
     */
    private final MutableLiveData<Result<List<GameScheduleModel>>> mGameScheduleListLiveData = new MutableLiveData<>();

    public GameScheduleViewModel(IGameScheduleRepository gameScheduleRepository) {
        mGameScheduleRepository = gameScheduleRepository;
    }

    public LiveData<Result<List<GameScheduleModel>>> getGameScheduleListLiveData() {
        return mGameScheduleListLiveData;
    }

    public void loadGameSchedules(String teamId, String leagueId, int year, String seasonId, RequestType requestType) {
        // The team list is not used; its emission only starts the schedule request. toList posts
        // only after both Flowables complete, so if either never completes nothing is posted. An
        // error at any step posts a Result holding the throwable.
        mCompositeDisposable.add(mGameScheduleRepository.getTeamList(leagueId, year, seasonId)
                .flatMap(dfeTeamModels -> mGameScheduleRepository.getGameScheduleList(teamId, "ASC", leagueId, year, seasonId, requestType))
                .concatMapIterable(dfeScheduleModels -> dfeScheduleModels)
                .filter(dfeScheduleModel -> !dfeScheduleModel.isHide())
                .map(dfeScheduleModel -> GameScheduleModel.of(dfeScheduleModel, teamId, leagueId, year))
                .toList()
                .subscribe(gameScheduleModels -> mGameScheduleListLiveData.postValue(new Result<>(gameScheduleModels)),
                        throwable -> mGameScheduleListLiveData.postValue(new Result<>(throwable))));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing cancels a load still running, so nothing is posted after the view model is
        // cleared.
        mCompositeDisposable.dispose();
    }
}
