/*
 * Sets up the app process when it starts: it initializes the DFE manager, calls an empty Timber
 * setup, then starts a full sync through the API manager. The sync listener's success and failure
 * handlers are both empty, so results are neither stored nor reported here.
 */
package com.vellator.dfe.pacerstoolkit;

import android.app.Application;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.pacerstoolkit.network.listeners.IPacerDFEApiResponseListener;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;

import java.util.List;

public class PacersToolkitApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // The DFE manager is initialized before the sync starts, because initDFE is called ahead
        // of initSyncManager in this sequence.
        initDFE();
        initTimber();
        initSyncManager();
    }

    private void initTimber() {
    }

    private void initDFE() {
        DFEManager.getInst(this).initialize(this);
    }

    private void initSyncManager() {
        // syncAll is called with false as its first argument, and the anonymous listener takes a
        // raw List on success.
        ApiManager.getInstance(this).syncAll(false, new IPacerDFEApiResponseListener() {
            @Override
            public void onSuccess(List data) {
            }

            @Override
            public void onFailure(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
            }
        });
    }
}
