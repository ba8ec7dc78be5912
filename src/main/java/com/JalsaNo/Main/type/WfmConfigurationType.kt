package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type WfmConfigurationType.
 */
class WfmConfigurationType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "WfmConfigurationType").build()
  }
}
