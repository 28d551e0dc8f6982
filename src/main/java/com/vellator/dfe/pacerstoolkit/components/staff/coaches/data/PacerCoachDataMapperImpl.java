/*
 * Filters a coach list down to the coaches whose hide flag is false, keeping their order, and
 * wraps that list in a Result.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.coaches.data;

import com.vellator.dfe.models.coach.DFECoachModel;
import com.vellator.dfe.pacerstoolkit.components.utils.mapper.IDataMapper;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the coaches the roster shows: those not flagged hidden, in their order.
 */
public class PacerCoachDataMapperImpl implements IDataMapper<List<DFECoachModel>, List<DFECoachModel>> {

    @Override
    public Result<List<DFECoachModel>> transform(List<DFECoachModel> coaches) {
        // A new list is filled, so the caller's list is not changed; an empty input gives a Result
        // holding an empty list.
        List<DFECoachModel> shown = new ArrayList<>();
        for (DFECoachModel coach : coaches) {
            if (!coach.isHide()) {
                shown.add(coach);
            }
        }
        return new Result<>(shown);
    }
}
