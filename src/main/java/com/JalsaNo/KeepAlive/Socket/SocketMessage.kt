package com.JalsaNo.KeepAlive.Socket

/**
 * A message SessionWriter sends as it is: getBytes returns the whole frame.
 */
interface SocketMessage {
    fun getBytes(): ByteArray
}
