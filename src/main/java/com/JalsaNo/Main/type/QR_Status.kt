package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.EnumType

enum class QR_Status(val rawValue: String) {
  MATCH("MATCH"),
  NOT_MATCH("NOT_MATCH"),
  /**
   * An enum value of QR_Status that is not part of the currently known schema.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun knownValues(): Array<QR_Status> = arrayOf(
      MATCH, NOT_MATCH
    )

    /**
     * A status other than MATCH or NOT_MATCH gives UNKNOWN__, which is neither a match nor a
     * mismatch.
     */
    fun safeValueOf(rawValue: String): QR_Status = values().find { it.rawValue == rawValue
      } ?: UNKNOWN__

    val type: EnumType = EnumType("QR_Status", listOf("MATCH", "NOT_MATCH"))
  }
}
