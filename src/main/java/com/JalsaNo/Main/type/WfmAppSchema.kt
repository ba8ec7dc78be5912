package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type WfmAppSchema.
 */
class WfmAppSchema {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "WfmAppSchema").build()
  }
}
