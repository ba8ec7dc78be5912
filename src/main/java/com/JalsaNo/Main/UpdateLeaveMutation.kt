/*
 * Describes one GraphQL mutation that updates a leave request. The constructor holds its
 * variables, serializeVariables writes them to JSON, and adapter() parses the reply into Data.
 * Data's UpdateLeave holds the edited record with nested RequestTypeDetails and Medium entries.
 * id, document and name return constants from the companion object, and rootField ties the parsed
 * data to the selection set for the Mutation root type. Field names in the nested classes mirror
 * the selection text in OPERATION_DOCUMENT, so the two must agree.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.UpdateLeaveMutation_ResponseAdapter
import com.JalsaNo.Main.adapter.UpdateLeaveMutation_VariablesAdapter
import com.JalsaNo.Main.selections.UpdateLeaveMutationSelections
import com.JalsaNo.Main.type.LeaveStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * requestId, requestType, from and to are required, matching the non-null UUID! and Date!
 * variables in the document. The others default to Optional.Absent, matching the nullable ones, so
 * callers may leave them out.
 */
data class UpdateLeaveMutation(
  val requestId: Any,
  val requestType: Any,
  val isAllDay: Optional<Boolean> = Optional.Absent,
  val from: Any,
  val to: Any,
  val uploadMedia: Optional<List<Upload>> = Optional.Absent,
  val oldUploadedMedia: Optional<List<String>> = Optional.Absent,
  val description: Optional<String> = Optional.Absent
) : Mutation<UpdateLeaveMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The root field is named data and typed as the schema's Mutation type, with
   * UpdateLeaveMutationSelections.__root as its selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.JalsaNo.Main.type.Mutation.type
  ).selections(selections = UpdateLeaveMutationSelections.__root).build()

  /**
   * The whole instance is passed as the value, so every constructor property reaches the variables
   * adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateLeaveMutation_VariablesAdapter.toJson(writer = writer, customScalarAdapters =
        customScalarAdapters, value = this)
  }

  /**
   * obj() wraps the Data response adapter so it reads an object value.
   */
  override fun adapter(): Adapter<Data> = UpdateLeaveMutation_ResponseAdapter.Data.obj()

  /**
   * updateLeave
   */
  data class UpdateLeave(
    val _id: Any,
    val user_id: String,
    val org_id: Int?,
    val requestType: Any?,
    val requestTypeDetails: RequestTypeDetails?,
    val media: List<Medium?>?,
    val isAllDay: Boolean?,
    val from: Any?,
    val to: Any?,
    val totalDays: String?,
    val description: String?,
    val status: LeaveStatus?,
    val createdAt: Any?,
    val createdBy: String?,
    val updatedAt: Any?,
    val updatedBy: String?,
    val isDeleted: Boolean?,
    val approver: String?,
    val approvalDate: Any?,
    val reason: String?,
    val reportedBy: String?
  )

  /**
   * Holds the fields picked inside requestTypeDetails, and only _id is non-null.
   */
  data class RequestTypeDetails(
    val _id: Any,
    val name: String?,
    val createdAt: Any?,
    val updatedAt: Any?,
    val deletedAt: Any?,
    val org_id: Int?,
    val createdBy: String?,
    val isDeleted: Boolean?
  )

  /**
   * Each media entry may itself be null, as the List<Medium?>? type of UpdateLeave.media allows.
   */
  data class Medium(
    val media_id: String?,
    val media_type: String?,
    val name: String?
  )

  /**
   * updateLeave is nullable, so a reply can carry no updated record.
   */
  data class Data(
    val updateLeave: UpdateLeave?
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "f065c50bdba87b3b6f7fd12484837cdeb6c4282c80be81096d8a5200f8b34288"

    const val OPERATION_NAME: String = "UpdateLeave"

    /**
     * The text is built by a getter. Each ${'$'} yields a literal dollar sign before a variable
     * name, since a bare $ would start a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation UpdateLeave(${'$'}requestId: UUID!, ${'$'}requestType: UUID!, ${'$'}isAllDay: Boolean, ${'$'}from: Date!, ${'$'}to: Date!, ${'$'}uploadMedia: [Upload], ${'$'}oldUploadedMedia: [String], ${'$'}description: String) { updateLeave(_id: ${'$'}requestId, requestType: ${'$'}requestType, isAllDay: ${'$'}isAllDay, from: ${'$'}from, to: ${'$'}to, uploadMedia: ${'$'}uploadMedia, oldUploadedMedia: ${'$'}oldUploadedMedia, description: ${'$'}description) { _id user_id org_id requestType requestTypeDetails { _id name createdAt updatedAt deletedAt org_id createdBy isDeleted } media { media_id media_type name } isAllDay from to totalDays description status createdAt createdBy updatedAt updatedBy isDeleted approver approvalDate reason reportedBy } }"
  }
}
