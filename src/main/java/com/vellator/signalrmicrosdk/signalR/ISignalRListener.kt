package com.vellator.signalrmicrosdk.signalR

/**
 * What a SignalRConfiguration reports, on the main thread.
 */
interface ISignalRListener {

    /** The connection started and the hub answered the configured invocation. */
    fun onOpenSignalRConnection()

    /** The connection stopped. */
    fun onCloseSignalRConnection()

    /** One message of the configured connection method: its argument, as sent. */
    fun onReceiveMessage(message: String)
}
