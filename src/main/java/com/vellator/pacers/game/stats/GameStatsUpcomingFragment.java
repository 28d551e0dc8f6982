/*
 * Shows preview stats for one team ahead of a game, driven by the arguments that newInstance
 * packs. onViewCreated reads the team id, game id and ticket URL. It then sets up a match preview,
 * a ticket panel, and season-average, team-leader and advanced stats grids, giving each this
 * fragment as provider before its load call. Season, league and year for every request come from
 * ToolkitSharedPreference. Ticket taps open a purchase flow, and leader taps open a player bio
 * only for the stored Pacers team.
 */
package com.vellator.pacers.game.stats;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.preview.GameTicketView;
import com.vellator.dfe.pacerstoolkit.components.preview.ITicketListener;
import com.vellator.dfe.pacerstoolkit.components.preview.PreviewMatchView;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.LeadsStatsGridView;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.StatsGridView;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.adapter.PacersSeasonAdvanceStatsAdapter;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.adapter.PacersSeasonAverageStatsAdapter;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.adapter.PacersTeamLeadsStatsAdapter;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.dfe.pacerstoolkit.utils.Utils;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.utils.UtilsFun;

import java.util.HashMap;

/**
 * Stats screen for an upcoming game.
 */
public class GameStatsUpcomingFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance and onViewCreated; both sides must use the same strings.
     */
    private static final String TEAM_ID_KEY = "team_id_key";
    private static final String GAME_ID_KEY = "game_id_key";
    private static final String IS_OPPONENT_KEY = "is_opponent_key";
    private static final String TICKET_URL_KEY = "ticket_url_key";

    private PreviewMatchView mPreviewMatchView;
    private GameTicketView mGameTicketView;

    private StatsGridView averageStatsGrid;
    private StatsGridView advancedStatsGrid;
    private LeadsStatsGridView leadsStatsGridView;

    private String mTeamId;
    private String mGameId;
    private String ticketUrl;

    public GameStatsUpcomingFragment() {
    }

    /**
     * The opponent flag is stored along with the ids; the ticket URL may be empty, which leaves
     * the ticket view's layout visibility unchanged.
     */
    public static GameStatsUpcomingFragment newInstance(String teamId, String gameId, String ticketURL, boolean isOpponent) {
        GameStatsUpcomingFragment fragment = new GameStatsUpcomingFragment();
        Bundle args = new Bundle();
        args.putString(TEAM_ID_KEY, teamId);
        args.putString(GAME_ID_KEY, gameId);
        args.putBoolean(IS_OPPONENT_KEY, isOpponent);
        args.putString(TICKET_URL_KEY, ticketURL);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing keys fall back to empty strings, so later comparisons run on non-null values;
        // getArguments itself must be set, as newInstance does.
        mTeamId = getArguments().getString(TEAM_ID_KEY, "");
        mGameId = getArguments().getString(GAME_ID_KEY, "");
        ticketUrl = getArguments().getString(TICKET_URL_KEY, "");
        RequestType policy = getArguments().getBoolean(IS_OPPONENT_KEY, false) ? RequestType.DatabaseElseNetwork : RequestType.Network;

        mPreviewMatchView = view.findViewById(R.id.game_preview_match);
        mGameTicketView = view.findViewById(R.id.game_ticket_view);
        averageStatsGrid = view.findViewById(R.id.average_stats_grid);
        advancedStatsGrid = view.findViewById(R.id.advanced_stats_grid);
        leadsStatsGridView = view.findViewById(R.id.lead_stats_view);

        // Only a non-empty URL makes the ticket view visible, though its ticket data is still
        // requested below either way.
        if (!TextUtils.isEmpty(ticketUrl)) {
            mGameTicketView.setVisibility(View.VISIBLE);
        }

        mPreviewMatchView.initProviders(GameStatsUpcomingFragment.this);
        // A team id other than the stored Pacers id, compared ignoring case, loads the opponent
        // preview, and otherwise the team's own preview. Both calls take season, league and year
        // in that order and use RequestType.NetworkElseDatabase.
        if (!mTeamId.equalsIgnoreCase(ToolkitSharedPreference.getPacersId(mContext))) {
            mPreviewMatchView.loadOpponentPreviewGames(mTeamId, ToolkitSharedPreference.getSeasonId(getContext()),
                    ToolkitSharedPreference.getLeagueId(getContext()), ToolkitSharedPreference.getYear(getContext()), RequestType.NetworkElseDatabase);
        } else {
            mPreviewMatchView.loadPreviewGames(mTeamId, ToolkitSharedPreference.getSeasonId(getContext()),
                    ToolkitSharedPreference.getLeagueId(getContext()), ToolkitSharedPreference.getYear(getContext()), RequestType.NetworkElseDatabase);
        }

        mGameTicketView.initProviders(GameStatsUpcomingFragment.this);
        mGameTicketView.loadGameTicketData(mGameId,
                ToolkitSharedPreference.getLeagueId(getContext()),
                ToolkitSharedPreference.getSeasonId(getContext()),
                ToolkitSharedPreference.getYear(getContext()));
        mGameTicketView.setTicketListener(new ITicketListener() {
            @Override
            public void loadTicket(String url) {
                // Only a URL that passes nullCheckString opens the purchase flow; any other value
                // is ignored.
                if (Utils.getInstance().nullCheckString(url)) {
                    openPurchaseSDK(url);
                }
            }

            @Override
            public void loadInfo() {

            }
        });

        // Stats requests pass team, year, league and season in that order, unlike the preview
        // calls above.
        averageStatsGrid.initProviders(this);
        averageStatsGrid.setStatsAdapter(new PacersSeasonAverageStatsAdapter());
        averageStatsGrid.loadSeasonAverageStats(new PacersApiRequest(mTeamId,
                ToolkitSharedPreference.getYear(getContext()),
                ToolkitSharedPreference.getLeagueId(getContext()),
                ToolkitSharedPreference.getSeasonId(getContext())));

        leadsStatsGridView.initProviders(this);
        PacersTeamLeadsStatsAdapter pacersTeamLeadsStatsAdapter = new PacersTeamLeadsStatsAdapter(playerClickId ->
                new HashMap<>().put(PropertyName.TITLE.toString(), playerClickId));
        leadsStatsGridView.setStatsAdapter(pacersTeamLeadsStatsAdapter);
        // Player taps are handled only for the stored Pacers team, and other teams' leaders get no
        // listener. A tap routes to the player bio screen with the id under "pid", and an empty id
        // is ignored.
        if (mTeamId.equals(ToolkitSharedPreference.getPacersId(getContext()))) {
            leadsStatsGridView.setPlayerListener((playerId, playerClickId) -> {
                if (!TextUtils.isEmpty(playerId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pid", playerId);
                    RouterManager.openScreen(getActivity(), "pacers://screen/team/roster/player/bio", bundle, 0);
                }
            });
        }

        leadsStatsGridView.loadLeadsStats(new PacersApiRequest(mTeamId,
                ToolkitSharedPreference.getYear(mContext),
                ToolkitSharedPreference.getLeagueId(mContext),
                ToolkitSharedPreference.getSeasonId(mContext)));

        advancedStatsGrid.initProviders(this);
        advancedStatsGrid.setStatsAdapter(new PacersSeasonAdvanceStatsAdapter());
        advancedStatsGrid.loadAdvancedTeamStats(new PacersApiRequest(mTeamId,
                ToolkitSharedPreference.getYear(getContext()),
                ToolkitSharedPreference.getLeagueId(getContext()),
                ToolkitSharedPreference.getSeasonId(getContext())));

        // A load error swaps in the team-leader error state; success needs nothing more here.
        leadsStatsGridView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object response) {

            }

            @Override
            public void onComponentLoadError(Error error) {
                leadsStatsGridView.showTeamLeaderErrorData();
            }
        });
    }

    /**
     * Hands the current activity and the URL to UtilsFun.buyTicket.
     */
    private void openPurchaseSDK(String url) {
        UtilsFun.buyTicket(getActivity(), url);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_game_stats_upcoming;
    }
}
