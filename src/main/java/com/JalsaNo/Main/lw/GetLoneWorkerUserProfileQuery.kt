package com.JalsaNo.Main.lw

import com.JalsaNo.Main.lw.adapter.GetLoneWorkerUserProfileQuery_ResponseAdapter
import com.JalsaNo.Main.lw.adapter.GetLoneWorkerUserProfileQuery_VariablesAdapter
import com.JalsaNo.Main.lw.selections.GetLoneWorkerUserProfileQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The lone-worker profile assigned to the user (the token's user when userId is Absent): activation,
 * alarm, safe-approval and device-status settings. Times are in seconds.
 */
data class GetLoneWorkerUserProfileQuery(
  val userId: Optional<String?> = Optional.Absent
) : Query<GetLoneWorkerUserProfileQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetLoneWorkerUserProfileQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetLoneWorkerUserProfileQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.JalsaNo.Main.lw.type.Query.type
  ).selections(GetLoneWorkerUserProfileQuerySelections.__root).build()

  data class Data(
    val profileAssignments: List<ProfileAssignment?>?
  ) : Query.Data

  data class ProfileAssignment(
    val _id: Any,
    val user_id: String?,
    val profile: Profile?
  )

  /**
   * safeApprovalType is one of I_AM_OK_BUTTON, NO_PTT_IM, WRONG_PIN_CODE (the lw EnumType names), or
   * null when no safe approval is set.
   */
  data class Profile(
    val _id: Any,
    val name: String?,
    val isTracking: Boolean?,
    val manualDeactivation: Boolean?,
    val preAlarmTime: Int?,
    val safeApprovalType: String?,
    val safeApprovalTimer: Int?,
    val pinCode: String?,
    val noLocationTimer: Int?,
    val isGPSEnabled: Boolean?,
    val isWifiCellularLocationEnabled: Boolean?,
    val lowBatteryPercentage: Int?,
    val batteryTemperature: Int?
  )

  companion object {
    const val OPERATION_ID: String =
        "8e076dad2c693aa58db569548ff0c3e6f2fb206de1110dcd7d513ac52c82edf9"

    val OPERATION_DOCUMENT: String
      get() =
          "query GetLoneWorkerUserProfile(${'$'}userId: String) { profileAssignments(user_id: ${'$'}userId) { _id user_id profile { _id name isTracking manualDeactivation preAlarmTime safeApprovalType safeApprovalTimer pinCode noLocationTimer isGPSEnabled isWifiCellularLocationEnabled lowBatteryPercentage batteryTemperature } } }"

    const val OPERATION_NAME: String = "GetLoneWorkerUserProfile"
  }
}
