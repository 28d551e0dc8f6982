package com.vellator.dfe.pacerstoolkit.sync.managers;

/**
 * Passed to ApiManager.syncOnSplash. The splash sync reports its progress through ApiManager's
 * LiveData instead, so nothing is called on it.
 */
public interface SyncCallback {
}
