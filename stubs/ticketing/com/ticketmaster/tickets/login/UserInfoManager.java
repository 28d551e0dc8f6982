/*
 * A stand-in for the ticketing SDK (com.ticketmaster), written for this project; it is NOT the vendor's code.
 */
package com.ticketmaster.tickets.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ticketmaster.authenticationsdk.AuthToken;
import com.ticketmaster.authenticationsdk.TMMemberInfo;
import com.google.gson.Gson;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import org.json.JSONObject;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * The signed-in member's session, kept in the app's preferences: for each backend account the
 * sign-in gave a token for ("host", "archtics"), its access token, refresh token and expiry
 * (milliseconds since the epoch) under {@code <backend>_access_token}, {@code <backend>_referesh_token}
 * and {@code <backend>_access_token_expiration}, the Archtics member id, and the member's accounts as
 * the sign-in answer gave them. A session holds while one account's access token is set and unexpired.
 */
public class UserInfoManager {

    private static final String PREFERENCES = "authorization_tokens_shared_preferences_file";
    private static final String MEMBER = "member";
    private static final Moshi MOSHI = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();

    private final SharedPreferences mPreferences;

    private UserInfoManager(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** A view of the session stored for the app; it keeps no state of its own. */
    public static UserInfoManager getInstance(Context context) {
        return new UserInfoManager(context.getApplicationContext());
    }

    private static String key(TMLoginApi.BackendName backend) {
        return backend.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Replaces the session with a sign-in's: its tokens by backend ("host", "archtics") and the member's
     * accounts (a TMMemberInfo object).
     *
     * @return the tokens by backend
     * @throws IOException when the answer is not what a sign-in answers
     */
    Map<TMLoginApi.BackendName, AuthToken> saveSession(JSONObject tokens, String memberJson) throws IOException {
        Map<TMLoginApi.BackendName, AuthToken> saved = new EnumMap<>(TMLoginApi.BackendName.class);
        SharedPreferences.Editor editor = mPreferences.edit().clear();
        try {
            MOSHI.adapter(TMMemberInfo.class).fromJson(memberJson);
            for (TMLoginApi.BackendName backend : TMLoginApi.BackendName.values()) {
                JSONObject json = tokens.optJSONObject(key(backend));
                if (json == null) {
                    continue;
                }
                AuthToken token = MOSHI.adapter(AuthToken.class).fromJson(json.toString());
                saved.put(backend, token);
                editor.putString(key(backend) + "_access_token", token.getAccessToken())
                        .putString(key(backend) + "_referesh_token", token.getRefreshToken())
                        .putLong(key(backend) + "_access_token_expiration", token.getExpiresAt() * 1000L);
            }
        } catch (JsonDataException e) {
            throw new IOException(e);
        }
        if (saved.isEmpty()) {
            throw new IOException("the sign-in gave no token");
        }
        AuthToken archtics = saved.get(TMLoginApi.BackendName.ARCHTICS);
        editor.putString("archtics_member_id", archtics == null ? "" : archtics.getHmacUserId())
                .putString(MEMBER, memberJson)
                .apply();
        return saved;
    }

    void clear() {
        mPreferences.edit().clear().apply();
    }

    /** The access token to send: the host account's, else the Archtics one's; null when signed out. */
    public String getAccessToken() {
        for (TMLoginApi.BackendName backend : TMLoginApi.BackendName.values()) {
            if (signedIn(backend)) {
                return mPreferences.getString(key(backend) + "_access_token", null);
            }
        }
        return null;
    }

    private boolean signedIn(TMLoginApi.BackendName backend) {
        return !TextUtils.isEmpty(mPreferences.getString(key(backend) + "_access_token", null))
                && mPreferences.getLong(key(backend) + "_access_token_expiration", -1) > System.currentTimeMillis();
    }

    public boolean isSignedIn() {
        return getAccessToken() != null;
    }

    /** The member's accounts, or null when signed out. */
    public TMMemberInfo getTMMemberInfo() {
        String member = member();
        try {
            return member == null ? null : MOSHI.adapter(TMMemberInfo.class).fromJson(member);
        } catch (IOException | JsonDataException e) {
            return null;
        }
    }

    /** The member's account details, or null when signed out or the member has no account at that backend. */
    public MemberInfo getMemberInfoFromStorage(TMLoginApi.BackendName backend) {
        String member = member();
        if (member == null) {
            return null;
        }
        TmxAccountDetailsResponseBody details = new Gson().fromJson(member, TmxAccountDetailsResponseBody.class);
        boolean present = backend == TMLoginApi.BackendName.HOST ? details.mHostMember != null : details.mArchticsMember != null;
        return present ? new MemberInfo(details) : null;
    }

    private String member() {
        return isSignedIn() ? mPreferences.getString(MEMBER, null) : null;
    }

    public static class MemberInfo {
        private final TmxAccountDetailsResponseBody mDetails;

        MemberInfo(TmxAccountDetailsResponseBody details) {
            mDetails = details;
        }

        public TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.Country getArchticsCountry() {
            return mDetails.mArchticsMember == null ? null : mDetails.mArchticsMember.mCountry;
        }

        public TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country getHostCountry() {
            return mDetails.mHostMember == null ? null : mDetails.mHostMember.mCountry;
        }
    }
}
