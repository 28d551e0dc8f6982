/*
 * Hosts the toolkit staff list and loads it for the stored current season. Subclasses override
 * loadStaff to change the staff type and adapter while keeping the layout and request;
 * CoachRosterFragment does this for coaches.
 */
package com.vellator.pacers.team.roster;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.dfe.pacerstoolkit.components.staff.PacerStaffListView;
import com.vellator.dfe.pacerstoolkit.components.staff.players.view.PacerPlayersAdapter;
import com.vellator.dfe.pacerstoolkit.components.staff.data.StaffType;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.team.stats.TeamStatsFragment;

/**
 * The roster's players, for the stored team and season.
 */
public class PlayerRosterFragment extends BaseFragment {

    public static PlayerRosterFragment newInstance(Bundle bundle) {
        PlayerRosterFragment fragment = new PlayerRosterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_roster_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PacerStaffListView staffListView = view.findViewById(R.id.roster_staff_list_view);
        // initProviders is called before loadStaff, so the list is tied to this fragment before
        // any load begins.
        staffListView.initProviders(this);
        // The request is always the stored current season; the arguments given to newInstance are
        // not read here.
        loadStaff(staffListView, TeamStatsFragment.seasonRequest(mContext));
    }

    /**
     * Staff type 1 lists the players.
     */
    protected void loadStaff(PacerStaffListView staffListView, PacersApiRequest request) {
        // A new adapter is created on every call.
        staffListView.loadPacerStaff(request, StaffType.PLAYERS, new PacerPlayersAdapter());
    }
}
