/*
 * A stand-in for the Urban Airship SDK, written for this project; it is NOT the vendor's code.
 */
package com.urbanairship;

import android.content.Context;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.contact.Contact;
import com.urbanairship.push.PushManager;

/**
 * The SDK of the running app: its push manager, channel and contact, each keeping its state in the
 * app's preferences. The app's application class takes it off when the app starts.
 */
public class UAirship {

    private static UAirship sShared;

    private final Context mContext;
    private final PushManager mPushManager;
    private final AirshipChannel mChannel;
    private final Contact mContact;

    private UAirship(Context context) {
        mContext = context;
        mPushManager = new PushManager(context);
        mChannel = new AirshipChannel(context);
        mContact = new Contact(context);
    }

    public static synchronized void takeOff(Context context) {
        sShared = new UAirship(context.getApplicationContext());
    }

    /** @throws IllegalStateException before the app has started */
    public static synchronized UAirship shared() {
        if (sShared == null) {
            throw new IllegalStateException("the SDK has not taken off: the app has not called takeOff");
        }
        return sShared;
    }

    public static Context getApplicationContext() {
        return shared().mContext;
    }

    public PushManager getPushManager() {
        return mPushManager;
    }

    public AirshipChannel getChannel() {
        return mChannel;
    }

    public Contact getContact() {
        return mContact;
    }
}
