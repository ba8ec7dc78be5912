package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type ChecklistOutputPair.
 */
class ChecklistOutputPair {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ChecklistOutputPair").build()
  }
}
