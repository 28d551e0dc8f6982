package com.vellator.dfe.pacerstoolkit.components.game;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.gameleader.DFEGameLeaderModel;
import com.vellator.dfe.models.gameplayerlog.DFEGamePlayerLogModel;
import com.vellator.dfe.models.playbyplay.DFEPlayByPlayModel;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.network.listeners.PacerDFEResultReactiveCallback;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * Turns the callback-based DFE queries of one game (its schedule, details, play-by-play, leaders
 * and player log) and of the season's teams into RxJava Flowables. Each query is sent when its
 * method runs; an empty answer fails the Flowable with NO_DATA.
 */
public class GameApiImpl {

    /**
     * Sort field of the play-by-play: the order of the plays in the game.
     */
    private static final String PLAY_ORDER = "ord";
    private static final String ORDER_ASC = "ASC";

    public Flowable<List<DFEScheduleModel>> fetchGameSchedule(String gameId, int year, String leagueId,
                                                              String seasonId, RequestType requestType) {
        PacerDFEResultReactiveCallback<DFEScheduleModel> schedule = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager()
                .getGameSchedule(null, gameId, year, leagueId, seasonId, requestType, schedule);
        return schedule.getObservable();
    }

    public Flowable<List<DFEGameDetailModel>> fetchGameDetails(String gameId, RequestType requestType) {
        PacerDFEResultReactiveCallback<DFEGameDetailModel> gameDetail = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getGameDetails(null, gameId, requestType, gameDetail);
        return gameDetail.getObservable();
    }

    /**
     * The plays of the game in their order, both teams and all periods.
     */
    public Flowable<List<DFEPlayByPlayModel>> fetchPlayByPlay(String gameId, RequestType requestType) {
        PacerDFEResultReactiveCallback<DFEPlayByPlayModel> playByPlay = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager()
                .getPlayByPlay(null, gameId, null, PLAY_ORDER, ORDER_ASC, -1, -1, requestType, playByPlay);
        return playByPlay.getObservable();
    }

    /**
     * The leaders of both teams: no team id is given, so the query is not narrowed to one team.
     */
    public Flowable<List<DFEGameLeaderModel>> fetchGameLeaders(String gameId, RequestType requestType) {
        PacerDFEResultReactiveCallback<DFEGameLeaderModel> leaders = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getGameLeaders(null, gameId, null, requestType, leaders);
        return leaders.getObservable();
    }

    /**
     * The player log rows of both teams in the game.
     */
    public Flowable<List<DFEGamePlayerLogModel>> fetchPlayerLog(String gameId, RequestType requestType) {
        PacerDFEResultReactiveCallback<DFEGamePlayerLogModel> playerLog = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager()
                .getGameLog(null, gameId, null, -1, -1, null, null, requestType, playerLog);
        return playerLog.getObservable();
    }

    public Flowable<List<DFETeamModel>> fetchTeams(int year, String leagueId, String seasonId, RequestType requestType) {
        PacerDFEResultReactiveCallback<DFETeamModel> teams = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager()
                .getTeams(null, year, leagueId, seasonId, null, null, -1, -1, requestType, teams);
        return teams.getObservable();
    }
}
