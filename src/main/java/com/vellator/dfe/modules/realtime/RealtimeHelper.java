/*
 * Holds one subscriber's routing data for PubNubManager: the ResponseType picks the delivery path,
 * and the controller and class name are passed through to its callbacks. The setHelpers static
 * method registers a helper with a given manager.
 */
package com.vellator.dfe.modules.realtime;

import java.util.List;

public class RealtimeHelper {
    public List<RealtimeHelper> helpers = null;
    private ResponseType responseType;
    private String className;
    /**
     * Gets MODULAR and RAW deliveries; LIVE_GAME deliveries go to ineternalCallback instead.
     */
    private IRealtimeCallback callbacks;
    private IRealtimeIneternalCallback ineternalCallback;
    private String channel;
    private String controller;
    /**
     * Stored and exposed, but PubNubManager's dispatch does not read it.
     */
    private boolean isLive;
    private PubNubManager pubNubManager;

    public RealtimeHelper(ResponseType responseType, String controller, String channel, String className, boolean isLive, IRealtimeCallback callback, IRealtimeIneternalCallback ineternalCallback) {
        this.responseType = responseType;
        this.channel = channel;
        this.controller = controller;
        this.callbacks = callback;
        this.className = className;
        this.isLive = isLive;
        this.ineternalCallback = ineternalCallback;
    }

    public IRealtimeCallback getCallbacks() {
        return callbacks;
    }

    public String getChannel() {
        return channel;
    }

    public String getController() {
        return controller;
    }

    public ResponseType getResponseType() {
        return responseType;
    }

    /**
     * The listeners read the type again for every message, so a change applies from the next
     * message.
     */
    public void setResponseType(ResponseType responseType) {
        this.responseType = responseType;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public IRealtimeIneternalCallback getIneternalCallback() {
        return ineternalCallback;
    }

    public void setIneternalCallback(IRealtimeIneternalCallback ineternalCallback) {
        this.ineternalCallback = ineternalCallback;
    }

    public List<RealtimeHelper> getHelpers() {
        return helpers;
    }

    /**
     * Only registers rh with the manager; it leaves rh's helpers and pubNubManager fields
     * unchanged.
     */
    public static void setHelpers(PubNubManager manager, RealtimeHelper rh) {
        manager.registerCallback(rh);
    }
}
