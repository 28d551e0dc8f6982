package com.vellator.dfe.pacerstoolkit.components.staff.coaches.data;

import com.vellator.dfe.pacerstoolkit.components.staff.coaches.network.CoachApiImpl;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Loads the coaches and maps them for the roster.
 */
public class LoadPacersCoachesData {

    private final CoachApiImpl mCoachApi;
    private final PacerCoachDataMapperImpl mCoachMapper;

    public LoadPacersCoachesData(CoachApiImpl coachApi, PacerCoachDataMapperImpl coachMapper) {
        mCoachApi = coachApi;
        mCoachMapper = coachMapper;
    }

    /**
     * Emits one Result: the shown coaches, or the Error the load failed with.
     */
    public Flowable<Result> loadCoachesReactive(PacersApiRequest request) {
        return mCoachApi.loadCoaches(request)
                .map(coaches -> (Result) mCoachMapper.transform(coaches))
                .onErrorReturn(throwable -> new Result(throwable));
    }
}
