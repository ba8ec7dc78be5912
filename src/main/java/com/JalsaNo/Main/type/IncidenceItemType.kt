package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type IncidenceItemType.
 */
class IncidenceItemType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "IncidenceItemType").build()
  }
}
