package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.EnumType

enum class OrderTypeEnum(val rawValue: String) {
  Free("Free"),
  Straight("Straight"),
  Reverse("Reverse"),
  Random("Random"),
  /**
   * An enum value of OrderTypeEnum that is not part of the currently known schema.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun knownValues(): Array<OrderTypeEnum> = arrayOf(
      Free, Straight, Reverse, Random
    )

    /**
     * Raw values are mixed case, e.g. "Free"; "FREE" does not match and falls back to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): OrderTypeEnum = values().find { it.rawValue == rawValue
      } ?: UNKNOWN__

    val type: EnumType = EnumType("OrderTypeEnum", listOf("Free", "Straight", "Reverse", "Random"))
  }
}
