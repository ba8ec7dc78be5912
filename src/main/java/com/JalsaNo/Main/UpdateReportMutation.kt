/*
 * Builds and describes one GraphQL updateReport mutation for an Apollo client: the constructor
 * fields are the operation variables, and the companion constants supply the query text, name and
 * id. serializeVariables passes this instance to the variables adapter to write JSON. rootField
 * describes the expected result tree, and adapter() parses the reply into Data, which wraps an
 * optional UpdateReport with its Medium list.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.UpdateReportMutation_ResponseAdapter
import com.JalsaNo.Main.adapter.UpdateReportMutation_VariablesAdapter
import com.JalsaNo.Main.selections.UpdateReportMutationSelections
import com.JalsaNo.Main.type.LocationInputPair
import com.JalsaNo.Main.type.NFCDetailInputPair
import com.JalsaNo.Main.type.Priority
import com.JalsaNo.Main.type.QRDetailInputPair
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Optional fields default to Optional.Absent, which keeps "not set" apart from
 * Optional.Present(null). id, name, report_time and incidentname have no default, so every caller
 * must supply them.
 */
data class UpdateReportMutation(
  val id: Any,
  val isDeleted: Optional<Boolean?> = Optional.Absent,
  val name: String,
  val report_time: String,
  val mission_id: Optional<Any?> = Optional.Absent,
  val shift_id: Optional<Any?> = Optional.Absent,
  val incidentname: String,
  val priority: Optional<Priority?> = Optional.Absent,
  val location: Optional<List<LocationInputPair?>?> = Optional.Absent,
  val files: Optional<List<Upload?>?> = Optional.Absent,
  val qrCodes: Optional<List<QRDetailInputPair?>?> = Optional.Absent,
  val nfcCodes: Optional<List<NFCDetailInputPair?>?> = Optional.Absent,
  val textData: Optional<String?> = Optional.Absent,
) : Mutation<UpdateReportMutation.Data> {
  override fun adapter(): Adapter<Data> = UpdateReportMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = UpdateReportMutation_VariablesAdapter.toJson(writer,
      customScalarAdapters, this)

  /**
   * Names the root "data" with the schema Mutation type; its selections must mirror the fields
   * requested in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(name="data", type=com.JalsaNo.Main.type.Mutation.type)
        .selections(UpdateReportMutationSelections.__root).build()
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Compares every variable, using the same field list as hashCode so that equal mutations hash
   * alike; Absent and Present(null) compare unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateReportMutation) return false
    return id == other.id &&
        isDeleted == other.isDeleted &&
        name == other.name &&
        report_time == other.report_time &&
        mission_id == other.mission_id &&
        shift_id == other.shift_id &&
        incidentname == other.incidentname &&
        priority == other.priority &&
        location == other.location &&
        files == other.files &&
        qrCodes == other.qrCodes &&
        nfcCodes == other.nfcCodes &&
        textData == other.textData
  }

  /**
   * Folds each field hash in declaration order with multiplier 31; hashes 1 then 2 give 31*1+2 =
   * 33.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + isDeleted.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + report_time.hashCode()
    result = 31 * result + mission_id.hashCode()
    result = 31 * result + shift_id.hashCode()
    result = 31 * result + incidentname.hashCode()
    result = 31 * result + priority.hashCode()
    result = 31 * result + location.hashCode()
    result = 31 * result + files.hashCode()
    result = 31 * result + qrCodes.hashCode()
    result = 31 * result + nfcCodes.hashCode()
    result = 31 * result + textData.hashCode()
    return result
  }

  override fun toString(): String =
      """UpdateReportMutation(id=$id, isDeleted=$isDeleted, name=$name, report_time=$report_time, mission_id=$mission_id, shift_id=$shift_id, incidentname=$incidentname, priority=$priority, location=$location, files=$files, qrCodes=$qrCodes, nfcCodes=$nfcCodes, textData=$textData)"""

  /**
   * The type lets the reply carry a null updateReport.
   */
  data class Data(
    val updateReport: UpdateReport?,
  ) : Mutation.Data

  /**
   * Mirrors the selection set "name _id media { media_id media_type } reportUpdateCount"; only _id
   * is non-null.
   */
  data class UpdateReport(
    val name: String?,
    val _id: Any,
    val media: List<Medium>?,
    val reportUpdateCount: Int?,
  )

  data class Medium(
    val media_id: String?,
    val media_type: String?,
  )

  companion object {
    /**
     * Returned by id() to identify this operation alongside OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String = "b044b91b29d19d7a7de63d02e198e49e05cba1a6463d6f28da63659aa231dd3f"

    /**
     * Each ${'$'} yields a literal dollar sign for a GraphQL variable. Some variables feed
     * differently named arguments, such as report_time to reportTime, shift_id to
     * user_missionList_id and incidentname to incidence. reportsType is fixed to LOG.
     */
    val OPERATION_DOCUMENT
      get() : String=
          "mutation UpdateReport(${'$'}id: UUID!, ${'$'}isDeleted: Boolean, ${'$'}name: String!, ${'$'}report_time: String!, ${'$'}mission_id: UUID, ${'$'}shift_id: UUID, ${'$'}incidentname: String!, ${'$'}priority: Priority, ${'$'}location: [LocationInputPair], ${'$'}files: [Upload], ${'$'}qrCodes: [QRDetailInputPair], ${'$'}nfcCodes: [NFCDetailInputPair], ${'$'}textData: String) { updateReport(_id: ${'$'}id, isDeleted: ${'$'}isDeleted, name: ${'$'}name, reportTime: ${'$'}report_time, user_mission_id: ${'$'}mission_id, user_missionList_id: ${'$'}shift_id, incidence: ${'$'}incidentname, priority: ${'$'}priority, location: ${'$'}location, uploadFile: ${'$'}files, QR_Detail: ${'$'}qrCodes, NFC_Detail: ${'$'}nfcCodes, textData: ${'$'}textData, reportsType: LOG) { name _id media { media_id media_type } reportUpdateCount } }"

    /**
     * Returned by name(); matches the operation name written in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "UpdateReport"
  }
}
