package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.EnumType

/**
 * Status for media open acknowledgment
 * Values:
 * SUCCESS Success status
 * FAIL Fail status
 */
enum class MediaOpenAckEnum(val rawValue: String) {
  SUCCESS("SUCCESS"),

  FAIL("FAIL"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "MediaOpenAckEnum",
      listOf(
          "SUCCESS",
          "FAIL"
        )
    )

    /**
     * Leaves out UNKNOWN__.
     */
    fun knownValues(): Array<MediaOpenAckEnum> = arrayOf(
          SUCCESS,
          FAIL
        )

    /**
     * Falls back to UNKNOWN__ for any string that is not exactly a rawValue, and never throws.
     */
    fun safeValueOf(rawValue: String): MediaOpenAckEnum = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
