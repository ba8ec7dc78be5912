package com.JalsaNo.Main.lw.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type ProfileAssignmentType.
 */
class ProfileAssignmentType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ProfileAssignmentType").build()
  }
}
