package com.JalsaNo.Main.lw.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type LWReportType.
 */
class LWReportType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "LWReportType").build()
  }
}
