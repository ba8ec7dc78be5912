package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.EnumType

/**
 * The type of activity being performed
 *
 * Values:
 * NONE
 * START_MISSIONLIST Start mission list
 * END_MISSIONLIST End mission list
 * TAKE_PICTURE Take picture
 * SEND_TEXT Send text
 * SCAN scan
 * CLOCK_IN Clock in
 * BREAK_START Break start
 * BREAK_END Break end
 * CLOCK_OUT Clock out
 * NFC NFC
 * BREAK break
 */
enum class Activity(val rawValue: String) {
  NONE("NONE"),

  START_MISSIONLIST("START_MISSIONLIST"),

  END_MISSIONLIST("END_MISSIONLIST"),

  TAKE_PICTURE("TAKE_PICTURE"),

  SEND_TEXT("SEND_TEXT"),

  SCAN("SCAN"),

  CLOCK_IN("CLOCK_IN"),

  BREAK_START("BREAK_START"),

  BREAK_END("BREAK_END"),

  CLOCK_OUT("CLOCK_OUT"),

  NFC("NFC"),

  BREAK("BREAK"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the schema names, so the client-side UNKNOWN__ is left out. Keep this list in
     * step with the constants above.
     */
    val type: EnumType = EnumType(
      "Activity",
      listOf(
          "NONE",
          "START_MISSIONLIST",
          "END_MISSIONLIST",
          "TAKE_PICTURE",
          "SEND_TEXT",
          "SCAN",
          "CLOCK_IN",
          "BREAK_START",
          "BREAK_END",
          "CLOCK_OUT",
          "NFC",
          "BREAK"
        )
    )

    /**
     * Excludes UNKNOWN__ and mirrors the names in type.
     */
    fun knownValues(): Array<Activity> = arrayOf(
          NONE,
          START_MISSIONLIST,
          END_MISSIONLIST,
          TAKE_PICTURE,
          SEND_TEXT,
          SCAN,
          CLOCK_IN,
          BREAK_START,
          BREAK_END,
          CLOCK_OUT,
          NFC,
          BREAK
        )

    /**
     * Matches rawValue exactly and is case-sensitive. Any unmatched string returns UNKNOWN__
     * instead of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): Activity = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
