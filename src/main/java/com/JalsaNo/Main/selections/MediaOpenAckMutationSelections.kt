package com.JalsaNo.Main.selections

import com.JalsaNo.Main.type.GraphQLString
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the MediaOpenAck mutation.
 */
object MediaOpenAckMutationSelections {


  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("status", CompiledVariable("status")).build(),
      CompiledArgument.Builder("time", CompiledVariable("time")).build(),
      CompiledArgument.Builder("media_id", CompiledVariable("media_id")).build(),
      CompiledArgument.Builder("user_mission_id", CompiledVariable("user_mission_id")).build()
    ),
    CompiledField.Builder(
      name = "MediaOpenAck",
      type = GraphQLString.type
    ),
    emptyList()
  )
}
