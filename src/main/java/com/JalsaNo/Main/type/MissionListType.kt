package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type MissionListType.
 */
class MissionListType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MissionListType").build()
  }
}
