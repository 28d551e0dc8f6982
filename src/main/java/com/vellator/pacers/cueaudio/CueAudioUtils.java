/*
 * Lazily creates one shared CueAudioUtils and keeps the Context given on the first call. Later
 * calls return that same instance and ignore their argument.
 */
package com.vellator.pacers.cueaudio;

import android.content.Context;

public class CueAudioUtils {

    private static final String PACERS_API_KEY = "YOUR_CUE_AUDIO_API_KEY";

    private static Context mContext;
    private static CueAudioUtils mCueAudioUtils = null;

    private CueAudioUtils() {

    }

    public static CueAudioUtils getInstance(Context context) {

        if (mCueAudioUtils == null) {

            mContext = context;

            mCueAudioUtils = new CueAudioUtils();
        }

        return mCueAudioUtils;
    }
}
