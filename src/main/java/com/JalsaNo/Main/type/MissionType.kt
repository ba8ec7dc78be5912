package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type MissionType.
 */
class MissionType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MissionType").build()
  }
}
