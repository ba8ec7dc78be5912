package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type UserMissionType.
 */
class UserMissionType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "UserMissionType").build()
  }
}
