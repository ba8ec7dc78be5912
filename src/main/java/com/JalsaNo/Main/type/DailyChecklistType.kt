package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type DailyChecklistType.
 */
class DailyChecklistType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "DailyChecklistType").build()
  }
}
