package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type LoginType.
 */
class LoginType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "LoginType").build()
  }
}
