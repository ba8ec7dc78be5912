package com.JalsaNo.Main.lw.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The GraphQL scalar Boolean, mapped to kotlin.Boolean.
 */
class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
