package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type MissionAssignmentType.
 */
class MissionAssignmentType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MissionAssignmentType").build()
  }
}
