/*
 * Holds an address as a list of integers, with optional text, FQDN and display fields; only ip is
 * required.
 */
package com.JalsaNo.Model

data class ServerIps(
    var ip: List<Int>,
    var isActive: Boolean = false,
    var ipString: String = "",
    var fqdn: String? = null,
    var isPrimary: Boolean = false,
    var displayValue: Int = 0,
    var displayString: String? = null
) {
    /**
     * Builds a fresh IntArray on each read, and getIntList converts an array back.
     */
    val ipIntArray: IntArray
        get() = ip.toIntArray()

    companion object {
        @JvmStatic
        fun getIntList(list: IntArray): List<Int> =
            list.toList()
    }
}
