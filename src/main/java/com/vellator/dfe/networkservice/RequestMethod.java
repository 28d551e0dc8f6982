/*
 * HTTP verbs a request can use; each name is sent as the method.
 */
package com.vellator.dfe.networkservice;

public enum RequestMethod {
    GET,
    POST,
    PUT,
    DELETE
}
