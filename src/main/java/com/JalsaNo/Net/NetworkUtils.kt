package com.JalsaNo.Net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import com.JalsaNo.Main.Application.JalsaNoApplication
import kotlin.jvm.internal.Ref

/**
 * Network checks used by the connectivity receiver and the audio codec choice.
 */
object NetworkUtils {

    /** A network is up and offers internet. */
    @JvmStatic
    fun hasInternetDataAvailable(): Boolean {
        val cm = JalsaNoApplication.getAppContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        if (capabilities != null) {
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    /** The RSSI (dBm) of the connected Wi-Fi network. */
    @JvmStatic
    fun checkSignalLevelWifi(): Int {
        val level = Ref.IntRef()
        val wifi = JalsaNoApplication.getAppContext().applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager?
        @Suppress("DEPRECATION")
        storeLevel(level, wifi?.connectionInfo?.rssi ?: QualityWifi.NONE_RSSI)
        return level.element
    }

    @JvmStatic
    fun storeLevel(level: Ref.IntRef, value: Int) {
        level.element = value
    }

    /**
     * Wi-Fi quality by RSSI. Wideband audio (AMR) needs at least a good link.
     */
    enum class QualityWifi {
        EXCELLENT, GOOD, FAIR, WEAK, NONE;

        companion object {
            const val NONE_RSSI = -127

            @JvmStatic
            fun fromRSSI(rssi: Int): QualityWifi = when {
                rssi <= NONE_RSSI -> NONE
                rssi >= -50 -> EXCELLENT
                rssi >= -65 -> GOOD
                rssi >= -75 -> FAIR
                else -> WEAK
            }

            @JvmStatic
            fun isNeedUsingAMR(quality: QualityWifi): Boolean = quality == EXCELLENT || quality == GOOD
        }
    }

    /**
     * Cellular signal strength by dBm (0 means no reading). Wideband audio needs at least a good signal.
     */
    enum class SignalStrength {
        EXCELLENT, GOOD, FAIR, POOR, NONE;

        companion object {
            @JvmStatic
            fun fromdBm(dBm: Int): SignalStrength = when {
                dBm >= 0 -> NONE
                dBm >= -85 -> EXCELLENT
                dBm >= -95 -> GOOD
                dBm >= -105 -> FAIR
                else -> POOR
            }

            @JvmStatic
            fun isNeedUsingAMR(strength: SignalStrength): Boolean = strength == EXCELLENT || strength == GOOD
        }
    }
}

/** A network is connected (NetworkUtilsKt.isNetworkAvailable() from Java). */
fun isNetworkAvailable(): Boolean {
    val cm = JalsaNoApplication.getAppContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
    @Suppress("DEPRECATION")
    return cm.activeNetworkInfo?.isConnected == true
}
