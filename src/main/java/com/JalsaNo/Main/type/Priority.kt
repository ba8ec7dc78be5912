package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.EnumType

enum class Priority(val rawValue: String) {
  HIGH("HIGH"),
  MODERATE("MODERATE"),
  LOW("LOW"),
  /**
   * An enum value of Priority that is not part of the currently known schema.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun knownValues(): Array<Priority> = arrayOf(
      HIGH, MODERATE, LOW
    )

    /**
     * Any value not listed here lands on UNKNOWN__, so callers must handle that case too.
     */
    fun safeValueOf(rawValue: String): Priority = values().find { it.rawValue == rawValue
      } ?: UNKNOWN__

    val type: EnumType = EnumType("Priority", listOf("HIGH", "MODERATE", "LOW"))
  }
}
