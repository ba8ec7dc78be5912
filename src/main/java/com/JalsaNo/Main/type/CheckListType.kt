package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type CheckListType.
 */
class CheckListType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "CheckListType").build()
  }
}
