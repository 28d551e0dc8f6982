package com.vellator.dfe.pacerstoolkit.components.standings.repo;

import android.content.Context;

import androidx.core.util.Pair;

import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.models.teamstanding.DFETeamStandingModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.base.BaseRepository;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import java.util.Arrays;
import java.util.List;

/**
 * The config, the league's teams and its standings, for the standings screen.
 */
public class StandingRepository extends BaseRepository {

    public StandingRepository(Context context) {
        super(context);
    }

    public Flowable<List<DFEConfigModel>> getConfig() {
        return mApiManager.fetchConfigReactive(RequestType.DatabaseElseNetwork);
    }

    public Flowable<List<DFETeamModel>> getTeamModel(String leagueId, int year, String seasonId) {
        return mApiManager.fetchAllTeamsReactive(RequestType.DatabaseElseNetwork, leagueId, year, seasonId);
    }

    /**
     * Emits two groupings of the standings, each a pair of group names and their teams in rank
     * order: first by conference, then by division. The query is sent on subscription; standings
     * with no team end the stream with NO_DATA.
     */
    public Flowable<List<Pair<List<String>, List<List<DFETeamStandingModel>>>>> getTeamStanding(
            String leagueId, int year, String seasonId, String conference, String division) {
        return Flowable.create(emitter -> mApiManager.fetchAllStandingDetails(leagueId, year, seasonId, conference, division,
                (conferenceNames, conferenceTeams, divisionNames, divisionTeams) -> {
                    if (conferenceTeams.isEmpty()) {
                        emitter.onError(new Error(ErrorType.NO_DATA));
                    } else {
                        emitter.onNext(Arrays.asList(new Pair<List<String>, List<List<DFETeamStandingModel>>>(conferenceNames, conferenceTeams),
                                new Pair<List<String>, List<List<DFETeamStandingModel>>>(divisionNames, divisionTeams)));
                        emitter.onComplete();
                    }
                }), BackpressureStrategy.BUFFER);
    }
}
