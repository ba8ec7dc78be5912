package com.JalsaNo.KeepAlive.Socket

import java.nio.ByteBuffer

class ShortHolder(override val value: Short) : Holder<Short> {

    override val size = Short.BYTES

    override fun toBytes(): ByteArray = ByteBuffer.allocate(size).putShort(value).array()
}
