package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The GraphQL scalar String, mapped to kotlin.String.
 */
class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
