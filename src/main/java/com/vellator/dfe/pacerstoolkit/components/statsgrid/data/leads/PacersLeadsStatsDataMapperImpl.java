/*
 * Turns the leader records into six TeamStatsModel entries, each pairing a stat's string resource
 * with its LeadStatsModel leaders. transform picks the one record it reads and asks leaders to map
 * each of that record's stat lists in turn. leaders joins each player's names and scales the
 * value. The finished list is wrapped in a Result.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid.data.leads;

import com.vellator.dfe.models.teamleaderdetails.DFETeamLeaderDetailsModel;
import com.vellator.dfe.models.teamleaderdetails.TeamLeaderDetail;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.LeadStatsModel;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.TeamStatsModel;
import com.vellator.dfe.pacerstoolkit.components.utils.mapper.IDataMapper;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * The team's season leaders, stat by stat in the grid's order: points, field goal percentage,
 * rebounds, blocks, steals and assists. Only the first record (the team's) is read.
 */
public class PacersLeadsStatsDataMapperImpl implements IDataMapper<List<DFETeamLeaderDetailsModel>, List<TeamStatsModel>> {

    @Override
    public Result<List<TeamStatsModel>> transform(List<DFETeamLeaderDetailsModel> data) {
        // An empty list throws here and a null list throws too; the loaders' onErrorReturn turns
        // either case into an error Result.
        DFETeamLeaderDetailsModel team = data.get(0);
        List<TeamStatsModel> stats = new ArrayList<>();
        stats.add(new TeamStatsModel(R.string.stat_lead_point, leaders(team.getPoints(), 1)));
        // Percentages are fractions in the records and shown out of 100.
        stats.add(new TeamStatsModel(R.string.stats_lead_field_percentage, leaders(team.getFieldGoalPercntg(), 100)));
        stats.add(new TeamStatsModel(R.string.stat_lead_rebound, leaders(team.getRebounds(), 1)));
        stats.add(new TeamStatsModel(R.string.stat_lead_block, leaders(team.getBlocks(), 1)));
        stats.add(new TeamStatsModel(R.string.stat_lead_steal, leaders(team.getSteals(), 1)));
        stats.add(new TeamStatsModel(R.string.stat_lead_assist, leaders(team.getAssists(), 1)));
        return new Result<>(stats);
    }

    /**
     * Keeps the order the details arrive in, so a stat's first leader is its first detail. An
     * empty details list gives no leaders, and a null list throws.
     */
    private List<LeadStatsModel> leaders(List<TeamLeaderDetail> details, int multiplier) {
        List<LeadStatsModel> leaders = new ArrayList<>();
        for (TeamLeaderDetail detail : details) {
            // The names are joined with a single space, so a null part shows as the text null. For
            // example, a field goal fraction of 0.456 with multiplier 100 is stored as 45.6,
            // within float rounding.
            leaders.add(new LeadStatsModel(detail.getPlayerId(), detail.getFirstName() + " " + detail.getLastName(),
                    detail.getHeadshotImageUrl(), detail.getValue() * multiplier));
        }
        return leaders;
    }
}
