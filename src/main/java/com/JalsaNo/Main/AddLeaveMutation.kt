/*
 * Describes a GraphQL mutation that submits a leave request through Apollo Kotlin and the typed
 * result it returns. The constructor properties are the operation variables, which
 * serializeVariables passes to the variables adapter to be written as JSON. The response adapter
 * parses the reply into Data. Its addLeave field holds the saved leave record with nested
 * request-type details and media. rootField links the selection tree to the schema's Mutation type
 * so the response can be read field by field.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.AddLeaveMutation_ResponseAdapter
import com.JalsaNo.Main.adapter.AddLeaveMutation_VariablesAdapter
import com.JalsaNo.Main.selections.AddLeaveMutationSelections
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
 * Optional.Absent leaves a variable out of the JSON entirely, while Optional.Present(null) sends
 * an explicit null. requestType, from and to have no default because the document declares them
 * non-null (UUID!, Date!). They are typed Any since those custom scalars have no mapped Kotlin
 * type.
 */
data class AddLeaveMutation(
  val user_id: Optional<String?> = Optional.Absent,
  val requestType: Any,
  val isAllDay: Optional<Boolean?> = Optional.Absent,
  val from: Any,
  val to: Any,
  val uploadMedia: Optional<List<Upload>?> = Optional.Absent,
  val description: Optional<String?> = Optional.Absent
) : Mutation<AddLeaveMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = AddLeaveMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = AddLeaveMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.JalsaNo.Main.type.Mutation.type)
          .selections(AddLeaveMutationSelections.`__root`).build()

  companion object {
    const val OPERATION_ID: String =
        "cccde9eb92f9d59ab0136afafa1c837c26114ed14567c895099faff0546a3c6d"

    // Each ${'$'} yields a literal dollar sign, because a bare $ inside a Kotlin string would
    // start a template. The getter rebuilds the string on every access.
    val OPERATION_DOCUMENT: String
      get() = "mutation AddLeave(${'$'}user_id: String, ${'$'}requestType: UUID!, ${'$'}isAllDay: Boolean, ${'$'}from: Date!, ${'$'}to: Date!, ${'$'}uploadMedia: [Upload], ${'$'}description: String) { addLeave(user_id: ${'$'}user_id, requestType: ${'$'}requestType, isAllDay: ${'$'}isAllDay, from: ${'$'}from, to: ${'$'}to, uploadMedia: ${'$'}uploadMedia, description: ${'$'}description) { _id user_id org_id requestType requestTypeDetails { _id name createdAt updatedAt deletedAt org_id createdBy isDeleted } media { name media_id media_type } isAllDay from to totalDays description status createdAt createdBy updatedAt updatedBy isDeleted approver approvalDate reason reportedBy } }"

    const val OPERATION_NAME: String = "AddLeave"
  }

  /**
   * addLeave is null when the server returns null for the field, for example when the mutation
   * fails with errors.
   */
  data class Data(
    val addLeave: AddLeave?
  ) : Mutation.Data

  /**
   * Only _id and user_id are non-null, so the parser fails if the server omits either of them.
   */
  data class AddLeave(
    val _id: Any,
    val user_id: String,
    val org_id: Int?,
    val requestType: Any?,
    val requestTypeDetails: RequestTypeDetails?,
    val media: List<Medium>?,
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
   * Each element of the media list in AddLeave is one Medium.
   */
  data class Medium(
    val name: String?,
    val media_id: String?,
    val media_type: String?
  )
}
