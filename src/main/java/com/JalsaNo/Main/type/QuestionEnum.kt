package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.EnumType

enum class QuestionEnum(val rawValue: String) {
  YES_NO("YES_NO"),
  MULTIPLE_CHOICE("MULTIPLE_CHOICE"),
  TEXT_INPUT("TEXT_INPUT"),
  SINGLE_CHOICE("SINGLE_CHOICE"),
  /**
   * An enum value of QuestionEnum that is not part of the currently known schema.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Keep in step with the names in type; both leave out UNKNOWN__, which only covers
     * unrecognised input.
     */
    fun knownValues(): Array<QuestionEnum> = arrayOf(
      YES_NO, MULTIPLE_CHOICE, TEXT_INPUT, SINGLE_CHOICE
    )

    fun safeValueOf(rawValue: String): QuestionEnum = values().find { it.rawValue == rawValue
      } ?: UNKNOWN__

    val type: EnumType = EnumType("QuestionEnum", listOf("YES_NO", "MULTIPLE_CHOICE", "TEXT_INPUT", "SINGLE_CHOICE"))
  }
}
