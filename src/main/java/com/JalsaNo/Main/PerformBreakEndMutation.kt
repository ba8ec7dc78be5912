/*
 * Defines the PerformBreakEnd GraphQL mutation for Apollo Kotlin. The four optional arguments are
 * written as variables by serializeVariables, and the request text comes from OPERATION_DOCUMENT.
 * The generated response adapter parses the reply into Data, which holds the aliased userBreakEnd
 * result.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.PerformBreakEndMutation_ResponseAdapter
import com.JalsaNo.Main.adapter.PerformBreakEndMutation_VariablesAdapter
import com.JalsaNo.Main.selections.PerformBreakEndMutationSelections
import com.JalsaNo.Main.type.LocationResultEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each argument defaults to Optional.Absent, which is kept apart from Optional.Present(null).
 */
data class PerformBreakEndMutation(
  val shiftId: Optional<Any?> = Optional.Absent,
  val missionId: Optional<Any?> = Optional.Absent,
  val endTime: Optional<String?> = Optional.Absent,
  val locationResult: Optional<LocationResultEnum?> = Optional.Absent
) : Mutation<PerformBreakEndMutation.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Hands this whole instance to the generated variables adapter, which writes its four fields
    // as JSON.
    PerformBreakEndMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PerformBreakEndMutation_ResponseAdapter.Data.obj()

  /**
   * Describes a root field named data, typed as the schema's Mutation, with selections taken from
   * PerformBreakEndMutationSelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.JalsaNo.Main.type.Mutation.type
  ).selections(PerformBreakEndMutationSelections.__root).build()

  data class Data(
    val userBreakEnd: UserBreakEnd?
  ) : Mutation.Data

  /**
   * Mirrors the selection set: _id is non-null, while reportTime, name and the location list may
   * be null.
   */
  data class UserBreakEnd(
    val _id: Any,
    val reportTime: Any?,
    val name: String?,
    val location: List<Location>?
  )

  data class Location(
    val latitude: Double,
    val longitude: Double
  )

  companion object {
    const val OPERATION_ID: String = "4e4040e12bd9b1763f3287a065536443f56503fbb6ebeb421c1272f5f4af29b3"

    /**
     * A getter builds the string on every access, and ${'$'} writes a literal dollar sign so
     * Kotlin does not read $shiftId as a template. Inside the query, shiftId is passed as
     * user_mission_list_id and missionId as user_mission_id.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PerformBreakEnd(${'$'}shiftId: UUID, ${'$'}missionId: UUID, ${'$'}endTime: String, ${'$'}locationResult: LocationResultEnum) { userBreakEnd: UserBreakEnd(user_mission_list_id: ${'$'}shiftId, user_mission_id: ${'$'}missionId, endTime: ${'$'}endTime, location_result: ${'$'}locationResult) { _id reportTime name location { latitude longitude } } }"

    const val OPERATION_NAME: String = "PerformBreakEnd"
  }
}
