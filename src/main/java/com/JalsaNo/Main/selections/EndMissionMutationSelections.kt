package com.JalsaNo.Main.selections

import com.JalsaNo.Main.type.UUID
import com.JalsaNo.Main.type.UserMissionType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the EndMission mutation.
 */
object EndMissionMutationSelections {
  private val __endUserMission: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("_id", CompiledVariable("_id")).build(),
      CompiledArgument.Builder("progress_value", CompiledVariable("progress")).build(),
      CompiledArgument.Builder("endTime", CompiledVariable("endTime")).build(),
      CompiledArgument.Builder("performance_value", CompiledVariable("performance")).build(),
      CompiledArgument.Builder("location_result", CompiledVariable("locationResult")).build(),
      CompiledArgument.Builder("server_version", CompiledVariable("server_version")).build(),
      CompiledArgument.Builder("duration", CompiledVariable("duration")).build()
    ),
    CompiledField.Builder(
      name = "endUserMission",
      type = UserMissionType.type
    ),
    __endUserMission
  )
}
