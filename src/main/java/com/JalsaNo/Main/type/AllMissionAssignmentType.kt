package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type AllMissionAssignmentType.
 */
class AllMissionAssignmentType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "AllMissionAssignmentType").build()
  }
}
