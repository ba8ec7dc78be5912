package com.JalsaNo.Main

import com.JalsaNo.Net.isNetworkAvailable

/**
 * The device's connection: sign-in and the shift screens show "internet not available" and hold the
 * WFM start while it is not connected.
 */
object MDM {
    @JvmStatic
    fun isConnected(): Boolean = isNetworkAvailable()
}
