/*
 * Converts DFE game detail records into GameModel objects for the game screens. transform maps a
 * list one for one, and createGameModelFrom copies the game fields and calls createTeamFrom once
 * per side.
 */
package com.vellator.dfe.pacerstoolkit.components.game;

import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.gamedetail.GameDetailLineScore;
import com.vellator.dfe.pacerstoolkit.components.utils.mapper.IDataMapper;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the game centre's GameModel from a DFE game detail: the home line score becomes the
 * local team and the visitor line score the visitor team.
 */
public class GameDataMapperImpl implements IDataMapper<List<DFEGameDetailModel>, ArrayList<GameModel>> {

    @Override
    public Result<ArrayList<GameModel>> transform(List<DFEGameDetailModel> data) {
        // Produces one model per detail, in input order. A null element yields a null entry rather
        // than being skipped, because createGameModelFrom returns null for it.
        ArrayList<GameModel> gameModels = new ArrayList<>();
        for (DFEGameDetailModel dfeGameDetailModel : data) {
            gameModels.add(createGameModelFrom(dfeGameDetailModel));
        }
        return new Result<>(gameModels);
    }

    /**
     * A null detail gives null.
     */
    public GameModel createGameModelFrom(DFEGameDetailModel dfeGameDetailModel) {
        if (dfeGameDetailModel == null) {
            return null;
        }
        GameModel gameModel = new GameModel();
        gameModel.setGameId(dfeGameDetailModel.getGameid());
        gameModel.setYear(dfeGameDetailModel.getYear());
        gameModel.setLeagueId(dfeGameDetailModel.getLeagueId());
        gameModel.setSeasonId(dfeGameDetailModel.getSeasonId());
        gameModel.setGameStatus(dfeGameDetailModel.getGameStatus());
        gameModel.setPeriod(dfeGameDetailModel.getPeriod());
        // Home becomes local and visitor stays visitor, so screens that read the local team are
        // reading the home line score.
        gameModel.setLocalTeam(createTeamFrom(dfeGameDetailModel.getHomeLineScore()));
        gameModel.setVisitorTeam(createTeamFrom(dfeGameDetailModel.getVisitorLineScore()));
        return gameModel;
    }

    /**
     * One side of a game from its line score; a null line score gives an empty team.
     */
    public GameModel.Team createTeamFrom(GameDetailLineScore lineScore) {
        // The team is created before the null check, so each side of a GameModel is non-null even
        // when the detail lacks that line score. In that case its fields keep Java defaults: score
        // 0, percentages 0.0 and an empty periodScores list.
        GameModel.Team team = new GameModel.Team();
        if (lineScore == null) {
            return team;
        }
        team.setTeamId(lineScore.getTeamId());
        team.setTeamAbbreviation(lineScore.getTeamAbbr());
        team.setTeamName(lineScore.getTeamName());
        team.setScore(lineScore.getScore());
        if (lineScore.getPeriodScores() != null) {
            // Copied into a new ArrayList, the type the Team field needs, so the model does not
            // share the line score's list. A null source leaves Team's default empty list.
            team.setPeriodScores(new ArrayList<>(lineScore.getPeriodScores()));
        }
        // The three percentages are copied unscaled, just as the line score holds them.
        team.setFieldGoalPercentage(lineScore.getFieldGoalPercntg());
        team.setThreePointPercentage(lineScore.getThreePointPercntg());
        team.setFreeThrowPercentage(lineScore.getFreeThrowPercntg());
        team.setRebounds(lineScore.getRebounds());
        team.setAssists(lineScore.getAssists());
        team.setSteals(lineScore.getSteals());
        team.setBlocks(lineScore.getBlocks());
        team.setTurnovers(lineScore.getTurnovers());
        team.setPointsInPaint(lineScore.getPointsInPaint());
        team.setFastBreakPoints(lineScore.getFastBreakPoints());
        return team;
    }
}
