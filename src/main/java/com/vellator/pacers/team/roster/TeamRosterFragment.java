/*
 * Hosts a roster screen with two segments that switch between a player list and a coach list, each
 * held as a child fragment. onCreate reads the deep link and source screen from the arguments, and
 * flags a coach deep link when the link path is the coaches path. onViewCreated reuses child
 * fragments found by tag, or builds new ones from the same arguments, and the segment listener
 * adds, shows and hides them. The starting segment comes from getDefaultSelection, which uses up
 * the coach flag once. onResume sends a screen-open analytics event when a source screen was
 * given, and each segment callback sends a roster event carrying the chosen title.
 */
package com.vellator.pacers.team.roster;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.segment.SegmentView;
import com.vellator.dfe.pacerstoolkit.components.staff.PacerStaffListView;
import com.vellator.dfe.pacerstoolkit.components.staff.coaches.ui.PacerCoachesAdapter;
import com.vellator.dfe.pacerstoolkit.components.staff.players.view.PacerPlayersAdapter;
import com.vellator.dfe.pacerstoolkit.components.staff.data.StaffType;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.utils.UtilsFun;

import java.util.HashMap;

public class TeamRosterFragment extends BaseFragment {

    private static final String TAG = "TeamRosterFragment";
    /**
     * Query parameters parsed from the deep link; this stays null unless the arguments contain the
     * HAS_DEEP_LINK_PARAMS key.
     */
    HashMap<String, Object> params = null;
    private PacerStaffListView pacerStaffListView;
    private PacerCoachesAdapter pacerCoachesAdapter;
    private PacerPlayersAdapter pacerPlayersAdapter;
    /**
     * mFrom is the source screen name, and an empty or missing value suppresses the screen-open
     * event in triggerEvent.
     */
    private String mDeeplink, mFrom;
    private PlayerRosterFragment playerFragment;
    private CoachRosterFragment coachFragment;
    private SegmentView segmentView;
    private Bundle arguments;
    /**
     * Set in onCreate for the coaches path, then read and cleared by getDefaultSelection.
     */
    private boolean isCoachDeepLink = false;

    public TeamRosterFragment() {
    }

    public static TeamRosterFragment newInstance(){
        return new TeamRosterFragment();
    }

    /**
     * The same bundle is later passed on unchanged to both child fragments through the arguments
     * field.
     */
    public static TeamRosterFragment newInstance(Bundle bundle){
        TeamRosterFragment fragment = new TeamRosterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_team_roster;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: ");
        arguments = getArguments();
        if(arguments != null) {
            mDeeplink = arguments.getString("DEEP_LINK_URL");
            mFrom = getArguments().getString("FROM_SCREEN");

            // Only the presence of the key matters here, not its value.
            if (arguments.containsKey("HAS_DEEP_LINK_PARAMS")) {
                params = UtilsFun.getQueryParamHashMap(mDeeplink);
            }

            if (!TextUtils.isEmpty(mDeeplink)) {
                Uri mDeeplinkUri = Uri.parse(mDeeplink);
                if(mDeeplinkUri != null && mDeeplinkUri.getPath().equalsIgnoreCase("/team/roster/coaches")){
                    // Deep link has /coaches
                    isCoachDeepLink = true;
                }
            }
            if (params != null) {
                Log.e(TAG, "onCreate: " + params);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        triggerEvent();
    }

    private void triggerEvent() {
        // Nothing is tracked when no FROM_SCREEN was passed, for example after newInstance() with
        // no bundle.
        if(!TextUtils.isEmpty(mFrom)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(PropertyName.NAME.toString(), ScreenName.ROSTER.toString());
            map.put(PropertyName.PARENT.toString(), mFrom);
            map.put(PropertyName.LINK.toString(), "pacers://screen/team/roster");
            map.put(PropertyName.TITLE.toString(), "NA");
            map.put(PropertyName.TYPE.toString(), "Native");

            analyticsManager.trackEvent(EventName.SCREEN_OPEN.toString(), map);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final FrameLayout teamRosterContainer = view.findViewById(R.id.team_roster_container);

        // Looking up by tag first reuses children that the FragmentManager restored after
        // recreation, so a second copy is not built for the same tag.
        if(getChildFragmentManager().findFragmentByTag("Player") != null) {
            playerFragment = (PlayerRosterFragment) getChildFragmentManager().findFragmentByTag("Player");
        } else {
            playerFragment = PlayerRosterFragment.newInstance(arguments);
        }

        if(getChildFragmentManager().findFragmentByTag("Coach") != null) {
            coachFragment = (CoachRosterFragment) getChildFragmentManager().findFragmentByTag("Coach");
        } else {
            coachFragment = CoachRosterFragment.newInstance(arguments);
        }

        segmentView = view.findViewById(R.id.staff_segment);
        // The listener receives the selected position, and getDefaultSelection supplies the
        // initial selection as the second argument.
        segmentView.setSegmentSelectedListener(position -> {
            HashMap<String, Object> map = new HashMap<>();

            if(position == 0){
                map.put(PropertyName.TITLE.toString(), "Players");
                // The fragment is added only when neither this instance nor any fragment tagged
                // "Player" is attached, so repeated taps do not stack duplicates in the container.
                if(!playerFragment.isAdded() && !(getChildFragmentManager().findFragmentByTag("Player") != null)){
                    getChildFragmentManager().beginTransaction().add(teamRosterContainer.getId(), playerFragment, "Player").commit();
                }

                // Each show and hide is its own committed transaction, and a hide runs only when
                // the other tag is already registered with the manager.
                if(getChildFragmentManager().findFragmentByTag("Player") != null) {
                    getChildFragmentManager().beginTransaction().show(playerFragment).commit();
                }

                if(getChildFragmentManager().findFragmentByTag("Coach") != null) {
                    getChildFragmentManager().beginTransaction().hide(coachFragment).commit();
                }
            } else if(position == 1){
                map.put(PropertyName.TITLE.toString(), "Coaches");

                if(!coachFragment.isAdded() && !(getChildFragmentManager().findFragmentByTag("Coach") != null)){
                    getChildFragmentManager().beginTransaction().add(teamRosterContainer.getId(), coachFragment, "Coach").commit();
                }

                if(getChildFragmentManager().findFragmentByTag("Coach") != null) {
                    getChildFragmentManager().beginTransaction().show(coachFragment).commit();
                }

                if(getChildFragmentManager().findFragmentByTag("Player") != null) {
                    getChildFragmentManager().beginTransaction().hide(playerFragment).commit();
                }

                // Runs after the show and hide transactions have been committed, on every
                // selection of the coach segment.
                coachFragment.show();

            }
            // Sent on every callback, so a position other than 0 or 1 tracks an event with an
            // empty property map.
            analyticsManager.trackEvent(EventName.TEAM_ROSTER.toString(), map);
        }, getDefaultSelection());

    }

    /**
     * Clearing the flag means only the first view creation after a coach deep link picks the coach
     * option, and later recreations fall back to the player option.
     */
    private int getDefaultSelection() {
        if(isCoachDeepLink){
            isCoachDeepLink = false;
            return R.integer.option_b_selection; // Coach selection
        }
        // Default selection
        return R.integer.option_a_selection; // Player selection
    }


    /**
     * Delegates with isFromPull set to false, the value for an ordinary load rather than a
     * pull-to-refresh.
     */
    private void loadCoachesData(PacerStaffListView pacerStaffListView, PacerCoachesAdapter pacerCoachesAdapter) {
        loadCoachesData(pacerStaffListView,pacerCoachesAdapter, false);
    }

    /**
     * Coaches are requested with StaffType.COACHES and players with StaffType.PLAYERS.
     */
    private void loadCoachesData(PacerStaffListView pacerStaffListView, PacerCoachesAdapter pacerCoachesAdapter, boolean isFromPull) {
        pacerStaffListView.loadPacerStaff(apiRequest(), StaffType.COACHES, pacerCoachesAdapter, isFromPull);
    }

    private void loadPlayersData(PacerStaffListView pacerStaffListView, PacerPlayersAdapter pacerPlayersAdapter) {
        loadPlayersData(pacerStaffListView,pacerPlayersAdapter, false);
    }

    private void loadPlayersData(PacerStaffListView pacerStaffListView, PacerPlayersAdapter pacerPlayersAdapter, boolean isFromPull) {
        pacerStaffListView.loadPacerStaff(apiRequest(), StaffType.PLAYERS, pacerPlayersAdapter, isFromPull);
    }

    /**
     * Built fresh on each call from the team, year, league and season stored in
     * ToolkitSharedPreference; requireContext throws if the fragment is not attached.
     */
    private PacersApiRequest apiRequest() {
        return new PacersApiRequest(ToolkitSharedPreference.getPacersId(requireContext()),
                ToolkitSharedPreference.getYear(requireContext()),
                ToolkitSharedPreference.getLeagueId(requireContext()),
                ToolkitSharedPreference.getSeasonId(requireContext()));
    }
}
