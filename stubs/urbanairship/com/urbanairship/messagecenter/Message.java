/*
 * A stand-in for the Urban Airship SDK, written for this project; it is NOT the vendor's code.
 */
package com.urbanairship.messagecenter;

import org.json.JSONObject;

/**
 * One message of the inbox.
 */
public class Message {

    private final String mId;
    private final String mTitle;
    private final String mBody;
    private final String mSentDate;
    private final boolean mUnread;

    Message(JSONObject json) {
        mId = json.optString("id");
        mTitle = json.optString("title");
        mBody = json.optString("body");
        mSentDate = json.optString("sent_date");
        mUnread = json.optBoolean("unread", true);
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getBody() {
        return mBody;
    }

    public String getSentDate() {
        return mSentDate;
    }

    public boolean isUnread() {
        return mUnread;
    }
}
