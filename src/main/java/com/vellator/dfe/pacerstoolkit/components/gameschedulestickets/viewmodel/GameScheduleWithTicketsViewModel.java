package com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.model.GameScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.repo.IGameScheduleWithTicketsRepository;
import com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.utils.GroundType;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Resource;

import java.util.List;

/**
 * The team's upcoming games (status 1, not hidden) for buying tickets, each with both teams, and
 * only its home or away games when a ground type is given. The repository answers failures with an
 * empty list, so an empty list is the failure case here.
 */
public class GameScheduleWithTicketsViewModel extends BaseViewModel {

    private final IGameScheduleWithTicketsRepository mGameScheduleWithTicketsRepository;
    private final MutableLiveData<Resource<List<GameScheduleModel>>> mGameScheduleWithTeamListLiveData = new MutableLiveData<>();

    public GameScheduleWithTicketsViewModel(Application application, IGameScheduleWithTicketsRepository repository) {
        super(application);
        mGameScheduleWithTicketsRepository = repository;
    }

    public LiveData<Resource<List<GameScheduleModel>>> getGameScheduleWithTeamListLiveData() {
        return mGameScheduleWithTeamListLiveData;
    }

    /**
     * The teams are loaded first, so that each game finds both of its teams in the database.
     */
    public void getGameScheduleList(String teamId, String leagueId, int year, String seasonId, GroundType groundType) {
        mCompositeDisposable.add(mGameScheduleWithTicketsRepository.getTeamList(leagueId, year, seasonId)
                .flatMap(dfeTeamModels -> mGameScheduleWithTicketsRepository.getGameScheduleList(teamId, leagueId, year, seasonId))
                .concatMapIterable(dfeScheduleModels -> dfeScheduleModels)
                .filter(dfeScheduleModel -> !dfeScheduleModel.isHide() && dfeScheduleModel.getGameStatus() == 1)
                .map(dfeScheduleModel -> GameScheduleModel.of(dfeScheduleModel, teamId, leagueId, year))
                .filter(gameScheduleModel -> groundType == null || gameScheduleModel.isPacersAtHome() == (groundType == GroundType.HOME))
                .toList()
                .subscribe(gameScheduleModels -> mGameScheduleWithTeamListLiveData.postValue(Resource.success(gameScheduleModels)),
                        throwable -> mGameScheduleWithTeamListLiveData.postValue(getError(throwable))));
    }
}
