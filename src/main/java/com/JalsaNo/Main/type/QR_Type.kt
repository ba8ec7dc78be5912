package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.EnumType

enum class QR_Type(val rawValue: String) {
  QR_CODE("QR_CODE"),
  DATA_MATRIX("DATA_MATRIX"),
  AZTEC("AZTEC"),
  PDF_417("PDF_417"),
  /**
   * An enum value of QR_Type that is not part of the currently known schema.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun knownValues(): Array<QR_Type> = arrayOf(
      QR_CODE, DATA_MATRIX, AZTEC, PDF_417
    )

    /**
     * values() includes UNKNOWN__, so the raw string "UNKNOWN__" also maps to UNKNOWN__ by direct
     * match.
     */
    fun safeValueOf(rawValue: String): QR_Type = values().find { it.rawValue == rawValue
      } ?: UNKNOWN__

    val type: EnumType = EnumType("QR_Type", listOf("QR_CODE", "DATA_MATRIX", "AZTEC", "PDF_417"))
  }
}
