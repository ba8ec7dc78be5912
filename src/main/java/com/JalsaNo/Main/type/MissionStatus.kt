package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.EnumType

/**
 * Status of a mission
 *
 * Values:
 * PENDING Pending status
 * IN_PROGRESS In progress status
 * COMPLETED Completed status
 */
enum class MissionStatus(val rawValue: String) {
  PENDING("PENDING"),

  IN_PROGRESS("IN_PROGRESS"),

  COMPLETED("COMPLETED"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "MissionStatus",
      listOf(
          "PENDING",
          "IN_PROGRESS",
          "COMPLETED"
        )
    )

    /**
     * Holds the three schema statuses, without UNKNOWN__.
     */
    fun knownValues(): Array<MissionStatus> = arrayOf(
          PENDING,
          IN_PROGRESS,
          COMPLETED
        )

    /**
     * Searches all constants, UNKNOWN__ included, so "UNKNOWN__" maps to itself. Any unlisted
     * string also yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): MissionStatus = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
