/*
 * Shows the team's game schedule with ticket links and hands a chosen ticket URL to
 * UtilsFun.buyTicket for purchase. onCreate starts observing a message list from
 * DFEMessagesViewModel and keeps the "no data" text in the noData field. The schedule component's
 * error callback later shows that text in the error view. onViewCreated sets up
 * GameScheduleWithTicketsView with the ids, year and season read from ToolkitSharedPreference,
 * plus a listener. Its two click callbacks each log a buy-ticket analytics event before opening
 * the URL. onResume sends a screen-open analytics event every time the fragment resumes.
 */
package com.vellator.pacers.tickets.gametickets;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.ParentScreenName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.model.GameScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.listener.IGameScheduleWithTicketsListener;
import com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.ui.GameScheduleWithTicketsView;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.deeplink.DFEMessagesViewModel;
import com.vellator.pacers.utils.UtilsFun;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class GameBuyTicketsFragment extends BaseFragment {
    private static final String TAG = "GameBuyTicketsFragment";

    private String noData;
    /**
     * The quoted 'T' and 'Z' are literal characters, so the trailing Z is accurate only because
     * getFormattedDate forces the UTC zone. For example, a game at 19:00 UTC on 5 March 2024
     * formats as "2024-03-05T19:00:00.000Z".
     */
    public final String FORMATTER_YYYY_MM_DDTHH_MM_SS_Z = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    public static GameBuyTicketsFragment newInstance() {

        GameBuyTicketsFragment fragment = new GameBuyTicketsFragment();
        // The arguments bundle is empty but attached, so getArguments() on this instance returns a
        // bundle rather than null.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DFEMessagesViewModel mViewModel = new ViewModelProvider(this).get(DFEMessagesViewModel.class);
        // The observer is bound to this fragment's lifecycle. noData holds the local string
        // resource until the first emission; after that it holds the remote "no_data_found"
        // message, or the local string resource when no messages came back.
        noData = getString(R.string.no_data_found);
        mViewModel.fetchMessages(requireContext()).observe(this, messages -> {
            if (messages.size() > 0) {
                // The message lookup replaces the local fallback only when at least one message
                // arrived. An empty list keeps the string resource.
                noData = mViewModel.getDFEMessageByKey(messages, "no_data_found");
            } else {
                noData = getString(R.string.no_data_found);
            }

        });
        getArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception while wiring the component is logged instead of crashing the fragment, and
        // the layout then stays as inflated.
        try {
            initComponents(view);
        } catch (Exception e) {
            Log.e(TAG, "onViewCreated: ", e);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, not only the first, so coming back from the purchase flow counts as
        // another screen open.
        triggerOpenEvent();
    }

    private void triggerOpenEvent() {
        // track buy tickets screen open event
        HashMap<String, Object> screenOpenEventParams = new HashMap<>();
        // set screen properties
        screenOpenEventParams.put(PropertyName.NAME.toString(), ScreenName.BUY_TICKETS.toString());
        screenOpenEventParams.put(PropertyName.PARENT.toString(), ParentScreenName.TICKETS.toString());
        screenOpenEventParams.put(PropertyName.LINK.toString(), "pacers://screen/ticket/game_tickets");
        screenOpenEventParams.put(PropertyName.TITLE.toString(), "NA");
        screenOpenEventParams.put(PropertyName.TYPE.toString(), "Native");
        // track screen open event
        analyticsManager.trackEvent(EventName.SCREEN_OPEN.toString(), screenOpenEventParams);
    }

    private void initComponents(View view) {

        ErrorView gameScheduleWithTicketsErrorView = view.findViewById(R.id.game_schedule_with_tickets_error_view);

        GameScheduleWithTicketsView gameScheduleWithTicketsView = view.findViewById(R.id.game_schedule_with_tickets_view);

        // The anonymous listener captures both views found above, so its callbacks change them
        // directly. It reads noData only when an error arrives, so it shows whatever the message
        // observer has stored by then.
        gameScheduleWithTicketsView.initComponent(getActivity(), ToolkitSharedPreference.getPacersId(requireContext()), ToolkitSharedPreference.getLeagueId(requireContext()), ToolkitSharedPreference.getYear(requireContext()), ToolkitSharedPreference.getSeasonId(requireContext()), null, new IGameScheduleWithTicketsListener() {
            @Override
            public void onBuyTicketClicked(String buyTicketUrl, DFEScheduleModel dfeScheduleModel, String component) {
                // A null or empty URL makes the click do nothing: no analytics event and no
                // purchase screen.
                if (!TextUtils.isEmpty(buyTicketUrl)) {
                    logBuyTicketAnalytics(dfeScheduleModel, component);
                    openPurchaseSDK(buyTicketUrl);
                }
            }

            @Override
            public void onGameScheduleClicked(DFEScheduleModel dfeScheduleModel, String component) {
                try {
                    // getBuy_ticket_url is preferred, and getBuyTicket is used only when the first
                    // is null or empty. If both are empty, the tap is ignored.
                    String buyTicketUrl = dfeScheduleModel.getBuy_ticket_url();
                    if (TextUtils.isEmpty(buyTicketUrl)) {
                        buyTicketUrl = dfeScheduleModel.getBuyTicket();
                    }
                    if (!TextUtils.isEmpty(buyTicketUrl)) {
                        logBuyTicketAnalytics(dfeScheduleModel, component);
                        openPurchaseSDK(buyTicketUrl);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onGameScheduleClicked: ", e);
                }
            }

            @Override
            public void onGameScheduleSuccess(List<GameScheduleModel> list) {
                try {
                    gameScheduleWithTicketsErrorView.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.e(TAG, "onGameScheduleSuccess: ", e);
                }
            }

            @Override
            public void onGameScheduleError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {

                try {
                    // On error the schedule list is hidden, and the same noData text is passed
                    // both as the error and as the error text of the error view.
                    gameScheduleWithTicketsView.setVisibility(View.GONE);
                    gameScheduleWithTicketsErrorView.setError(noData);
                    gameScheduleWithTicketsErrorView.setErrorText(noData);
                } catch (Exception e) {
                    Log.e(TAG, "onGameScheduleError: ", e);
                }
            }
        });
    }

    private void openPurchaseSDK(String buyTicketUrl) {
        try {
            // Failures while launching the purchase are logged here, so they never propagate into
            // the click callbacks.
            UtilsFun.buyTicket(getActivity(), buyTicketUrl);
        } catch (Exception e) {
            Log.e(TAG, "openPurchaseSDK: ", e);
        }
    }

    private void logBuyTicketAnalytics(DFEScheduleModel dfeScheduleModel, String component) {
        // buy ticket event params
        try {
            HashMap<String, Object> eventParams = new HashMap<>();
            // The event carries the game code, the game date as a UTC string ("" when the model
            // has no date), and the component name as the title.
            eventParams.put(PropertyName.GAME_CODE.toString(), dfeScheduleModel.getGamecode());
            Date date = dfeScheduleModel.getgameISODate();
            String formattedDate = getFormattedDate(date, FORMATTER_YYYY_MM_DDTHH_MM_SS_Z);
            eventParams.put(PropertyName.DATE.toString(), formattedDate);
            eventParams.put(PropertyName.TITLE.toString(), component);
            // buy ticket event
            analyticsManager.trackEvent(EventName.BUY_TICKETS_FROM_TICKETS.toString(), eventParams);
        } catch (Exception e) {
            // Any failure while building or sending the event is swallowed. Both callers call
            // openPurchaseSDK afterwards, so the purchase still opens.
            e.printStackTrace();
        }

    }

    // formats the date in UTC, empty string when no date
    public String getFormattedDate(Date date, String pattern) {
        // Starting from "" means a null date and a formatting failure both return an empty string,
        // never null.
        String formatted = "";
        if (date != null) {
            try {
                // Locale.US keeps digits and separators independent of the device locale. A new
                // formatter is built per call, so no formatter state is shared between calls.
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                formatted = format.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return formatted;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_game_buy_tickets;
    }

}
