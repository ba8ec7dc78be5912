package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type LocationType.
 */
class LocationType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "LocationType").build()
  }
}
