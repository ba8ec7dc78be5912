package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type OrderedMissionType.
 */
class OrderedMissionType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "OrderedMissionType").build()
  }
}
