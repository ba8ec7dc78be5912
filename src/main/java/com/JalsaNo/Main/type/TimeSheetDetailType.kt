package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type TimeSheetDetailType.
 */
class TimeSheetDetailType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "TimeSheetDetailType").build()
  }
}
