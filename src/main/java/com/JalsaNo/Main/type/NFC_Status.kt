package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.EnumType

/**
 * Status result of the NFC Activity
 */
enum class NFC_Status(val rawValue: String) {
  MATCH("MATCH"),

  NOT_MATCH("NOT_MATCH"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "NFC_Status",
      listOf(
          "MATCH",
          "NOT_MATCH"
        )
    )

    /**
     * Excludes UNKNOWN__.
     */
    fun knownValues(): Array<NFC_Status> = arrayOf(
          MATCH,
          NOT_MATCH
        )

    /**
     * Uses the same strings as LocationResultEnum but is a separate type. Unmatched input gives
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): NFC_Status = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
