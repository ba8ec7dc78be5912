/*
 * Wraps a string as a Holder, optionally capping it at maxLength characters by truncating or
 * rejecting longer input.
 */
package com.JalsaNo.KeepAlive.Socket

class StringHolder(
    value: String,
    maxLength: Int = 0,
    substringIfLonger: Boolean = false
) : Holder<String> {

    override val value: String = createValue(value, maxLength, substringIfLonger)

    /**
     * This is a character count, not the byte count of toBytes.
     */
    override val size = this.value.length

    override fun toBytes() = value.toByteArray()

    private fun createValue(value: String, maxLength: Int, substringIfLonger: Boolean): String {
        var mValue = value
        // A maxLength of 0 or below means no cap. With maxLength 3, "abcdef" becomes "abc", or the
        // call throws.
        if (maxLength > 0 && mValue.length > maxLength) {
            if (!substringIfLonger) {
                throw IllegalArgumentException("Value's: {$mValue} size cannot be longer than $maxLength.")
            } else {
                mValue = mValue.substring(0, maxLength)
            }
        }
        return mValue
    }


}
