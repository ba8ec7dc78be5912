package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.EnumType

/**
 * Status of a leave
 *
 * Values:
 * APPROVED Approved status
 * PENDING Pending status
 * REJECTED Rejected status
 * CANCELLED Cancelled status
 * RESCHEDULED Rescheduled status
 */
enum class LeaveStatus(val rawValue: String) {
  APPROVED("APPROVED"),

  PENDING("PENDING"),

  REJECTED("REJECTED"),

  CANCELLED("CANCELLED"),

  RESCHEDULED("RESCHEDULED"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "LeaveStatus",
      listOf(
          "APPROVED",
          "PENDING",
          "REJECTED",
          "CANCELLED",
          "RESCHEDULED"
        )
    )

    /**
     * Omits UNKNOWN__, so it holds exactly the five schema statuses.
     */
    fun knownValues(): Array<LeaveStatus> = arrayOf(
          APPROVED,
          PENDING,
          REJECTED,
          CANCELLED,
          RESCHEDULED
        )

    /**
     * An unmatched or differently cased string maps to UNKNOWN__ rather than throwing.
     */
    fun safeValueOf(rawValue: String): LeaveStatus = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
