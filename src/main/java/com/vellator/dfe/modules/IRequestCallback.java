package com.vellator.dfe.modules;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Callback class for handling network and database requests.
 */
public abstract class IRequestCallback {

    /**
     * Get the keys to be read from the network response.
     */
    public abstract String[] getResponseList();

    /**
     * Get HashMap param for database call.
     */
    public abstract HashMap<String, Object> getDBParams();

    /**
     * Get all headers for network request.
     */
    public abstract HashMap<String, Object> getHeaders();

    /**
   * Get body to be pass through POST request.
   */
    public abstract JSONObject getBody();

    /**
   * Get all parameters to be pass through GET request.
   */
    public abstract HashMap<String, Object> getParams();

    /** Get query for the network request. */
    public abstract String getQLQuery();
}
