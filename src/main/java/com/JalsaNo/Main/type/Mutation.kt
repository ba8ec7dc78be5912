package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type Mutation.
 */
class Mutation {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Mutation").build()
  }
}
