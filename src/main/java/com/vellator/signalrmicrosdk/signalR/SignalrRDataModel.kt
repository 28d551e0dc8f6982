package com.vellator.signalrmicrosdk.signalR

import org.json.JSONArray
import org.json.JSONObject

/**
 * A hub connection's settings: the hub's URL, the hub method whose messages are received, the
 * method invoked once connected with its arguments, and the HTTP headers sent to the hub.
 */
class SignalrRDataModel(
    val url: String,
    val connectionMethodName: String,
    val invokeMethodArgs: JSONArray,
    val invokeMethodName: String,
    val headers: JSONObject
)
