/*
 * Keeps one shared Socket.IO client socket for the app and lets callers configure, connect, listen
 * on and close it. setSocket must run first: it builds the socket with an OkHttp client that adds
 * an auth_key header, but does not connect, and establishConnection then starts connecting. Every
 * public method synchronizes on the object, so calls from different threads run one at a time.
 */
package com.JalsaNo.KeepAlive.Socket

import com.JalsaNo.Util.Log

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import io.socket.engineio.client.transports.WebSocket

import java.net.URISyntaxException
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

object SocketIOHandler {
    /**
     * Null until setSocket succeeds; while it is null the other public methods do nothing or
     * return null or false.
     */
    private var mSocket: Socket? = null

    //function to handle connect
    private fun handleConnect(os:Array<out Any?>) {
        Log.v("PTT", "SocketIOHandler connected")
    }

    //function to handle disconnect
    private fun handleDisconnect(os:Array<out Any?>) {
        Log.e("PTT", "SocketIOHandler Connection Disconnect: ${os[0]}")
    }

    //function to handle connect error
    private fun handleConnectError(os:Array<out Any?>) {
        Log.e("PTT", "SocketIOHandler Connection Error: ${os[0]}")
        if (os.isNotEmpty()) {
            val error = os[0]
            if (error is Exception) {
                (error).printStackTrace()
            }
        }
    }

    /**
     * Set the socket object, authenticated with the given key.
     *
     * @param serverUrl not used; the socket always connects to a fixed host
     * @param authKey the authentication key for the server connection
     */
    @JvmStatic
    @Synchronized
    fun setSocket(serverUrl: String, authKey: String) {
        try {
            // The same client serves as both the HTTP call factory and the WebSocket factory
            // below, so the auth_key header goes on every request the socket makes.
            val client = OkHttpClient.Builder().addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request().newBuilder().header("auth_key", authKey).build()
                    return chain.proceed(request)
                }
            }).readTimeout(30, TimeUnit.SECONDS).build()

            val options = IO.Options()
            options.transports = arrayOf(WebSocket.NAME) // Use WebSocket transport
            options.callFactory = client // Set the call factory for HTTP requests
            options.webSocketFactory = client // Set the WebSocket factory
            options.reconnectionAttempts = 0
            // forceNew makes IO.socket build a fresh manager instead of reusing one cached for the
            // same host.
            options.forceNew = true
            // The old socket is disconnected before it is replaced, and listeners added to it
            // through addListener are not carried over, so callers must add them again after each
            // setSocket.
            mSocket?.disconnect()
            mSocket = IO.socket("wss://socket.example:3000", options)
            Log.v("PTT", "SocketIOHandler connecting to : wss://socket.example:3000")
            mSocket!!.on(Socket.EVENT_CONNECT, Emitter.Listener { handleConnect(it) })
            mSocket!!.on(Socket.EVENT_CONNECT_ERROR, Emitter.Listener { handleConnectError(it) })
            mSocket!!.on(Socket.EVENT_DISCONNECT, Emitter.Listener { handleDisconnect(it) })
        } catch (e: URISyntaxException) {
            // If IO.socket fails to parse the address, mSocket still holds the old socket, which
            // the previous step already disconnected.
            e.printStackTrace()
        }
    }

    @JvmStatic
    @Synchronized
    fun addListener(event:String?, listener: Emitter.Listener?) {
        mSocket?.let {
            it.on(event, listener)
            Log.v("PTT", "SocketIOHandler start listener for $event")
        }
    }

    @JvmStatic
    @Synchronized
    fun removeListener(event:String?, listener: Emitter.Listener?) {
        mSocket?.let {
            // A null listener removes every listener for the event.
            if (listener != null) it.off(event, listener) else it.off(event)
            Log.v("PTT", "SocketIOHandler remove listener for $event")
        }
    }

    @JvmStatic
    @Synchronized
    fun getSocket(): Socket? {
        return mSocket
    }

    @JvmStatic
    @Synchronized
    fun closeConnection() {
        mSocket?.let {
            // Only disconnects, and the socket object is kept, so establishConnection can
            // reconnect it without another setSocket.
            it.disconnect()
            Log.v("PTT", "SocketIOHandler disconnect")
        }
    }

    @JvmStatic
    @Synchronized
    fun establishConnection() {
        try {
            mSocket?.let {
                if(!it.connected()) {
                    // connect() returns at once, and the outcome arrives later through the
                    // EVENT_CONNECT or EVENT_CONNECT_ERROR handlers.
                    it.connect()
                    Log.v("PTT", "SocketIOHandler establishConnection")
                }else{
                    Log.v("PTT", "SocketIOHandler already connected or not initialized")
                }
            } ?: run {
                Log.v("PTT", "SocketIOHandler already connected or not initialized")
            }
        } catch (e: Exception) {
            Log.e("PTT", "SocketIOHandler Failed to establish connection: ${e.message}")
        }
    }

    @JvmStatic
    @Synchronized
    fun isSocketIOConnected():Boolean{
        // Stays false when no socket has been set.
        var ret:Boolean = false
        mSocket?.let {
            if(it.connected()) ret = true
        }
        return ret
    }

}
