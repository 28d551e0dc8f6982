/*
 * A stand-in for the Urban Airship SDK, written for this project; it is NOT the vendor's code.
 */
package com.urbanairship;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Takes the SDK off when the app starts: Android creates this provider (declared in the manifest)
 * before the app's first component. It serves no content.
 */
public class AirshipInitializer extends ContentProvider {

    @Override
    public boolean onCreate() {
        UAirship.takeOff(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
