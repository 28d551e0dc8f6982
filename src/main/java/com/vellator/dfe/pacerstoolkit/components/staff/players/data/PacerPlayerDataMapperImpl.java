/*
 * Converts DFEPlayerModel objects into PacerPlayerModel objects. transform maps a list and drops
 * players flagged as hidden. createPacerPlayer maps one player with no filtering and is also
 * called directly by the player info view.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.players.data;

import com.vellator.dfe.models.player.DFEPlayerModel;
import com.vellator.dfe.pacerstoolkit.components.staff.players.models.PacerPlayerModel;
import com.vellator.dfe.pacerstoolkit.components.utils.mapper.IDataMapper;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * PacerPlayerDataMapperImpl class maps the player data.
 */
public class PacerPlayerDataMapperImpl implements
        IDataMapper<List<DFEPlayerModel>, List<PacerPlayerModel>> {

    @Override
    public Result<List<PacerPlayerModel>> transform(List<DFEPlayerModel> dfeModels) {
        List<PacerPlayerModel> models = new ArrayList<>();
        for (DFEPlayerModel model : dfeModels) {
            // Players whose isHide returns true are left out, so the result can be shorter than
            // the input.
            if (!model.isHide()) {
                models.add(createPacerPlayer(model));
            }
        }
        return new Result<>(models);
    }

    public PacerPlayerModel createPacerPlayer(DFEPlayerModel model) {
        // A null Y value is read as "0" before parsing. Any non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        return new PacerPlayerModel(model.getPlayerid(),
                createName(model),
                model.getLastName(),
                model.getPositionFullform(),
                model.getJerseyNumber(),
                model.getHeadshotImageUrl(),
                model.getAge(),
                model.getHeight(),
                model.getWeight(),
                Integer.parseInt(model.getY() != null ? model.getY() : "0"),
                model.getLa());
    }

    private String createName(DFEPlayerModel model) {
        // String concatenation turns a null name part into the text "null", for example "null
        // Smith".
        return model.getFirstName() + " " + model.getLastName();
    }

}
