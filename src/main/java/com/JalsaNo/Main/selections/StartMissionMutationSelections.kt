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
 * Compiled selection sets of the StartMission mutation.
 */
object StartMissionMutationSelections {
  private val __startUserMission: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("_id", CompiledVariable("_id")).build(),
      CompiledArgument.Builder("startTime", CompiledVariable("startTime")).build(),
      CompiledArgument.Builder("location_result", CompiledVariable("locationResult")).build(),
      CompiledArgument.Builder("server_version", CompiledVariable("server_version")).build()
    ),
    CompiledField.Builder(
      name = "startUserMission",
      type = UserMissionType.type
    ),
    __startUserMission
  )
}
