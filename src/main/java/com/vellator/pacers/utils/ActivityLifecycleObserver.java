/*
 * Tracks whether the app is in the foreground by flipping the shared
 * PacersApplication.isBackground flag on pause and resume. On every pause it also asks the
 * ApiManager singleton to fetch the EULA with the NetworkElseDatabase request type. On resume it
 * only clears the flag and makes no request.
 */
package com.vellator.pacers.utils;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;
import com.vellator.pacers.PacersApplication;

public class ActivityLifecycleObserver implements LifecycleObserver
{

    private static final String TAG = "ActivityLifecycleObserver";

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPauseEvent()
    {

        Log.e(TAG, "onPauseEvent: ");
        PacersApplication.isBackground = true;

        ApiManager instance = ApiManager.getInstance(PacersApplication.App());
        instance.fetchEula(RequestType.NetworkElseDatabase);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResumeEvent()
    {
        PacersApplication.isBackground = false;
    }

}
