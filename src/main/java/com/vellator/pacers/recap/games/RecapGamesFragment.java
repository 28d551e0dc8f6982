/*
 * Shows the toolkit schedule component for the season recap: the team id and season id are the
 * stored ones, while the league and year come from the recap settings, and the request type is
 * NetworkElseDatabase. The interactor routes the taps. A ticket url goes to the ticket flow and a
 * game opens the game screen through the router, while reminders and calendar dismissal do
 * nothing. Component events are forwarded to the fragment's analytics manager.
 */
package com.vellator.pacers.recap.games;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.analytics.ParentScreenName;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.interactor.IGameScheduleInteractor;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.ui.GameScheduleView;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.utils.UtilsFun;

/**
 * The team's games of the recapped season; a game opens the game screen.
 */
public class RecapGamesFragment extends BaseFragment {

    public static RecapGamesFragment newInstance() {
        return new RecapGamesFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_recap_games;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GameScheduleView gameScheduleView = view.findViewById(R.id.recap_game_schedule_view);
        gameScheduleView.initComponent(mContext, ToolkitSharedPreference.getPacersId(mContext),
                ToolkitSharedPreference.getSeasonRecapLeagueId(mContext), ToolkitSharedPreference.getSeasonRecapYear(mContext),
                ToolkitSharedPreference.getSeasonId(mContext), new IGameScheduleInteractor() {
                    @Override
                    public void onNotificationClicked(DFEScheduleModel dfeScheduleModel) {
                        // The recapped games are played, so there is nothing to be reminded of.
                    }

                    @Override
                    public void onBuyTicketClicked(String ticketUrl, DFEScheduleModel dfeScheduleModel) {
                        // Null or empty ticket urls are ignored, so buyTicket is only called with
                        // a url.
                        if (!TextUtils.isEmpty(ticketUrl)) {
                            UtilsFun.buyTicket(getActivity(), ticketUrl);
                        }
                    }

                    @Override
                    public void onGameScheduleClicked(DFEScheduleModel dfeScheduleModel) {
                        // A null model is ignored rather than opening the game screen without
                        // data.
                        if (dfeScheduleModel != null) {
                            Bundle bundle = new Bundle();
                            // The game screen gets the whole model as Gson JSON, along with its
                            // game id and RECAP as the screen it came from.
                            bundle.putString("dfeScheduleModel", new Gson().toJson(dfeScheduleModel));
                            bundle.putString("gameId", dfeScheduleModel.getGameid());
                            bundle.putString("FROM_SCREEN", ParentScreenName.RECAP.toString());
                            RouterManager.openScreen(getActivity(), "pacers://screen/game", bundle, 0);
                        }
                    }

                    @Override
                    public void onGameScheduleCalendarDismissed() {
                    }
                }, RequestType.NetworkElseDatabase);
        // Event names are passed to trackEvent as their toString form, together with the
        // properties unchanged.
        gameScheduleView.initAnalytics((eventName, properties) -> analyticsManager.trackEvent(eventName.toString(), properties));
    }
}
