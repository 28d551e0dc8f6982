package com.vellator.pacers.team.roster;

import android.os.Bundle;

import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.components.staff.PacerStaffListView;
import com.vellator.dfe.pacerstoolkit.components.staff.coaches.ui.PacerCoachesAdapter;
import com.vellator.dfe.pacerstoolkit.components.staff.data.StaffType;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.pacers.PacersApplication;

import java.util.HashMap;

/**
 * The roster's coaches, for the stored team and season.
 */
public class CoachRosterFragment extends PlayerRosterFragment {

    public static CoachRosterFragment newInstance(Bundle bundle) {
        CoachRosterFragment fragment = new CoachRosterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Staff type 0 lists the coaches.
     */
    @Override
    protected void loadStaff(PacerStaffListView staffListView, PacersApiRequest request) {
        staffListView.loadPacerStaff(request, StaffType.COACHES, new PacerCoachesAdapter());
    }

    /**
     * Called by the roster each time it switches to the coaches; records the view.
     */
    public void show() {
        PacersApplication.getAnalyticsManager().trackEvent(EventName.TEAM_R_COACH.toString(), new HashMap<>());
    }
}
