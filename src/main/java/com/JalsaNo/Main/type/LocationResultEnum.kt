package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values:
 * MATCH Match value
 * NOT_MATCH Not match value
 */
enum class LocationResultEnum(val rawValue: String) {
  MATCH("MATCH"),

  NOT_MATCH("NOT_MATCH"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "LocationResultEnum",
      listOf(
          "MATCH",
          "NOT_MATCH"
        )
    )

    /**
     * UNKNOWN__ is excluded, leaving only the two schema values.
     */
    fun knownValues(): Array<LocationResultEnum> = arrayOf(
          MATCH,
          NOT_MATCH
        )

    /**
     * "MATCH" gives MATCH, but "match" or any other string gives UNKNOWN__, never an exception.
     */
    fun safeValueOf(rawValue: String): LocationResultEnum = values().find { it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
