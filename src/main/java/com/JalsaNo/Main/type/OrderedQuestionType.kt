package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type OrderedQuestionType.
 */
class OrderedQuestionType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "OrderedQuestionType").build()
  }
}
