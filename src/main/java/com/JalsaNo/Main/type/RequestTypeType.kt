package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type RequestTypeType.
 */
class RequestTypeType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "RequestTypeType").build()
  }
}
