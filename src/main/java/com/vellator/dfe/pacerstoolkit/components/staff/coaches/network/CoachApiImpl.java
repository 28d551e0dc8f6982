package com.vellator.dfe.pacerstoolkit.components.staff.coaches.network;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.coach.DFECoachModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.network.listeners.PacerDFEResultReactiveCallback;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * The team's coaches from the DFE, network first with the cache as fallback.
 */
public class CoachApiImpl {

    /**
     * Coaches are listed by their "order" field, ascending.
     */
    private static final String ORDER = "order";
    private static final String ORDER_ASC = "ASC";

    /**
     * The query is sent when this is called; the Flowable gives the coaches or the error.
     */
    public Flowable<List<DFECoachModel>> loadCoaches(PacersApiRequest request) {
        PacerDFEResultReactiveCallback<DFECoachModel> coaches = new PacerDFEResultReactiveCallback<>();
        DFEManager.getInst().getQueryManager().getCoaches(null, request.getPacersId(), request.getYear(),
                request.getLeagueId(), null, ORDER, ORDER_ASC, -1, -1, RequestType.NetworkElseDatabase, coaches);
        return coaches.getObservable();
    }
}
