package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type LocationOutputPair.
 */
class LocationOutputPair {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "LocationOutputPair").build()
  }
}
