package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type RefreshTokenType.
 */
class RefreshTokenType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "RefreshTokenType").build()
  }
}
