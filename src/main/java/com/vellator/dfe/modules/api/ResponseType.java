/*
 * Three response kinds: network, database and error.
 */
package com.vellator.dfe.modules.api;

public enum ResponseType {
    NetworkResponse,
    DatabaseResponse,
    ErrorResponse
}
