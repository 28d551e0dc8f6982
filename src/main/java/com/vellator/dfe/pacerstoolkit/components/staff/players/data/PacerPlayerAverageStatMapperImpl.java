/*
 * Maps a Result of player season averages into stats grid rows. Each player gives nine rows in a
 * fixed order: minutes, points, field goal %, rebounds, assists, blocks, steals, free throw % and
 * three-point %. Percentages are scaled by 100. An Error value gives the same nine names with null
 * values, so the grid keeps its layout.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.players.data;

import androidx.annotation.StringRes;

import com.vellator.dfe.models.playeravg.DFEPlayerAverageModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.StatsGridModel;
import com.vellator.dfe.pacerstoolkit.components.utils.mapper.IDataMapper;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * PacerPlayerAverageStatMapperImpl class which maps player average data.
 */
public class PacerPlayerAverageStatMapperImpl implements
        IDataMapper<Result, List<StatsGridModel>> {

    @Override
    public Result<List<StatsGridModel>> transform(Result input) {
        List<StatsGridModel> stats = new ArrayList<>();
        // Error path: nine name-only rows in the same order as the data path.
        if (input.getValue() instanceof com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error) {
            stats.add(transformPlayerStat(R.string.stat_mins_abbr));
            stats.add(transformPlayerStat(R.string.stat_points_per_game_abbr));
            stats.add(transformPlayerStat(R.string.stat_field_goal_percent_abbr));
            stats.add(transformPlayerStat(R.string.stat_rebounds_per_game_abbr));
            stats.add(transformPlayerStat(R.string.stat_assists_abbr));
            stats.add(transformPlayerStat(R.string.stat_blocks_abbr));
            stats.add(transformPlayerStat(R.string.stat_steals_abbr));
            stats.add(transformPlayerStat(R.string.stat_fouls_percentage_abbr));
            stats.add(transformPlayerStat(R.string.stat_three_points_percentage_abbr));
            return new Result<>(stats);
        }
        // Unchecked cast to the player averages list. An empty list yields an empty grid, and two
        // players yield eighteen rows.
        List<DFEPlayerAverageModel> playerStats = (List<DFEPlayerAverageModel>) input.getValue();
        for (DFEPlayerAverageModel st : playerStats) {
            stats.add(transformPlayerStat(R.string.stat_mins_abbr
                    , st.getSeasonAverage().getMinutesPerGame()));
            stats.add(transformPlayerStat(R.string.stat_points_per_game_abbr
                    , st.getSeasonAverage().getPoints()));
            // The fraction is scaled to a percent: 0.475 times 100 gives 47.5.
            stats.add(transformPlayerStat(R.string.stat_field_goal_percent_abbr
                    , st.getSeasonAverage().getFieldGoalPercntg(), 100));
            stats.add(transformPlayerStat(R.string.stat_rebounds_per_game_abbr
                    , st.getSeasonAverage().getRebounds()));
            stats.add(transformPlayerStat(R.string.stat_assists_abbr
                    , st.getSeasonAverage().getAssists()));
            stats.add(transformPlayerStat(R.string.stat_blocks_abbr
                    , st.getSeasonAverage().getBlocks()));
            stats.add(transformPlayerStat(R.string.stat_steals_abbr
                    , st.getSeasonAverage().getSteal()));
            stats.add(transformPlayerStat(R.string.stat_fouls_percentage_abbr
                    , st.getSeasonAverage().getFreeThrowPercntg(), 100));
            stats.add(transformPlayerStat(R.string.stat_three_points_percentage_abbr
                    , st.getSeasonAverage().getThreePointPercntg(), 100));
        }

        return new Result<>(stats);
    }

    /**
     * Both value slots are null, so the grid can show the name without a number.
     */
    private StatsGridModel transformPlayerStat(@StringRes int nameResource) {
        return new StatsGridModel(nameResource, null, null);
    }

    /**
     * A multiplier of 0 means the value is left unscaled.
     */
    private StatsGridModel transformPlayerStat(@StringRes int nameResource,
                                               float value) {
        return transformPlayerStat(nameResource, value, 0);
    }

    private StatsGridModel transformPlayerStat(@StringRes Integer nameResource,
                                               Float value,
                                               int multiplier) {
        return new StatsGridModel(
                nameResource, applyMultiplier(value, multiplier));
    }

    /**
     * The Float is unboxed, so value must not be null.
     */
    private float applyMultiplier(Float value, int multiplier) {
        float convertedValue = value;
        // Zero is the "no scaling" signal: 12.3 with 0 stays 12.3, while 0.85 with 100 becomes
        // 85.0.
        if (multiplier != 0) {
            convertedValue *= multiplier;
        }

        return convertedValue;
    }
}
