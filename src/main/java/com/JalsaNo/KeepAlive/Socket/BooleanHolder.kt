package com.JalsaNo.KeepAlive.Socket

/**
 * A boolean sent as one byte: 1 for true, 0 for false.
 */
class BooleanHolder(override val value: Boolean) : Holder<Boolean> {

    override val size = Byte.BYTES

    override fun toBytes(): ByteArray = byteArrayOf(value.toByte())
}
