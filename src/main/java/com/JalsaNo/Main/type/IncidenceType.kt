package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type IncidenceType.
 */
class IncidenceType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "IncidenceType").build()
  }
}
