package com.vellator.pacers.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.vellator.pacers.utils.ActivityLifecycleObserver;

/**
 * Base class of the screens that are plain fragment activities (the splash). Like
 * BaseAppCompactActivity, it has the app's lifecycle observer follow the screen.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new ActivityLifecycleObserver());
    }
}
