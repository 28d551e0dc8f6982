/*
 * Maps a list of game-leader records into five TeamStatsModel entries in a fixed order, one per
 * stat, each listing that stat's leaders.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid.data.leads;

import com.vellator.dfe.models.gameleader.DFEGameLeaderModel;
import com.vellator.dfe.models.gameleader.GameStatsLeader;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.LeadStatsModel;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.TeamStatsModel;
import com.vellator.dfe.pacerstoolkit.components.utils.mapper.IDataMapper;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * A team's leaders in one game: points, rebounds, assists, blocks and steals. Only the first
 * record (the team's) is read; the game's leaders carry no headshots.
 */
public class GameLeadsStatsDataMapper implements IDataMapper<List<DFEGameLeaderModel>, List<TeamStatsModel>> {

    @Override
    public Result<List<TeamStatsModel>> transform(List<DFEGameLeaderModel> data) {
        // Only the first record is read. An empty list throws IndexOutOfBoundsException.
        DFEGameLeaderModel team = data.get(0);
        List<TeamStatsModel> stats = new ArrayList<>();
        // The add order here is the cell order: points, rebounds, assists, blocks, steals.
        stats.add(new TeamStatsModel(R.string.stat_lead_point, leaders(team.getPoints())));
        stats.add(new TeamStatsModel(R.string.stat_lead_rebound, leaders(team.getRebounds())));
        stats.add(new TeamStatsModel(R.string.stat_lead_assist, leaders(team.getAssists())));
        stats.add(new TeamStatsModel(R.string.stat_lead_block, leaders(team.getBlocks())));
        stats.add(new TeamStatsModel(R.string.stat_lead_steal, leaders(team.getSteals())));
        return new Result<>(stats);
    }

    /**
     * Keeps the source order, so the first entry is the one the leaders adapter shows. The
     * headshot URL is always empty, so the adapter falls back to its drawable.
     */
    private List<LeadStatsModel> leaders(List<GameStatsLeader> gameLeaders) {
        List<LeadStatsModel> leaders = new ArrayList<>();
        for (GameStatsLeader leader : gameLeaders) {
            // Arguments follow LeadStatsModel's order: person id, full name, headshot URL, value.
            leaders.add(new LeadStatsModel(leader.getPersonId(), leader.getFirstName() + " " + leader.getLastName(),
                    "", leader.getValue()));
        }
        return leaders;
    }
}
