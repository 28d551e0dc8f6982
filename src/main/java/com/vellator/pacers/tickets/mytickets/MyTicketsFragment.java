/*
 * Hosts the MyTicketView component and initializes it with the best user name and id available.
 * When the view is created, initViews finds the component, initializes it through
 * hitFortressProfileCall using the stored "TM_ID", registers the listener and requests card
 * details. Names come first from the User session. Failing that, they come from the cached
 * TM_FNAME/TM_LNAME preferences, and failing those, from TicketController member info, which is
 * then written back to the preferences. onResume repeats the initialization when the static
 * TicketMainFragment.updateMyTicket flag is set, clearing the flag first.
 */
package com.vellator.pacers.tickets.mytickets;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.vellator.dfe.pacerstoolkit.components.myticket.fortress.ResultCallback;
import com.vellator.dfe.pacerstoolkit.components.myticket.listener.MyTicketsListener;
import com.vellator.dfe.pacerstoolkit.components.myticket.ui.MyTicketView;
import com.vellator.dfe.pacerstoolkit.session.User;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;
import com.vellator.ignite.microsdk.component.ticketcontroller.TicketController;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.tickets.TicketMainFragment;
import com.vellator.pacers.utils.AppSettings;
import com.ticketmaster.authenticationsdk.TMMemberInfo;

import java.util.List;

import timber.log.Timber;

public class MyTicketsFragment extends BaseFragment {
    private static final String TAG = "MyTicketsFragment";
    /**
     * Assigned only in initViews when a view exists. Every later method dereferences it, so they
     * must run after onViewCreated.
     */
    private MyTicketView myTicketView;

    /**
     * fName and lName are filled from preferences or member info inside hitFortressProfileCall,
     * then read by initMyTicketView.
     */
    private String fName;
    private String lName;
    private String accId;
    public static MyTicketsFragment newInstance() {
        return new MyTicketsFragment();
    }
    public static MyTicketsFragment newInstance(Bundle bundle) {

        return new MyTicketsFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_my_tickets;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (TicketMainFragment.updateMyTicket) {
            // The flag is cleared before reloading, so one request causes exactly one refresh.
            TicketMainFragment.updateMyTicket = false;
            updateProfileComponent();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initCallBacks();
    }

    private void initViews() {
        View view = getView();
        // With no view, nothing is initialized and myTicketView stays null.
        if (view != null) {
            myTicketView = view.findViewById(R.id.my_ticket_view_ticket);

            // To initialize MyTickets component
            hitFortressProfileCall(AppSettings.getStringPref("TM_ID"));

            initMyTicketCallback();

            callUserCardDetails();
        }
    }

    private void callUserCardDetails() {
        // Skipped when no TM_ID is stored. The callback only logs the boolean result, and the
        // returned list is not used.
        if(!TextUtils.isEmpty(AppSettings.getStringPref("TM_ID"))) {
            ApiManager.getInstance(getActivity())
                    .getUserCardDetails(mContext, AppSettings.getStringPref("TM_ID"), PacersApplication.deviceId, new ResultCallback() {
                        @Override
                        public void onComplete(List<?> list, boolean b) {
                            Timber.e("onComplete: " + b);
                        }
                    });
        }
    }

    private void initMyTicketComponentWithFortress(String firstname, String lastName, String name, String id) {

        myTicketView.initComponent(mContext, firstname, lastName, name, id);
    }

    private void hitFortressProfileCall(String id) {
        final User user = User.getInstance(mContext);
        String firstName = user.getFirstName();
        String lastName = user.getLastName();
        String userId = user.getUserId();
        // If any one of the three session values is empty, the whole fallback path is taken
        // instead of the session user.
        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName) || TextUtils.isEmpty(userId)) {
            fName = AppSettings.getStringPref("TM_FNAME");
            lName = AppSettings.getStringPref("TM_LNAME");

            // Member info is consulted only when both cached names are empty. If only one is
            // cached, the view is initialized with the other empty.
            if(TextUtils.isEmpty(fName) && TextUtils.isEmpty(lName) ) {
                TMMemberInfo mem = TicketController.Companion.getMemberInfo(mContext);
                // When member info or its archtics member is null, the component is not
                // initialized on this pass.
                if (mem != null && mem.getArchticsMember() != null) {
                    fName = mem.getArchticsMember().getFirstName();
                    lName = mem.getArchticsMember().getLastName();
                    AppSettings.setStringPref("TM_FNAME", fName);
                    AppSettings.setStringPref("TM_LNAME", lName);

                    initMyTicketView(id);

                }
            } else {
                initMyTicketView(id);
            }
        } else {
            Timber.e("hitFortressProfileCall: Calling fortress api");
            // The session path uses the context overload of initComponent, with the literal
            // "Account ID" as the name argument and the session user id as the id.
            initMyTicketComponentWithFortress(firstName, lastName, "Account ID", userId);
        }
    }

    private void initMyTicketView(String id) {
        // Uses the cached name fields together with the passed TM_ID and the application's device
        // id.
        myTicketView.initComponent(fName, lName, id, PacersApplication.deviceId);
    }

    private void initMyTicketCallback() {
        myTicketView.setMyTicketsListener(new MyTicketsListener() {
            @Override
            public void myTicketCardClickListener() {
            }

            @Override
            public void goToTicketsClickListener() {
                trackAnalytics();
                RouterManager.openScreen(requireContext(), "pacers://screen/ticket", null, 0);
            }

            @Override
            public void onGetFortressUserProfile(com.vellator.dfe.pacerstoolkit.components.myticket.fortress.User user) {
                Log.e(TAG, "onGetFortressUserProfile: " + user);
                if (user != null) {
                    // The profile is saved to FORTRESS_ preferences first. The component is then
                    // initialized from the values read back, so it receives exactly what was
                    // stored.
                    AppSettings.setStringPref("FORTRESS_FNAME", user.getFirstName());
                    AppSettings.setStringPref("FORTRESS_LNAME", user.getLastName());
                    AppSettings.setStringPref("FORTRESS_UID", user.getDisplayId());
                    initMyTicketComponentWithFortress(AppSettings.getStringPref("FORTRESS_FNAME"), AppSettings.getStringPref("FORTRESS_LNAME"), "Account ID", AppSettings.getStringPref("FORTRESS_UID"));
                }
            }
        });
    }

    private void trackAnalytics() {

    }

    private void updateProfileComponent() {
        hitFortressProfileCall(AppSettings.getStringPref("TM_ID"));
    }

    private void initCallBacks() {

    }
}
