package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The GraphQL scalar Int, mapped to kotlin.Int.
 */
class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
