/*
 * A stand-in for the Urban Airship SDK, written for this project; it is NOT the vendor's code.
 */
package com.urbanairship.channel;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's push channel and its tags, kept in the app's preferences.
 */
public class AirshipChannel {

    private static final String TAGS = "tags";

    private final SharedPreferences mPreferences;

    public AirshipChannel(Context context) {
        mPreferences = context.getSharedPreferences("com.urbanairship.channel", Context.MODE_PRIVATE);
    }

    public TagEditor editTags() {
        return new TagEditor();
    }

    /** Collects tag changes; apply() stores them, removals after additions. */
    public class TagEditor {
        private final Set<String> mAdd = new HashSet<>();
        private final Set<String> mRemove = new HashSet<>();

        public TagEditor addTag(String tag) {
            mAdd.add(tag);
            return this;
        }

        public TagEditor removeTag(String tag) {
            mRemove.add(tag);
            return this;
        }

        public void apply() {
            synchronized (AirshipChannel.this) {
                Set<String> tags = new HashSet<>(mPreferences.getStringSet(TAGS, new HashSet<>()));
                tags.addAll(mAdd);
                tags.removeAll(mRemove);
                mPreferences.edit().putStringSet(TAGS, tags).apply();
            }
        }
    }
}
