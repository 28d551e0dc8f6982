/*
 * A stand-in for the Contentstack Android SDK, written for this project; it is NOT the vendor's code.
 */
package com.contentstack.sdk;

/**
 * A content type of the stack, named by its uid.
 */
public class ContentType {

    private final Stack mStack;
    private final String mUid;

    ContentType(Stack stack, String uid) {
        mStack = stack;
        mUid = uid;
    }

    /** A query for all of this content type's entries. */
    public Query query() {
        return new Query(mStack, mUid);
    }
}
