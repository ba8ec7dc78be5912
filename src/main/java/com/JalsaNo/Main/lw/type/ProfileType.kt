package com.JalsaNo.Main.lw.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type ProfileType.
 */
class ProfileType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ProfileType").build()
  }
}
