/*
 * Two request kinds, JSON or plain string, chosen per NetworkRequest.
 */
package com.vellator.dfe.modules.network;

public enum NetworkRequestType {
    JsonRequest,
    StringRequest
}
