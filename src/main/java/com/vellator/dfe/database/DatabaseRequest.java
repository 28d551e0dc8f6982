package com.vellator.dfe.database;

import java.util.HashMap;

public class DatabaseRequest {

    /**
     * Stays null until setRequestParams is called.
     */
    HashMap<String, Object> mDBParams;

    /**
     * This method is used for set the request parameters for database classes.
     *
     * @param dbParams - request query.
     */
    public void setRequestParams(HashMap<String, Object> dbParams) {
        // The map is kept by reference, not copied, so later caller edits show through
        // getDBParams.
        this.mDBParams = dbParams;
    }

    /**
     * This method is used for get the request parameters.
     */
    public HashMap<String, Object> getDBParams() {
        return this.mDBParams;
    }
}
