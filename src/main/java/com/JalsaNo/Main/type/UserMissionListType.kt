package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type UserMissionListType.
 */
class UserMissionListType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "UserMissionListType").build()
  }
}
