package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.EndShiftMutation_ResponseAdapter
import com.JalsaNo.Main.adapter.EndShiftMutation_VariablesAdapter
import com.JalsaNo.Main.selections.EndShiftMutationSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Ends the mission list (shift) on the server. re_EndTaskList is true when this end is sent again.
 */
data class EndShiftMutation(
  val shiftId: Any,
  val endTime: Optional<String?> = Optional.Absent,
  val progress: Optional<Int?> = Optional.Absent,
  val missionId: Optional<Any?> = Optional.Absent,
  val re_EndTaskList: Boolean
) : Mutation<EndShiftMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    EndShiftMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = EndShiftMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.JalsaNo.Main.type.Mutation.type
  ).selections(EndShiftMutationSelections.__root).build()

  data class Data(
    val endMissionList: EndMissionList?
  ) : Mutation.Data

  data class EndMissionList(
    val _id: Any,
    val startTime: Any?,
    val endTime: Any?
  )

  companion object {
    const val OPERATION_ID: String =
        "7586afecdbeab6eed38be1942166a0ddf967c3d645ee8aed9a7113ef8dc895d3"

    val OPERATION_DOCUMENT: String
      get() =
          "mutation EndShift(${'$'}shiftId: UUID!, ${'$'}endTime: String, ${'$'}progress: Int, ${'$'}missionId: UUID, ${'$'}re_EndTaskList: Boolean!) { endMissionList(user_mission_list_id: ${'$'}shiftId, endTime: ${'$'}endTime, progress_value: ${'$'}progress, user_mission_id: ${'$'}missionId, re_EndTaskList: ${'$'}re_EndTaskList) { _id startTime endTime } }"

    const val OPERATION_NAME: String = "EndShift"
  }
}
