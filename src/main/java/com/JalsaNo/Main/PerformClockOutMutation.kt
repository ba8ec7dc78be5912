package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.PerformClockOutMutation_ResponseAdapter
import com.JalsaNo.Main.adapter.PerformClockOutMutation_VariablesAdapter
import com.JalsaNo.Main.selections.PerformClockOutMutationSelections
import com.JalsaNo.Main.type.LocationInputPair
import com.JalsaNo.Main.type.LocationResultEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Clocks the user out of the user mission list (shift). Absent variables are left out of the request.
 */
data class PerformClockOutMutation(
  val optionalShiftId: Optional<Any?> = Optional.Absent,
  val end_time: Optional<String?> = Optional.Absent,
  val duration: Optional<Int?> = Optional.Absent,
  val optionalMission_id: Optional<Any?> = Optional.Absent,
  val location_result: Optional<LocationResultEnum?> = Optional.Absent,
  val query_version: Optional<String?> = Optional.Absent,
  val progress: Optional<Int?> = Optional.Absent,
  val location: Optional<List<LocationInputPair>?> = Optional.Absent
) : Mutation<PerformClockOutMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PerformClockOutMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PerformClockOutMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.JalsaNo.Main.type.Mutation.type
  ).selections(PerformClockOutMutationSelections.__root).build()

  data class Data(
    val userClockOut: UserClockOut?
  ) : Mutation.Data

  data class UserClockOut(
    val _id: Any,
    val endTime: Any?
  )

  companion object {
    const val OPERATION_ID: String =
        "0982862792cc0ae0500819e966ab9861b300432dbeeec5e825369e4ba4cd4b06"

    val OPERATION_DOCUMENT: String
      get() =
          "mutation PerformClockOut(${'$'}optionalShiftId: UUID, ${'$'}end_time: String, ${'$'}duration: Int, ${'$'}optionalMission_id: UUID, ${'$'}location_result: LocationResultEnum, ${'$'}query_version: String, ${'$'}progress: Int, ${'$'}location: [LocationInputPair]) { userClockOut: UserClockOut(missionList_id: ${'$'}optionalShiftId, endTime: ${'$'}end_time, duration: ${'$'}duration, mission_id: ${'$'}optionalMission_id, location_result: ${'$'}location_result, server_version: ${'$'}query_version, progress_value: ${'$'}progress, location: ${'$'}location) { _id endTime } }"

    const val OPERATION_NAME: String = "PerformClockOut"
  }
}
