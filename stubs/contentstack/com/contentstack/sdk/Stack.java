/*
 * A stand-in for the Contentstack Android SDK, written for this project; it is NOT the vendor's code.
 */
package com.contentstack.sdk;

import android.content.Context;
import android.os.Handler;

import okhttp3.OkHttpClient;

/**
 * One stack at one environment: its keys, the delivery API's host, and where callbacks run.
 */
public class Stack {

    final String mApiKey;
    final String mDeliveryToken;
    final String mEnvironment;
    final String mHost;
    final OkHttpClient mClient = new OkHttpClient();
    /** Callbacks are posted to the main thread. */
    final Handler mMainHandler;

    Stack(Context context, String apiKey, String deliveryToken, String environment, String host) {
        mApiKey = apiKey;
        mDeliveryToken = deliveryToken;
        mEnvironment = environment;
        mHost = host;
        mMainHandler = new Handler(context.getMainLooper());
    }

    public ContentType contentType(String contentTypeUid) {
        return new ContentType(this, contentTypeUid);
    }
}
