package com.JalsaNo.Main.lw.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The GraphQL scalar UUID, mapped to kotlin.Any.
 */
class UUID {
  companion object {
    val type: CustomScalarType = CustomScalarType("UUID", "kotlin.Any")
  }
}
