package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The GraphQL scalar Float, mapped to kotlin.Double.
 */
class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}
