/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets.login;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ticketmaster.authenticationsdk.AuthToken;
import com.ticketmaster.authenticationsdk.TMMemberInfo;
import com.ticketmaster.tickets.TmxGlobalConstants;
import com.ticketmaster.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.ticketmaster.tickets.eventanalytic.TmxProxyAnalyticsApi;
import com.ticketmaster.tickets.network.TmxNetworkRequestListener;
import com.ticketmaster.tickets.network.TmxNetworkResponseErrorListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Signs the member in and out at the ticketing service and reads the member's orders. Sign-in POSTs
 * {"email","password"} to {@code <base>tickets/v1/sign_in} and stores the answer's "tokens" (one per
 * backend account) and "member" (UserInfoManager); orders are GET {@code <base>tickets/v1/orders} with the access token. Listeners hear
 * of each sign-in, failed sign-in and sign-out on the main thread (sign-out on the caller's).
 */
public class TMLoginApi {

    public enum BackendName {
        HOST,
        ARCHTICS
    }

    public interface LoginListener {
        void onLoginSuccess(BackendName source, TMMemberInfo memberInfo, AuthToken token);

        void onLoginFailure();

        void onLogout();
    }

    public interface OrdersListener extends TmxNetworkRequestListener {
        void onOrders(List<TmxEventTicketsResponseBody.EventTicket> orders);
    }

    private static TMLoginApi sInstance;

    private final Context mContext;
    private final RequestQueue mQueue;
    private final List<LoginListener> mListeners = new ArrayList<>();
    private String mConsumerKey = "";

    private TMLoginApi(Context context) {
        mContext = context;
        mQueue = Volley.newRequestQueue(context);
        TmxGlobalConstants.TMX_BASE_URL = baseUrl(context);
    }

    /** The SDK of the app the context belongs to; the first call reads the service's address. */
    public static synchronized TMLoginApi getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new TMLoginApi(app);
        }
        return sInstance;
    }

    private static String baseUrl(Context context) {
        String url = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            url = info.metaData == null ? null : info.metaData.getString(TmxGlobalConstants.BASE_URL_SETTING);
        } catch (PackageManager.NameNotFoundException e) {
            // Left null: reported below.
        }
        if (url == null) {
            throw new IllegalStateException("the app's manifest sets no " + TmxGlobalConstants.BASE_URL_SETTING + " meta-data");
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** The app's key at the service, sent with every request. */
    public void setConsumerKey(String consumerKey) {
        mConsumerKey = consumerKey == null ? "" : consumerKey;
    }

    public synchronized void addLoginListener(LoginListener listener) {
        mListeners.add(listener);
    }

    public synchronized void removeLoginListener(LoginListener listener) {
        mListeners.remove(listener);
    }

    public void login(String email, String password) {
        JSONObject credentials = new JSONObject();
        try {
            credentials.put("email", email).put("password", password);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        mQueue.add(new JsonObjectRequest(Request.Method.POST, url("sign_in"), credentials, this::onSignedIn,
                new TmxNetworkResponseErrorListener((code, data) -> onLoginFailed())) {
            @Override
            public Map<String, String> getHeaders() {
                return headers(null);
            }
        });
    }

    private void onSignedIn(JSONObject answer) {
        UserInfoManager users = UserInfoManager.getInstance(mContext);
        Map<BackendName, AuthToken> tokens;
        try {
            tokens = users.saveSession(answer.getJSONObject("tokens"), answer.getJSONObject("member").toString());
        } catch (JSONException | IOException e) {
            onLoginFailed();
            return;
        }
        BackendName source = tokens.containsKey(BackendName.HOST) ? BackendName.HOST : BackendName.ARCHTICS;
        TMMemberInfo memberInfo = users.getTMMemberInfo();
        TmxProxyAnalyticsApi.getInstance(mContext).track(TmxProxyAnalyticsApi.ACTION_LOGIN, null);
        for (LoginListener listener : listeners()) {
            listener.onLoginSuccess(source, memberInfo, tokens.get(source));
        }
    }

    private void onLoginFailed() {
        TmxProxyAnalyticsApi.getInstance(mContext).track(TmxProxyAnalyticsApi.ACTION_LOGIN_FAILURE, null);
        for (LoginListener listener : listeners()) {
            listener.onLoginFailure();
        }
    }

    /** Forgets the stored session and tells the listeners. */
    public void logout() {
        UserInfoManager.getInstance(mContext).clear();
        TmxProxyAnalyticsApi.getInstance(mContext).track(TmxProxyAnalyticsApi.ACTION_LOGOUT, null);
        for (LoginListener listener : listeners()) {
            listener.onLogout();
        }
    }

    /** Reads the signed-in member's orders; a failed request or an unreadable answer goes to onError. */
    public void fetchOrders(OrdersListener listener) {
        String token = UserInfoManager.getInstance(mContext).getAccessToken();
        mQueue.add(new StringRequest(Request.Method.GET, url("orders"), answer -> {
            TmxEventTicketsResponseBody body;
            try {
                body = new Gson().fromJson(answer, TmxEventTicketsResponseBody.class);
            } catch (JsonParseException e) {
                body = null;
            }
            if (body == null || body.mEventTickets == null) {
                listener.onError(TmxNetworkResponseErrorListener.ERROR_EMPTY, answer);
            } else {
                listener.onOrders(body.mEventTickets);
            }
        }, new TmxNetworkResponseErrorListener(listener)) {
            @Override
            public Map<String, String> getHeaders() {
                return headers(token);
            }
        });
    }

    /** Queues another request of the SDK's (with {@link #headers} for its headers). */
    public void send(Request<?> request) {
        mQueue.add(request);
    }

    /** The headers of a request: the app's key, and the access token when there is one. */
    public Map<String, String> headers(String accessToken) {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Api-Key", mConsumerKey);
        if (accessToken != null) {
            headers.put("Authorization", "Bearer " + accessToken);
        }
        return headers;
    }

    /** Cancels the queued requests tagged with {@code tag}. */
    public void cancelAll(Object tag) {
        mQueue.cancelAll(tag);
    }

    private static String url(String path) {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/" + path;
    }

    private synchronized List<LoginListener> listeners() {
        return new ArrayList<>(mListeners);
    }
}
