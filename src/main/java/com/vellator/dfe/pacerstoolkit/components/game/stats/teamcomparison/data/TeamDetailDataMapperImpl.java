/*
 * Copies each team that LoadTeamDetailData matched into a TeamDetailModel holding its id,
 * abbreviation, name and colour. It wraps the list in a Result, which the loader passes on as its
 * emitted value.
 */
package com.vellator.dfe.pacerstoolkit.components.game.stats.teamcomparison.data;

import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.pacerstoolkit.components.utils.mapper.IDataMapper;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps DFE teams to TeamDetailModels, one for one and in the same order.
 */
public class TeamDetailDataMapperImpl implements IDataMapper<List<DFETeamModel>, ArrayList<TeamDetailModel>> {

    @Override
    public Result<ArrayList<TeamDetailModel>> transform(List<DFETeamModel> data) {
        // An empty input list gives a Result holding an empty list, never an Error;
        // LoadTeamDetailData turns the no-match case into NO_DATA before this mapper is reached.
        ArrayList<TeamDetailModel> teamDetailModels = new ArrayList<>();
        for (DFETeamModel dfeTeamModel : data) {
            TeamDetailModel teamDetailModel = new TeamDetailModel();
            teamDetailModel.setTeamId(dfeTeamModel.getTid());
            teamDetailModel.setTeamAbbreviation(dfeTeamModel.getTa());
            teamDetailModel.setTeamName(dfeTeamModel.getTn());
            teamDetailModel.setColor(dfeTeamModel.getColor());
            teamDetailModels.add(teamDetailModel);
        }
        return new Result<>(teamDetailModels);
    }
}
