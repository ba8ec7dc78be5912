package com.JalsaNo.KeepAlive.Socket

import java.nio.ByteBuffer

/**
 * One field of a socket message: its value, how many bytes it takes on the wire, and those bytes.
 */
interface Holder<T> {
    val value: T
    val size: Int
    fun toBytes(): ByteArray
}

/**
 * Writes the holder's bytes at the buffer's position (big-endian, as ByteBuffer writes by default).
 */
fun ByteBuffer.put(holder: Holder<*>): ByteBuffer = put(holder.toBytes())
