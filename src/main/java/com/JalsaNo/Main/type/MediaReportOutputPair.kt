package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type MediaReportOutputPair.
 */
class MediaReportOutputPair {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MediaReportOutputPair").build()
  }
}
