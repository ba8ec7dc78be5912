package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type TimeSheetSummaryType.
 */
class TimeSheetSummaryType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "TimeSheetSummaryType").build()
  }
}
