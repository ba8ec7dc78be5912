/*
 * Defines a GraphQL mutation, through Apollo Kotlin's Mutation interface, that records a
 * lone-worker event for one user and returns the new event's `_id`. Apollo calls
 * `serializeVariables` to write this instance's fields as the operation variables. It sends the
 * document or its id, then parses the reply with `adapter()` into `Data`.
 */
package com.JalsaNo.Main.lw

import com.JalsaNo.Main.lw.adapter.AddLoneWorkerSafeApprovalMutation_ResponseAdapter
import com.JalsaNo.Main.lw.adapter.AddLoneWorkerSafeApprovalMutation_VariablesAdapter
import com.JalsaNo.Main.lw.selections.AddLoneWorkerSafeApprovalMutationSelections
import com.JalsaNo.Main.lw.type.EnumType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Only `userID` is required. `Optional.Absent` is distinct from `Optional.Present(null)`, which
 * carries an explicit null.
 */
data class AddLoneWorkerSafeApprovalMutation(
  val userID: String,
  val noPttImTime: Optional<String?> = Optional.Absent,
  val iAmOkButtonTime: Optional<String?> = Optional.Absent,
  val pinCode: Optional<String?> = Optional.Absent,
  val qrScan: Optional<String?> = Optional.Absent,
  val nfcScan: Optional<String?> = Optional.Absent,
  val fingerprintScan: Optional<String?> = Optional.Absent,
  val timestamp: Optional<String?> = Optional.Absent,
  val eventType: Optional<EnumType?> = Optional.Absent,
  val noLocationTime: Optional<String?> = Optional.Absent,
  val lowBatteryPer: Optional<String?> = Optional.Absent,
  val batteryTemp: Optional<String?> = Optional.Absent,
  val noLocationTypes: Optional<List<String?>?> = Optional.Absent,
) : Mutation<AddLoneWorkerSafeApprovalMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writing is delegated to the variables adapter, which receives this whole instance.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = AddLoneWorkerSafeApprovalMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * `obj()` wraps the `Data` adapter so the reply is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> = AddLoneWorkerSafeApprovalMutation_ResponseAdapter.Data.obj()

  /**
   * Gives Apollo the selection tree rooted at the schema's Mutation type, matching the fields
   * requested in the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.JalsaNo.Main.lw.type.Mutation.type
  )
  .selections(AddLoneWorkerSafeApprovalMutationSelections.__root)
  .build()

  /**
   * `addEvent` is nullable, so a null field in the reply yields `Data(addEvent = null)` rather
   * than a failure.
   */
  data class Data(
    val addEvent: AddEvent?,
    ) : Mutation.Data

  data class AddEvent(
    val _id: Any,
    )

  companion object {
    /**
     * Identifies this exact document to Apollo, so the two must change together.
     */
    const val OPERATION_ID: String =
        "a4a432119eaeb99fde0ac7a95834f929875d8ea06ca64c8febd8dfbd6adf1290"

    /**
     * `${'$'}` emits a literal dollar sign. Note the name mismatches: `eventType` binds to
     * `EventEnum`, `batteryTemp` to `battery_temperature`, and `lowBatteryPer` to
     * `low_battery_percentage`.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation AddLoneWorkerSafeApproval(${'$'}userID: String!, ${'$'}noPttImTime: String, ${'$'}iAmOkButtonTime: String, ${'$'}pinCode: String, ${'$'}qrScan: String, ${'$'}nfcScan: String, ${'$'}fingerprintScan: String, ${'$'}timestamp: String, ${'$'}eventType: EnumType, ${'$'}noLocationTime: String, ${'$'}lowBatteryPer: String, ${'$'}batteryTemp: String, ${'$'}noLocationTypes: [String]) { addEvent(user_id: ${'$'}userID, no_ptt_im_time: ${'$'}noPttImTime, i_am_ok_button_time: ${'$'}iAmOkButtonTime, pin_code: ${'$'}pinCode, qr_scan: ${'$'}qrScan, nfc_scan: ${'$'}nfcScan, fingerprint_scan: ${'$'}fingerprintScan, timestamp: ${'$'}timestamp, EventEnum: ${'$'}eventType, no_location_time: ${'$'}noLocationTime, battery_temperature: ${'$'}batteryTemp, low_battery_percentage: ${'$'}lowBatteryPer, no_location_type: ${'$'}noLocationTypes) { _id } }"

    const val OPERATION_NAME: String = "AddLoneWorkerSafeApproval"
  }
}
