package com.JalsaNo.Main.lw.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type Query.
 */
class Query {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Query").build()
  }
}
