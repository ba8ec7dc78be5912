package com.JalsaNo.Main.selections

import com.JalsaNo.Main.type.DateTime
import com.JalsaNo.Main.type.UUID
import com.JalsaNo.Main.type.UserMissionListType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the PerformClockOut mutation.
 */
object PerformClockOutMutationSelections {
  private val __UserClockOut: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endTime",
      type = DateTime.type
    ).build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("missionList_id", CompiledVariable("optionalShiftId")).build(),
      CompiledArgument.Builder("endTime", CompiledVariable("end_time")).build(),
      CompiledArgument.Builder("duration", CompiledVariable("duration")).build(),
      CompiledArgument.Builder("mission_id", CompiledVariable("optionalMission_id")).build(),
      CompiledArgument.Builder("location_result", CompiledVariable("location_result")).build(),
      CompiledArgument.Builder("server_version", CompiledVariable("query_version")).build(),
      CompiledArgument.Builder("progress_value", CompiledVariable("progress")).build(),
      CompiledArgument.Builder("location", CompiledVariable("location")).build()
    ),
    CompiledField.Builder(
      name = "UserClockOut",
      type = UserMissionListType.type
    ).alias("userClockOut"),
    __UserClockOut
  )
}
