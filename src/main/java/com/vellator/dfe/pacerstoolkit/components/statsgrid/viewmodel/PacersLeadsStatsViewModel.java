/*
 * Exposes the team's season leaders to the UI through leadStatsData. loadLeadStats passes the
 * request to LoadLeadsStatsData and lets ResultViewModel.load set each Result on the main thread.
 * Observers get either the TeamStatsModel list or an Error, and the subscription ends with the
 * view model.
 */
package com.vellator.dfe.pacerstoolkit.components.statsgrid.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.pacerstoolkit.components.statsgrid.data.leads.LoadLeadsStatsData;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;
import com.vellator.dfe.pacerstoolkit.components.utils.result.ResultViewModel;

/**
 * Holds the team's season leaders as a Result: the TeamStatsModel list, or an Error.
 */
public class PacersLeadsStatsViewModel extends ResultViewModel {

    public final MutableLiveData<Result> leadStatsData = new MutableLiveData<>();
    private final LoadLeadsStatsData mLoadLeadsStatsData;

    public PacersLeadsStatsViewModel(LoadLeadsStatsData loadLeadsStatsData) {
        mLoadLeadsStatsData = loadLeadsStatsData;
    }

    public void loadLeadStats(PacersApiRequest request) {
        load(mLoadLeadsStatsData.loadLeadStats(request), leadStatsData);
    }
}
