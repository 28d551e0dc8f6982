package com.vellator.pacers.utils

import android.util.Log

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends non-sticky events. This avoids a common problem with
 * events: on configuration change (like rotation) an update can be emitted if the observer is
 * active. This LiveData only calls the observable once, and then clears out the event until
 * another one is posted.
 */
internal class SingleLiveEvent<T> : MutableLiveData<T>() {
    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    /**
     * One flag is shared by all observers, so a single setValue is delivered to whichever observer
     * runs first.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, object : Observer<T> {
            override fun onChanged(o: T?) {
                // The flag is cleared atomically on delivery, so a redelivery of the same value,
                // for example after rotation, is dropped.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(o)
                }
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    @MainThread
    fun call() {
        // Sends an event with no payload, and observers receive null.
        value = null
    }
}
