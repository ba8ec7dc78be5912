package com.google.android.gms.gcm

import com.JalsaNo.Main.type.GraphQLString
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.list

/**
 * Helpers shared by the compiled selection sets (com.JalsaNo.Main.selections).
 */
object GraphQLHelpers {
  /**
   * The single root field of an operation: [field] with [arguments] and its sub-selections.
   */
  fun fieldSelections(
    arguments: Array<CompiledArgument>,
    field: CompiledField.Builder,
    selections: List<CompiledSelection>
  ): List<CompiledSelection> = listOf(
    field.arguments(arguments.toList()).selections(selections).build()
  )

  /**
   * A nullable list of nullable strings, e.g. a question's options or expected answers.
   */
  fun nullable(scalar: GraphQLString.Companion): CompiledType = scalar.type.list()
}
