/*
 * Maps the ten GraphQL priority names to Kotlin constants, plus UNKNOWN__ as a fallback for
 * unlisted names.
 */
package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.EnumType

enum class OneToTenPriority(val rawValue: String) {
  ONE("ONE"),
  TWO("TWO"),
  THREE("THREE"),
  FOUR("FOUR"),
  FIVE("FIVE"),
  SIX("SIX"),
  SEVEN("SEVEN"),
  EIGHT("EIGHT"),
  NINE("NINE"),
  TEN("TEN"),
  /**
   * An enum value of OneToTenPriority that is not part of the currently known schema.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Excludes UNKNOWN__, unlike values().
     */
    fun knownValues(): Array<OneToTenPriority> = arrayOf(
      ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN
    )

    /**
     * Scans every constant; an unmatched string such as "ELEVEN" yields UNKNOWN__ instead of
     * throwing.
     */
    fun safeValueOf(rawValue: String): OneToTenPriority = values().find { it.rawValue == rawValue
      } ?: UNKNOWN__

    val type: EnumType = EnumType("OneToTenPriority", listOf("ONE", "TWO", "THREE", "FOUR", "FIVE", "SIX", "SEVEN", "EIGHT", "NINE", "TEN"))
  }
}
