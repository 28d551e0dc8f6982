/*
 * Shows league standings for a league, year and season taken from deep link query parameters, with
 * each value falling back to the one stored in ToolkitSharedPreference. onCreate resolves those
 * three values. onViewCreated passes them to the StandingView, forwards its analytics events to
 * the fragment's analytics manager, shows the error view and hides the standings when loading
 * fails, and maps scroll direction to sliding the bottom bar when the host is MainActivity.
 * onResume records a screen-open event when a source screen was passed.
 */
package com.vellator.pacers.team.standings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.IAnalyticsCallback;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.standings.interactor.IStandingScrollUpAndDownInteractor;
import com.vellator.dfe.pacerstoolkit.components.standings.ui.StandingView;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.pacers.MainActivity;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.utils.UtilsFun;

import java.util.HashMap;

public class TeamStandingsFragment extends BaseFragment {

    private static final String TAG = "TeamStandingsFragment";
    /**
     * Stays null unless the arguments contain HAS_DEEP_LINK_PARAMS, and then the stored
     * preferences supply all three values.
     */
    HashMap<String, Object> params = null;
    private String mFrom;
    private StandingView standingView;
    private String league_id,season_id;
    /**
     * Any value at or below zero after parsing is replaced with the stored year.
     */
    private int year=0;

    public TeamStandingsFragment() {
    }

    public static TeamStandingsFragment newInstance(){
        return new TeamStandingsFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_team_standings;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("HAS_DEEP_LINK_PARAMS")) {
                String mDeeplink = args.getString("DEEP_LINK_URL");
                params = UtilsFun.getQueryParamHashMap(mDeeplink);
            }
            mFrom = getArguments().getString("FROM_SCREEN");
        }

        // Each parameter falls back on its own: with {league_id:"", year:"abc"} the league comes
        // from preferences, "abc" fails to parse, so year becomes 0 and then the stored year, and
        // a missing season_id also comes from preferences.
        if (params != null) {
            // The cast requires the map to hold String values under these keys.
            league_id = (String) params.get("league_id");
            if (TextUtils.isEmpty(league_id)) {
                league_id = ToolkitSharedPreference.getLeagueId(requireContext());
            }
            if(params.containsKey("year")) {
                String yearStr = (String) params.get("year");
                // TextUtils.isEmpty already returns true for null, so the extra null check adds
                // nothing.
                if (!TextUtils.isEmpty(yearStr) && yearStr != null) {
                    try {
                        year = Integer.parseInt(yearStr);
                    } catch (NumberFormatException e) {
                        year = 0;
                    }
                }
            }
            // Covers a missing, unparsable, zero or negative year.
            if (year <= 0 ){
              year = ToolkitSharedPreference.getYear(requireContext());
            }
            season_id = (String) params.get("season_id");
            if (TextUtils.isEmpty(season_id)) {
                season_id = ToolkitSharedPreference.getSeasonId(requireContext());
            }
        } else {
            league_id = ToolkitSharedPreference.getLeagueId(requireContext());
            year = ToolkitSharedPreference.getYear(requireContext());
            season_id = ToolkitSharedPreference.getSeasonId(requireContext());
        }
    }

    private void triggerEvent() {
        if(!TextUtils.isEmpty(mFrom)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(PropertyName.NAME.toString(), ScreenName.STANDINGS.toString());
            map.put(PropertyName.PARENT.toString(), mFrom);
            map.put(PropertyName.LINK.toString(), "pacers://screen/team/standings");
            map.put(PropertyName.TITLE.toString(), "NA");
            map.put(PropertyName.TYPE.toString(), "Native");

            analyticsManager.trackEvent(EventName.SCREEN_OPEN.toString(), map);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        triggerEvent();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initComponents();
    }

    private void initComponents() {
        // getView is non-null here because this runs from onViewCreated.
        standingView = getView().findViewById(R.id.team_standing_view);
        standingView.initAnalytics(new IAnalyticsCallback() {
            @Override
            public void onEventReceived(EventName name, HashMap<String, Object> properties) {
                analyticsManager.trackEvent(name.toString(), properties);
            }
        });
        final ErrorView standing_error_view = getView().findViewById(R.id.standing_error_view);
        // The league, year and season resolved in onCreate are used for the load.
        standingView.initComponent(requireContext(),league_id, year, season_id, null);
        standingView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object data) {
                standing_error_view.setVisibility(View.GONE);
            }

            @Override
            public void onComponentLoadError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                showErrorView(error, standing_error_view);
                standingView.setVisibility(View.GONE);
            }
        });

        standing_error_view.setRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
            }
        });

        onScrollListener();
    }

    private void onScrollListener() {
        // onScrollUp calls onSlidDown and onScrollDown calls onSlidUp.
        standingView.setStandingScrollUpAndDownInteractor(new IStandingScrollUpAndDownInteractor() {
            @Override
            public void onScrollUp() {
                onSlidDown();
            }

            @Override
            public void onScrollDown() {
                onSlidUp();
            }
        });
    }

    /**
     * Slides the bottom navigation bar down.
     */
    private void onSlidDown() {
        // Does nothing when the fragment is detached or hosted by an activity other than
        // MainActivity.
        if (getMainActivity() != null) {
            getMainActivity().slideDownForBottomBarScrollToHide();
        }
    }

    /**
     * Slides the bottom navigation bar up.
     */
    private void onSlidUp() {
        if (getMainActivity() != null) {
            getMainActivity().slideUpForBottomBarScrollToHide();
        }
    }

    /**
     * Returns false while detached, when getActivity returns null.
     */
    private boolean isMainActivity() {
        boolean isMainActivity = false;
        if (getActivity() != null) {
            isMainActivity = getActivity() instanceof MainActivity;
        }
        return isMainActivity;
    }

    /**
     * Returns null unless isMainActivity confirms the type, so callers check for null instead of
     * risking a ClassCastException.
     */
    private MainActivity getMainActivity() {
        MainActivity mainActivity = null;
        if (isMainActivity()) {
            mainActivity = (MainActivity) getActivity();
        }
        return mainActivity;
    }
}
