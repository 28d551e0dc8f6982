package com.vellator.signalrmicrosdk.signalR

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.JsonParser
import com.microsoft.signalr.Action1
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import io.reactivex.rxjava3.core.Completable

/**
 * A client of one SignalR hub. configureSignalR builds the connection from a SignalrRDataModel,
 * openSignalRConnection starts it and invokes the model's method, and closeSignalRConnection stops
 * it. The connection and its listener belong to the class, not to an instance, so a screen can
 * configure through one instance and open and close through new ones. The listener is called on the
 * main thread.
 */
class SignalRConfiguration {

    companion object {
        private const val TAG = "SignalRConfiguration"
        private var hubConnection: HubConnection? = null
        private var dataModel: SignalrRDataModel? = null
        private var listener: ISignalRListener? = null

        private fun onMainThread(action: () -> Unit) {
            Handler(Looper.getMainLooper()).post(action)
        }
    }

    /**
     * Replaces the connection with one to dataModel's hub, sending its headers; each message of its
     * connection method reaches listener.onReceiveMessage. Nothing connects until
     * openSignalRConnection.
     */
    fun configureSignalR(dataModel: SignalrRDataModel, listener: ISignalRListener) {
        val headers = HashMap<String, String>()
        for (name in dataModel.headers.keys()) {
            headers[name] = dataModel.headers.optString(name)
        }
        hubConnection?.stop()?.subscribe({}, { error -> Log.e(TAG, "configureSignalR: ", error) })
        val connection = HubConnectionBuilder.create(dataModel.url).withHeaders(headers).build()
        connection.on(dataModel.connectionMethodName, Action1<String> { message ->
            onMainThread { listener.onReceiveMessage(message) }
        }, String::class.java)
        hubConnection = connection
        Companion.dataModel = dataModel
        Companion.listener = listener
    }

    /**
     * Starts the configured connection, then invokes the invoke method with its arguments (JSON
     * values, sent as they are) and reports open once the hub has answered. A failure is logged.
     */
    fun openSignalRConnection() {
        val connection = hubConnection ?: return
        val model = dataModel ?: return
        val arguments: Array<Any> = JsonParser.parseString(model.invokeMethodArgs.toString()).asJsonArray
            .map { it as Any }.toTypedArray()
        connection.start()
            .andThen(Completable.defer { connection.invoke(model.invokeMethodName, *arguments) })
            .subscribe({ onMainThread { listener?.onOpenSignalRConnection() } },
                { error -> Log.e(TAG, "openSignalRConnection: ", error) })
    }

    /**
     * Stops the configured connection and reports close. A failure is logged.
     */
    fun closeSignalRConnection() {
        val connection = hubConnection ?: return
        connection.stop()
            .subscribe({ onMainThread { listener?.onCloseSignalRConnection() } },
                { error -> Log.e(TAG, "closeSignalRConnection: ", error) })
    }
}
