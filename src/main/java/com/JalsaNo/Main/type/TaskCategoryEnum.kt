package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.EnumType

enum class TaskCategoryEnum(val rawValue: String) {
  MEAL("MEAL"),
  REST("REST"),
  /**
   * NONE is a listed schema value, distinct from UNKNOWN__, which covers unrecognised strings.
   */
  NONE("NONE"),
  AD_HOC("AD_HOC"),
  /**
   * An enum value of TaskCategoryEnum that is not part of the currently known schema.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun knownValues(): Array<TaskCategoryEnum> = arrayOf(
      MEAL, REST, NONE, AD_HOC
    )

    fun safeValueOf(rawValue: String): TaskCategoryEnum = values().find { it.rawValue == rawValue
      } ?: UNKNOWN__

    val type: EnumType = EnumType("TaskCategoryEnum", listOf("MEAL", "REST", "NONE", "AD_HOC"))
  }
}
