package com.JalsaNo.Main.lw.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type LWLogoutType.
 */
class LWLogoutType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "LWLogoutType").build()
  }
}
