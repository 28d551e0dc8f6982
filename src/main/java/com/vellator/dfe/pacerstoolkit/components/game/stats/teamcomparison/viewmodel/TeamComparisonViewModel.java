/*
 * Loads a game by id, then zips the loads of its visitor and home teams from the game's season. It
 * posts to resultTeam either the first Error met or a Triple of both teams' details and the game
 * list. Separately, prepareDataList and prepareLiveDataList turn two teams' game figures into ten
 * TeamComparisonModel rows. They format the percentages and counts as text and take each visitor
 * share from share. The subscription is added to mCompositeDisposable from BaseViewModel.
 */
package com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.models.gamedetail.GameDetailLineScore;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.components.game.GameDataMapperImpl;
import com.vellator.dfe.pacerstoolkit.components.game.GameModel;
import com.vellator.dfe.pacerstoolkit.components.game.LoadGameData;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.data.LoadTeamDetailData;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.data.TeamComparisonModel;
import com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.data.TeamDetailModel;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Triple;

/**
 * Loads a game with the details of both its teams, and turns the two teams' figures into the rows
 * of the team comparison.
 */
public class TeamComparisonViewModel extends BaseViewModel {

    /**
     * The Error of the load, or a Triple of the visitor team's details, the home team's details
     * and the game (each an ArrayList holding at least one item).
     */
    public MutableLiveData<Result> resultTeam = new MutableLiveData<>();

    private final LoadGameData mLoadGameData;
    private final LoadTeamDetailData mLoadTeamDetailData;
    /**
     * Used only to turn live line scores into GameModel.Team values for prepareLiveDataList.
     */
    private final GameDataMapperImpl mGameDataMapper = new GameDataMapperImpl();

    public TeamComparisonViewModel(Application application, LoadGameData loadGameData,
                                   LoadTeamDetailData loadTeamDetailData) {
        super(application);
        this.mLoadGameData = loadGameData;
        this.mLoadTeamDetailData = loadTeamDetailData;
    }

    /**
     * The game first, then both its teams of the game's season; the first Error met is posted
     * instead of the Triple.
     */
    @SuppressWarnings("unchecked")
    public void loadGameFromId(String gameId) {
        // Each game Result is flat-mapped to a stream of Results, and subscribe posts every one of
        // them to resultTeam with postValue. postValue may be called from a background thread.
        mCompositeDisposable.add(mLoadGameData.loadGame(gameId)
                .flatMap(gameResult -> {
                    // A failed game load is passed straight through, so its Error reaches
                    // resultTeam without any team request being made.
                    if (gameResult.getValue() instanceof Error) {
                        return Flowable.just(gameResult);
                    }
                    ArrayList<GameModel> gameModels = (ArrayList<GameModel>) gameResult.getValue();
                    // The first GameModel supplies both team ids, plus the year, league and season
                    // that select which season's teams are searched.
                    GameModel gameModel = gameModels.get(0);
                    // zip pairs the n-th visitor Result with the n-th home Result, so a combined
                    // Result is emitted only once both loads have emitted.
                    return Flowable.zip(
                            mLoadTeamDetailData.loadTeamDetail(gameModel.getVisitorTeam().getTeamId(),
                                    gameModel.getYear(), gameModel.getLeagueId(), gameModel.getSeasonId()),
                            mLoadTeamDetailData.loadTeamDetail(gameModel.getLocalTeam().getTeamId(),
                                    gameModel.getYear(), gameModel.getLeagueId(), gameModel.getSeasonId()),
                            (visitorResult, homeResult) -> {
                                // The visitor is checked first, so when both team loads fail, the
                                // visitor's Error is the one posted.
                                if (visitorResult.getValue() instanceof Error) {
                                    return visitorResult;
                                }
                                if (homeResult.getValue() instanceof Error) {
                                    return homeResult;
                                }
                                // Both team values are the ArrayLists built by
                                // TeamDetailDataMapperImpl; the whole game list is passed on, not
                                // only its first item.
                                return new Result<>(new Triple<>(
                                        (ArrayList<TeamDetailModel>) visitorResult.getValue(),
                                        (ArrayList<TeamDetailModel>) homeResult.getValue(),
                                        gameModels));
                            });
                })
                .subscribe(result -> resultTeam.postValue(result),
                        throwable -> resultTeam.postValue(new Result<>(throwable))));
    }

    /**
     * The comparison rows of the two teams' game figures, visitor first in each row.
     */
    public ArrayList<TeamComparisonModel> prepareDataList(GameModel.Team visitorTeam, GameModel.Team homeTeam,
                                                          String visitorColor, String homeColor) {
        // Rows come out in a fixed order, three shooting percentages followed by seven counting
        // figures, and the view draws them in that order.
        ArrayList<TeamComparisonModel> rows = new ArrayList<>();
        // Percentages arrive as fractions, so percentageRow multiplies by 100 for the text but
        // computes the share from the raw fractions.
        rows.add(percentageRow(R.string.game_comparison_field_goals, visitorTeam.getFieldGoalPercentage(),
                homeTeam.getFieldGoalPercentage(), visitorColor, homeColor));
        rows.add(percentageRow(R.string.game_comparison_three_points, visitorTeam.getThreePointPercentage(),
                homeTeam.getThreePointPercentage(), visitorColor, homeColor));
        rows.add(percentageRow(R.string.game_comparison_free_throws, visitorTeam.getFreeThrowPercentage(),
                homeTeam.getFreeThrowPercentage(), visitorColor, homeColor));
        rows.add(countRow(R.string.game_comparison_rebounds, visitorTeam.getRebounds(), homeTeam.getRebounds(),
                visitorColor, homeColor));
        rows.add(countRow(R.string.game_comparison_assists, visitorTeam.getAssists(), homeTeam.getAssists(),
                visitorColor, homeColor));
        rows.add(countRow(R.string.game_comparison_steals, visitorTeam.getSteals(), homeTeam.getSteals(),
                visitorColor, homeColor));
        rows.add(countRow(R.string.game_comparison_blocks, visitorTeam.getBlocks(), homeTeam.getBlocks(),
                visitorColor, homeColor));
        rows.add(countRow(R.string.game_comparison_turnovers, visitorTeam.getTurnovers(), homeTeam.getTurnovers(),
                visitorColor, homeColor));
        rows.add(countRow(R.string.game_comparison_points_in_paint, visitorTeam.getPointsInPaint(),
                homeTeam.getPointsInPaint(), visitorColor, homeColor));
        rows.add(countRow(R.string.game_comparison_fast_break_points, visitorTeam.getFastBreakPoints(),
                homeTeam.getFastBreakPoints(), visitorColor, homeColor));
        return rows;
    }

    /**
     * The same rows from the line scores of a live game update.
     */
    public ArrayList<TeamComparisonModel> prepareLiveDataList(GameDetailLineScore visitorLineScore,
                                                              GameDetailLineScore homeLineScore,
                                                              String visitorColor, String homeColor) {
        // Each line score becomes a GameModel.Team first, so live rows are built by the same code
        // as rows for a loaded game.
        return prepareDataList(mGameDataMapper.createTeamFrom(visitorLineScore),
                mGameDataMapper.createTeamFrom(homeLineScore), visitorColor, homeColor);
    }

    /**
     * Example: 0.452 against 0.389 shows "45.2%" and "38.9%", with a visitor share of 0.452 /
     * 0.841, about 0.537. Locale.US keeps the decimal separator a period whatever the device
     * locale.
     */
    private TeamComparisonModel percentageRow(int title, float visitorValue, float homeValue,
                                              String visitorColor, String homeColor) {
        return new TeamComparisonModel(mContext.getString(title),
                String.format(Locale.US, "%.1f%%", visitorValue * 100),
                String.format(Locale.US, "%.1f%%", homeValue * 100),
                share(visitorValue, homeValue), visitorColor, homeColor);
    }

    /**
     * Counts are shown as plain integers and widened to float for share: 30 rebounds against 45
     * give a visitor share of 30 / 75 = 0.4, and the home share is 0.6.
     */
    private TeamComparisonModel countRow(int title, int visitorValue, int homeValue,
                                         String visitorColor, String homeColor) {
        return new TeamComparisonModel(mContext.getString(title), String.valueOf(visitorValue),
                String.valueOf(homeValue), share(visitorValue, homeValue), visitorColor, homeColor);
    }

    /**
     * The visitor's part of the two values; even when both are zero.
     */
    private static float share(float visitorValue, float homeValue) {
        // When both values are 0 the total is 0, so instead of dividing by zero each side gets 0.5
        // and the bar splits evenly.
        float total = visitorValue + homeValue;
        return total > 0 ? visitorValue / total : 0.5f;
    }
}
