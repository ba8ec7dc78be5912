package com.JalsaNo.Main.lw.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type LWLoginType.
 */
class LWLoginType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "LWLoginType").build()
  }
}
