/*
 * A stand-in for the Urban Airship SDK, written for this project; it is NOT the vendor's code.
 */
package com.urbanairship.messagecenter;

import android.content.Context;

import com.urbanairship.UAirship;

/**
 * The app's message center: its inbox.
 */
public class MessageCenter {

    private static MessageCenter sShared;

    private final Context mContext;
    private final Inbox mInbox;

    private MessageCenter(Context context) {
        mContext = context;
        mInbox = new Inbox(context);
    }

    /** The message center of the running app. */
    public static synchronized MessageCenter shared() {
        Context context = UAirship.getApplicationContext();
        if (sShared == null || sShared.mContext != context) {
            sShared = new MessageCenter(context);
        }
        return sShared;
    }

    public Inbox getInbox() {
        return mInbox;
    }
}
