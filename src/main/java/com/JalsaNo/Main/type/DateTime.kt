package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The GraphQL scalar DateTime, mapped to kotlin.Any.
 */
class DateTime {
  companion object {
    val type: CustomScalarType = CustomScalarType("DateTime", "kotlin.Any")
  }
}
