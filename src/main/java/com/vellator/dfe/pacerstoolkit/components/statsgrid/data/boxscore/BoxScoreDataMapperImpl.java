package com.vellator.dfe.pacerstoolkit.components.statsgrid.data.boxscore;

import com.vellator.dfe.models.gameplayerlog.DFEGamePlayerLogModel;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.BoxScoreDataModel;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.BoxScoreDataModel2;
import com.vellator.dfe.pacerstoolkit.components.utils.FormatUtil;
import com.vellator.dfe.pacerstoolkit.components.utils.mapper.IDataMapper;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Lays out a team's player logs as its box score grid: the players' names, and the values column
 * by column in the order of the grid's headers (MP, PTS, FGM, FGA, FG%, 3PM, 3PA, 3P%, FTM, FTA,
 * FT%, OREB, DREB, REB, AST, STL, BLK, TO, PF, +/-).
 */
public class BoxScoreDataMapperImpl implements IDataMapper<List<DFEGamePlayerLogModel>, BoxScoreDataModel2> {

    @Override
    public Result<BoxScoreDataModel2> transform(List<DFEGamePlayerLogModel> playerLogs) {
        List<BoxScoreDataModel> lines = new ArrayList<>();
        for (DFEGamePlayerLogModel log : playerLogs) {
            lines.add(new BoxScoreDataModel(log.getFirstName() + " " + log.getLastName(), line(log)));
        }
        List<String> names = new ArrayList<>();
        List<String> stats = new ArrayList<>();
        for (BoxScoreDataModel line : lines) {
            names.add(line.getPlayerName());
        }
        for (int column = 0; !lines.isEmpty() && column < lines.get(0).getStats().size(); column++) {
            for (BoxScoreDataModel line : lines) {
                stats.add(line.getStats().get(column));
            }
        }
        return new Result<>(new BoxScoreDataModel2(names, stats));
    }

    /**
     * Minutes played as m:ss; percentages are fractions in the logs and shown out of 100.
     */
    private List<String> line(DFEGamePlayerLogModel log) {
        return Arrays.asList(String.format(Locale.US, "%d:%02d", log.getMinutes(), log.getSeconds()),
                String.valueOf(log.getPoints()),
                String.valueOf(log.getFieldGoalsMade()),
                String.valueOf(log.getFieldGoalsAttempted()),
                FormatUtil.formatToOneDecimalPlace(log.getFieldGoalPercntg() * 100),
                String.valueOf(log.getThreePointersMade()),
                String.valueOf(log.getThreePointersAttempted()),
                FormatUtil.formatToOneDecimalPlace(log.getThreePointPercntg() * 100),
                String.valueOf(log.getFreeThrowsMade()),
                String.valueOf(log.getFreeThrowsAttempted()),
                FormatUtil.formatToOneDecimalPlace(log.getFreeThrowPercntg() * 100),
                String.valueOf(log.getOffensiveRebounds()),
                String.valueOf(log.getDefensiveRebounds()),
                String.valueOf(log.getRebounds()),
                String.valueOf(log.getAssists()),
                String.valueOf(log.getSteals()),
                String.valueOf(log.getBlocks()),
                String.valueOf(log.getTurnovers()),
                String.valueOf(log.getFouls()),
                String.valueOf(log.getPlusMinus()));
    }
}
