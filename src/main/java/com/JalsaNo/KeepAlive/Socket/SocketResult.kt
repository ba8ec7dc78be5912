package com.JalsaNo.KeepAlive.Socket

/**
 * The outcome of one exchange on the keep-alive socket: the bytes received, empty when nothing
 * came back.
 */
class SocketResult(val data: ByteArray) {

    companion object {
        @JvmStatic
        fun withEmptyData() = SocketResult(ByteArray(0))
    }
}
