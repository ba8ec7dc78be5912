package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type ReportType.
 */
class ReportType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ReportType").build()
  }
}
