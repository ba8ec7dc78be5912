package com.JalsaNo.KeepAlive.Socket

import java.nio.ByteBuffer

class IntHolder(override val value: Int) : Holder<Int> {

    override val size = Int.BYTES

    override fun toBytes(): ByteArray = ByteBuffer.allocate(size).putInt(value).array()
}
