/*
 * A stand-in for the Contentstack Android SDK, written for this project; it is NOT the vendor's code.
 */
package com.contentstack.sdk;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the published entries of one content type from the delivery API.
 */
public class Query {

    private final Stack mStack;
    private final String mContentTypeUid;

    Query(Stack stack, String contentTypeUid) {
        mStack = stack;
        mContentTypeUid = contentTypeUid;
    }

    /**
     * GETs {@code <host>v3/content_types/<uid>/entries?environment=<environment>} with the api_key and
     * access_token headers, off the main thread, and gives the callback, on the main thread, the
     * entries of the answer's "entries" array in their order, or an Error when the host is not a URL,
     * the request fails, the status is not 2xx or the answer is not such an object.
     */
    public void find(QueryResultsCallBack callback) {
        HttpUrl host = mStack.mHost == null ? null : HttpUrl.parse(mStack.mHost);
        if (host == null) {
            deliver(callback, null, new Error("not a host URL: " + mStack.mHost));
            return;
        }
        HttpUrl url = host.newBuilder()
                .addPathSegments("v3/content_types")
                .addPathSegment(mContentTypeUid)
                .addPathSegment("entries")
                .addQueryParameter("environment", mStack.mEnvironment)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .header("api_key", mStack.mApiKey)
                .header("access_token", mStack.mDeliveryToken)
                .build();
        mStack.mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                deliver(callback, null, new Error(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (Response answer = response) {
                    String body = answer.body().string();
                    if (!answer.isSuccessful()) {
                        deliver(callback, null, new Error("HTTP " + answer.code() + ": " + body));
                        return;
                    }
                    JSONArray array = new JSONObject(body).getJSONArray("entries");
                    List<Entry> entries = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        entries.add(new Entry(array.getJSONObject(i)));
                    }
                    deliver(callback, new QueryResult(entries), null);
                } catch (IOException | JSONException e) {
                    deliver(callback, null, new Error(String.valueOf(e.getMessage())));
                }
            }
        });
    }

    private void deliver(QueryResultsCallBack callback, QueryResult result, Error error) {
        mStack.mMainHandler.post(() -> callback.onCompletion(ResponseType.NETWORK, result, error));
    }
}
