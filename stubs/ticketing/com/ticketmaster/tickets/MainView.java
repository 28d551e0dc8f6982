/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ticketmaster.authenticationsdk.AuthToken;
import com.ticketmaster.authenticationsdk.TMMemberInfo;
import com.ticketmaster.tickets.event_tickets.TicketsSDKModule;
import com.ticketmaster.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.ticketmaster.tickets.login.TMLoginApi;
import com.ticketmaster.tickets.login.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's sign-in and tickets view, in plain Android views: an email and password form while
 * signed out; once signed in, the member's orders (event, date, seats, and under each the modules
 * the app's TicketsModuleDelegate gives) and a sign-out button.
 */
public class MainView extends Fragment implements TMLoginApi.LoginListener {

    private static final String ARG_DISPLAY_NAME = "display_name";

    private TicketsModuleDelegate mDelegate;
    private View mForm;
    private EditText mEmail;
    private EditText mPassword;
    private TextView mFormError;
    private View mTickets;
    private TextView mGreeting;
    private LinearLayout mOrders;

    /** @param displayName the app's name, shown above the form */
    public static MainView newInstance(String displayName) {
        MainView view = new MainView();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_DISPLAY_NAME, displayName);
        view.setArguments(arguments);
        return view;
    }

    public void setModuleDelegate(TicketsModuleDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        mEmail = new EditText(context);
        mEmail.setHint("Email");
        mEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mPassword = new EditText(context);
        mPassword.setHint("Password");
        mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mFormError = text(context, "The sign-in failed: check the email and password.");
        mFormError.setTextColor(Color.RED);
        mForm = column(context, mEmail, mPassword, button(context, "Sign in", v -> {
            mFormError.setVisibility(View.GONE);
            TMLoginApi.getInstance(context).login(mEmail.getText().toString().trim(), mPassword.getText().toString());
        }), mFormError);

        mGreeting = text(context, "");
        mOrders = column(context);
        mTickets = column(context, mGreeting, mOrders,
                button(context, "Sign out", v -> TMLoginApi.getInstance(context).logout()));

        TextView title = text(context, requireArguments().getString(ARG_DISPLAY_NAME));
        title.setTextSize(20);
        ScrollView page = new ScrollView(context);
        page.addView(column(context, title, mForm, mTickets));
        return page;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        TMLoginApi.getInstance(requireContext()).addLoginListener(this);
        showSession();
    }

    @Override
    public void onDestroyView() {
        TMLoginApi.getInstance(requireContext()).removeLoginListener(this);
        super.onDestroyView();
    }

    @Override
    public void onLoginSuccess(TMLoginApi.BackendName source, TMMemberInfo memberInfo, AuthToken token) {
        showSession();
    }

    @Override
    public void onLoginFailure() {
        mFormError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLogout() {
        showSession();
    }

    /** Shows the form, or the member's orders while a session is stored. */
    private void showSession() {
        UserInfoManager users = UserInfoManager.getInstance(requireContext());
        boolean signedIn = users.isSignedIn();
        mForm.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        mFormError.setVisibility(View.GONE);
        mTickets.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        mOrders.removeAllViews();
        if (!signedIn) {
            return;
        }
        TMMemberInfo memberInfo = users.getTMMemberInfo();
        TMMemberInfo.ArchticsMember member = memberInfo == null ? null : memberInfo.getArchticsMember();
        mGreeting.setText(member == null ? "Signed in" : "Signed in as " + member.getFirstName() + " " + member.getLastName());
        TMLoginApi.getInstance(requireContext()).fetchOrders(new TMLoginApi.OrdersListener() {
            @Override
            public void onOrders(List<EventTicket> orders) {
                if (getView() != null) {
                    showOrders(orders);
                }
            }

            @Override
            public void onError(int errorCode, String errorData) {
                if (getView() != null) {
                    mOrders.addView(text(requireContext(), "Your orders could not be loaded (" + errorCode + ")."));
                }
            }
        });
    }

    private void showOrders(List<EventTicket> orders) {
        Context context = requireContext();
        mOrders.removeAllViews();
        if (orders.isEmpty()) {
            mOrders.addView(text(context, "You have no orders."));
        }
        for (EventTicket order : orders) {
            LinearLayout modules = column(context);
            mOrders.addView(column(context, text(context, order.mEventName + " · " + order.mEventDate),
                    text(context, order.mSeats == null ? "" : String.join("\n", order.mSeats)), modules));
            if (mDelegate == null) {
                continue;
            }
            EventOrders eventOrders = eventOrders(orders, order.mEventId);
            mDelegate.getCustomModulesLiveData(new TicketsModuleDelegate.Order(order)).observe(getViewLifecycleOwner(), list -> {
                modules.removeAllViews();
                for (TicketsSDKModule module : list) {
                    modules.addView(button(context, module.getTitle(), v -> module.onPressed(context, mDelegate, eventOrders)));
                }
            });
        }
    }

    private static EventOrders eventOrders(List<EventTicket> orders, String eventId) {
        List<String> orderIds = new ArrayList<>();
        String eventName = null;
        for (EventTicket order : orders) {
            if (eventId != null && eventId.equals(order.mEventId)) {
                orderIds.add(order.mOrderId);
                eventName = order.mEventName;
            }
        }
        return new EventOrders(eventId, eventName, orderIds);
    }

    private static LinearLayout column(Context context, View... children) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(16, 16, 16, 16);
        for (View child : children) {
            column.addView(child);
        }
        return column;
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }

    private static Button button(Context context, String text, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }
}
