package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type MissionListAssignmentType.
 */
class MissionListAssignmentType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MissionListAssignmentType").build()
  }
}
