/*
 * Defines the AddReport GraphQL mutation for an Apollo client. The constructor fields are the
 * operation's variables, and serializeVariables writes them as JSON through the variables adapter.
 * adapter() parses the reply into the nested Data, AddReport and Medium classes. The request text,
 * name and id come from the companion constants, and rootField links response parsing to the
 * selection set under the Mutation type.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.AddReportMutation_ResponseAdapter
import com.JalsaNo.Main.adapter.AddReportMutation_VariablesAdapter
import com.JalsaNo.Main.selections.AddReportMutationSelections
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
 * Fields left as Optional.Absent are omitted from the variables JSON, while Optional.Present(null)
 * sends an explicit null. name, incidentname and report_time have no default and must always be
 * given.
 */
data class AddReportMutation(
  val shift_id: Optional<Any?> = Optional.Absent,
  val name: String,
  val mission_id: Optional<Any?> = Optional.Absent,
  val incidentname: String,
  val report_time: String,
  val files: Optional<List<Upload>?> = Optional.Absent,
  val qrCodes: Optional<List<QRDetailInputPair>?> = Optional.Absent,
  val nfcCodes: Optional<List<NFCDetailInputPair>?> = Optional.Absent,
  val textData: Optional<String?> = Optional.Absent,
  val priority: Optional<Priority?> = Optional.Absent,
  val location: Optional<List<LocationInputPair>?> = Optional.Absent,
  val dailyReportCheckListId: Optional<Any?> = Optional.Absent
) : Mutation<AddReportMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = AddReportMutation_ResponseAdapter.Data.obj()

  /**
   * Roots the selections at the response's data object, so AddReportMutationSelections.__root is
   * matched against the fields inside it.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.JalsaNo.Main.type.Mutation.type
    )
    .selections(AddReportMutationSelections.__root)
    .build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = AddReportMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * addReport is nullable, so a reply with a null field still parses and callers must check for
   * null.
   */
  data class Data(
    val addReport: AddReport?
  ) : Mutation.Data

  data class AddReport(
    val name: String?,
    val _id: Any,
    val media: List<Medium>?
  )

  data class Medium(
    val media_id: String?,
    val media_type: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "0afef87a21920574105857bbcfe6b1f3cd3653e1095b7604842893048c1ed4ea"

    /**
     * ${'$'} yields a literal dollar sign, because a bare $ would start a Kotlin string template.
     * Variable names differ from argument names: shift_id feeds user_missionList_id, mission_id
     * feeds user_mission_id, incidentname feeds incidence, report_time feeds reportTime and files
     * feeds uploadFile. reportsType is fixed to LOG.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation AddReport(${'$'}shift_id: UUID, ${'$'}name: String!, ${'$'}mission_id: UUID, ${'$'}incidentname:" +
          " String!, ${'$'}report_time: String!, ${'$'}files: [Upload], ${'$'}qrCodes: [QRDetailInputPair], ${'$'}nfcCodes: [NFCDetailInputPair], ${'$'}textData: String, ${'$'}priority: Priority, ${'$'}location: [LocationInputPair], ${'$'}dailyReportCheckListId: UUID) { addReport(user_missionList_id: ${'$'}shift_id, name: ${'$'}name, incidence: ${'$'}incidentname, reportTime: ${'$'}report_time, user_mission_id: ${'$'}mission_id, uploadFile: ${'$'}files, QR_Detail: ${'$'}qrCodes, NFC_Detail: ${'$'}nfcCodes, priority: ${'$'}priority, textData: ${'$'}textData, location: ${'$'}location, reportsType: LOG, dailyReportCheckListId: ${'$'}dailyReportCheckListId) { name _id media { media_id media_type } } }"

    const val OPERATION_NAME: String = "AddReport"
  }
}
