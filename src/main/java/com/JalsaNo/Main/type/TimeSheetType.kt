package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type TimeSheetType.
 */
class TimeSheetType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "TimeSheetType").build()
  }
}
