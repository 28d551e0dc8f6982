/*
 * Collects a network helper and optional HTTP and HTTPS callbacks through chained setters. When
 * execute is called, it hands the helper and this object to an HttpRequest, which can read back
 * whichever callbacks were set through the getters. request must be called before execute, or the
 * HttpRequest receives a null helper.
 */
package com.vellator.dfe;

import com.vellator.dfe.networkservice.HttpRequest;
import com.vellator.dfe.networkservice.OnHttpRequestCallback;
import com.vellator.dfe.networkservice.OnHttpsRequestCallback;

public class DFECustomServices {

    private DFENetworkHelper networkHelper;
    private OnHttpRequestCallback onHttpRequestCallback;
    private OnHttpsRequestCallback onHttpsRequestCallback;

    /**
     * Instances come from DFEManager.getCustomService, which returns a fresh object on each call.
     */
    protected DFECustomServices() {

    }

    public DFECustomServices request(DFENetworkHelper dfeNetworkHelper) {
        this.networkHelper = dfeNetworkHelper;
        return this;
    }

    public DFECustomServices setOnHttpRequestCallback(OnHttpRequestCallback onHttpRequestCallback) {
        this.onHttpRequestCallback = onHttpRequestCallback;
        return this;
    }


    public DFECustomServices setOnHttpsRequestCallback(OnHttpsRequestCallback onHttpsRequestCallback) {
        this.onHttpsRequestCallback = onHttpsRequestCallback;
        return this;
    }

    public OnHttpRequestCallback getOnHttpRequestCallback() {
        return onHttpRequestCallback;
    }

    public OnHttpsRequestCallback getOnHttpsRequestCallback() {
        return onHttpsRequestCallback;
    }

    public DFECustomServices execute() {
        new HttpRequest(networkHelper, this).execute();
        return this;
    }

}
