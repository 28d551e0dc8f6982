/*
 * Lets the coaches screen start a load: loadCoachesReactive passes the loader's Flowable and
 * coachesLiveData to ResultViewModel's load.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.coaches.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.pacerstoolkit.components.staff.coaches.data.LoadPacersCoachesData;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;
import com.vellator.dfe.pacerstoolkit.components.utils.result.ResultViewModel;

/**
 * Holds the team's coaches as a Result: the coach list, or an Error.
 */
public class PacersCoachesViewModel extends ResultViewModel {

    /**
     * Public so the screen can observe it; empty until a load delivers a Result.
     */
    public final MutableLiveData<Result> coachesLiveData = new MutableLiveData<>();
    private final LoadPacersCoachesData mLoadPacersCoachesData;

    public PacersCoachesViewModel(LoadPacersCoachesData loadPacersCoachesData) {
        mLoadPacersCoachesData = loadPacersCoachesData;
    }

    public void loadCoachesReactive(PacersApiRequest request) {
        // The loader calls the coach API right away, so every call here sends a new query.
        load(mLoadPacersCoachesData.loadCoachesReactive(request), coachesLiveData);
    }
}
