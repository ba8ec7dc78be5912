package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type LeaveApplicationType.
 */
class LeaveApplicationType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "LeaveApplicationType").build()
  }
}
