package com.JalsaNo.Main.lw.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type EventType.
 */
class EventType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "EventType").build()
  }
}
