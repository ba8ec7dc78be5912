package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL object type QuestionType.
 */
class QuestionType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "QuestionType").build()
  }
}
