package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type UserType.
 */
class UserType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "UserType").build()
  }
}
