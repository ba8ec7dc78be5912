/*
 * Builds the binary device-token registration message sent over the keep-alive socket. Each
 * constructor argument is wrapped in a holder that reports its byte size, with maximum sizes
 * passed for the optcode, bundle id, OS name, device model and OS version. During construction the
 * body length is summed from the body holders. getBytes then writes a header and the body into one
 * exactly sized ByteBuffer, in an order whose sizes must match that sum. toString prints the same
 * fields for logging.
 */
package com.JalsaNo.KeepAlive

import com.JalsaNo.KeepAlive.Socket.BooleanHolder
import com.JalsaNo.KeepAlive.Socket.IntHolder
import com.JalsaNo.KeepAlive.Socket.ShortHolder
import com.JalsaNo.KeepAlive.Socket.SocketMessage
import com.JalsaNo.KeepAlive.Socket.StringHolder
import com.JalsaNo.KeepAlive.Socket.put
import com.JalsaNo.KeepAlive.Socket.toByte
import java.nio.ByteBuffer

class DeviceTokenMessage(
    optcode: String,
    token: String,
    production: Boolean,
    pushServices: Int,
    bundleId: String,
    osName: String,
    deviceModel: String,
    osVersion: String
) : SocketMessage {

    companion object {
        /**
         * These caps are passed to the StringHolder fields below. Unlike the other capped strings,
         * the optcode is written without a length prefix.
         */
        const val OPTCODE_MAX_SIZE = 4
        const val BUNDLE_ID_MAX_SIZE = 50
        const val OS_NAME_MAX_SIZE = 10
        const val DEVICE_MODEL_MAX_SIZE = 20
        const val OS_VERSION_MAX_SIZE = 10
        /**
         * Written first as the message marker. Its size counts toward messageSize but not toward
         * the body length.
         */
        private const val MESSAGE_START = "l"
    }

    // Body fields values
    private val optcodeHolder = StringHolder(optcode, OPTCODE_MAX_SIZE, substringIfLonger = true)
    private val tokenHolder = StringHolder(token)
    /**
     * Each length prefix is taken from its holder's size after construction, so it records what is
     * actually written rather than the length of the argument string.
     */
    private val tokenLengthHolder = ShortHolder(tokenHolder.size.toShort())
    private val productionHolder = BooleanHolder(production)
    private val bundleIdHolder = StringHolder(bundleId, BUNDLE_ID_MAX_SIZE, substringIfLonger = true)
    private val bundleIdLengthHolder = ShortHolder(bundleIdHolder.size.toShort())
    private val pushServicesHolder = IntHolder(pushServices)
    private val osNameHolder = StringHolder(osName, OS_NAME_MAX_SIZE, substringIfLonger = true)
    private val osNameLengthHolder = ShortHolder(osNameHolder.size.toShort())
    private val deviceModelHolder = StringHolder(deviceModel, DEVICE_MODEL_MAX_SIZE, substringIfLonger = true)
    private val deviceModelLengthHolder = ShortHolder(deviceModelHolder.size.toShort())
    private val osVersionHolder = StringHolder(osVersion, OS_VERSION_MAX_SIZE, substringIfLonger = true)
    private val osVersionLengthHolder = ShortHolder(osVersionHolder.size.toShort())

    // Header fields values
    private val messageStartHolder = StringHolder(MESSAGE_START)
    /**
     * This must stay after every body holder. Kotlin initializes properties in declaration order,
     * so computing the length earlier would read holders that are not yet set.
     */
    private val pushRegistrationDataLengthHolder = ShortHolder(calculatePushRegistrationDataLength())

    private fun calculatePushRegistrationDataLength(): Short {
        // Sums the thirteen body holder sizes, length prefixes included. The total is narrowed
        // with toShort, so it must fit in a Short.
        return (optcodeHolder.size +
                tokenLengthHolder.size +
                tokenHolder.size +
                productionHolder.size +
                bundleIdLengthHolder.size +
                bundleIdHolder.size +
                pushServicesHolder.size +
                osNameLengthHolder.size +
                osNameHolder.size +
                deviceModelLengthHolder.size +
                deviceModelHolder.size +
                osVersionLengthHolder.size +
                osVersionHolder.size).toShort()
    }

    override fun getBytes(): ByteArray {
        // Message size
        val messageSize = (messageStartHolder.size  + pushRegistrationDataLengthHolder.size +
                pushRegistrationDataLengthHolder.value).toInt()
        val buffer = ByteBuffer.allocate(messageSize)
        // Header
        buffer.put(messageStartHolder.toBytes())
        // putShort writes two bytes in ByteBuffer's default big-endian order, so every ShortHolder
        // size must be 2 for the allocation to match.
        buffer.putShort(pushRegistrationDataLengthHolder.value)
        // Body
        buffer.put(optcodeHolder)
        buffer.putShort(tokenLengthHolder.value)
        buffer.put(tokenHolder)
        buffer.put(productionHolder)
        buffer.putShort(bundleIdLengthHolder.value)
        buffer.put(bundleIdHolder)
        // putInt writes four bytes, so pushServicesHolder.size must be 4 for the computed length
        // to hold.
        buffer.putInt(pushServicesHolder.value)
        buffer.putShort(osNameLengthHolder.value)
        buffer.put(osNameHolder)
        buffer.putShort(deviceModelLengthHolder.value)
        buffer.put(deviceModelHolder)
        buffer.putShort(osVersionLengthHolder.value)
        buffer.put(osVersionHolder)
        // array() returns the whole backing array, which is exactly messageSize bytes only when
        // every write matched the summed sizes.
        return buffer.array()
    }

    override fun toString(): String {
        return "DeviceTokenMessage(\n" +
                " messageStart='${messageStartHolder.value}',\n" +
                " pushRegistrationDataLength='${pushRegistrationDataLengthHolder.value}',\n" +
                " optcode='${optcodeHolder.value}',\n" +
                " tokenLength='${tokenLengthHolder.value}',\n" +
                " token='${tokenHolder.value}',\n" +
                " production='${productionHolder.value.toByte()}',\n" +
                " bundleIdLength='${bundleIdLengthHolder.value}',\n" +
                " bundleId='${bundleIdHolder.value}',\n" +
                " pushServices='${pushServicesHolder.value}',\n" +
                " osNameLength='${osNameLengthHolder.value}',\n" +
                " osName='${osNameHolder.value}',\n" +
                " deviceModelLength='${deviceModelLengthHolder.value}',\n" +
                " deviceModelr='${deviceModelHolder.value}',\n" +
                " osVersionLength='${osVersionLengthHolder.value}',\n" +
                " osVersion='${osVersionHolder.value}'\n" +
                ")"
    }

}
