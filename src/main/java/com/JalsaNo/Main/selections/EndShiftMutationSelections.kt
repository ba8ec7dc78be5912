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
 * Compiled selection sets of the EndShift mutation.
 */
object EndShiftMutationSelections {
  private val __endMissionList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startTime",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "endTime",
      type = DateTime.type
    ).build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("user_mission_list_id", CompiledVariable("shiftId")).build(),
      CompiledArgument.Builder("endTime", CompiledVariable("endTime")).build(),
      CompiledArgument.Builder("progress_value", CompiledVariable("progress")).build(),
      CompiledArgument.Builder("user_mission_id", CompiledVariable("missionId")).build(),
      CompiledArgument.Builder("re_EndTaskList", CompiledVariable("re_EndTaskList")).build()
    ),
    CompiledField.Builder(
      name = "endMissionList",
      type = UserMissionListType.type
    ),
    __endMissionList
  )
}
