/*
 * Defines a GraphQL mutation that starts a break for a user, built on the Apollo runtime. The four
 * optional variables are written into the request by the variables adapter. The document text maps
 * them onto the arguments of the userBreakStart field. The reply is parsed by the response adapter
 * into nested Data, UserBreakStart and Location objects. The root field ties the selection tree to
 * the Mutation type.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.PerformBreakStartMutation_ResponseAdapter
import com.JalsaNo.Main.adapter.PerformBreakStartMutation_VariablesAdapter
import com.JalsaNo.Main.selections.PerformBreakStartMutationSelections
import com.JalsaNo.Main.type.LocationResultEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each variable defaults to Optional.Absent, which Apollo leaves out of the request, while
 * Optional.Present(null) sends an explicit null.
 */
data class PerformBreakStartMutation(
  val shiftId: Optional<Any> = Optional.Absent,
  val missionId: Optional<Any> = Optional.Absent,
  val startTime: Optional<String> = Optional.Absent,
  val locationResult: Optional<LocationResultEnum> = Optional.Absent
) : Mutation<PerformBreakStartMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The compiled field is named "data" so its selections line up with the Data class returned by
   * adapter().
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.JalsaNo.Main.type.Mutation.type
  ).selections(PerformBreakStartMutationSelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PerformBreakStartMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PerformBreakStartMutation_ResponseAdapter.Data.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PerformBreakStartMutation) return false
    // Each property is compared in declaration order, and the method returns false at the first
    // mismatch.
    var tmp = shiftId == other.shiftId
    if (!tmp) return false
    tmp = missionId == other.missionId
    if (!tmp) return false
    tmp = startTime == other.startTime
    if (!tmp) return false
    return locationResult == other.locationResult
  }

  override fun hashCode(): Int {
    // Each step multiplies by 31 and adds the next hash, so equal variable sets give equal hashes,
    // matching equals().
    var accumulator = shiftId.hashCode()
    accumulator = 31 * accumulator + missionId.hashCode()
    accumulator = 31 * accumulator + startTime.hashCode()
    accumulator = 31 * accumulator + locationResult.hashCode()
    return accumulator
  }

  override fun toString(): String {
    var builder = StringBuilder()
    builder.append(PerformBreakStartMutation::class.java.simpleName)
    builder.append("(shiftId=")
    builder.append(shiftId)
    builder.append(", missionId=")
    builder.append(missionId)
    builder.append(", startTime=")
    builder.append(startTime)
    builder.append(", locationResult=")
    builder.append(locationResult)
    builder.append(")")
    val r = builder.toString()
    return r
  }

  data class Data(
    val userBreakStart: UserBreakStart?
  ) : Mutation.Data

  /**
   * Only `_id` is required in the reply; reportTime, name and the location list may come back
   * null.
   */
  data class UserBreakStart(
    val `_id`: Any,
    val reportTime: Any?,
    val name: String?,
    val location: List<Location>?
  )

  data class Location(
    val latitude: Double,
    val longitude: Double
  )

  companion object {
    /**
     * The query aliases the field as userBreakStart and passes shiftId as user_mission_list_id and
     * missionId as user_mission_id.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PerformBreakStart(\$shiftId: UUID, \$missionId: UUID, \$startTime: String, \$locationResult: LocationResultEnum) { userBreakStart: UserBreakStart(user_mission_list_id: \$shiftId, user_mission_id: \$missionId, startTime: \$startTime, location_result: \$locationResult) { _id reportTime name location { latitude longitude } } }"

    /**
     * id() returns this fixed identifier for the operation.
     */
    const val OPERATION_ID: String = "02be45dd8eac7b45e01302aaf49fa1d226e3a1db3f2ed3f7fe8baf90b952f9b3"

    const val OPERATION_NAME: String = "PerformBreakStart"
  }
}
