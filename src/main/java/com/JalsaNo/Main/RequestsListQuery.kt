/*
 * Builds an Apollo GraphQL query that fetches leave applications, optionally filtered by user,
 * date range and id. The query object holds the four filter variables and writes them out through
 * the variables adapter. It supplies Apollo with the document text, name and fixed id from its
 * companion object. The response adapter parses the reply into Data, whose nested classes mirror
 * the selection set field for field.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.RequestsListQuery_ResponseAdapter
import com.JalsaNo.Main.adapter.RequestsListQuery_VariablesAdapter
import com.JalsaNo.Main.selections.RequestsListQuerySelections
import com.JalsaNo.Main.type.LeaveStatus
import com.JalsaNo.Main.type.WfmAppSchema
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each filter defaults to Optional.Absent, so the variable is left out of the request;
 * Optional.Present(null) would send an explicit null instead.
 */
data class RequestsListQuery(
  val user_id: Optional<String?> = Optional.Absent,
  val from: Optional<String?> = Optional.Absent,
  val to: Optional<String?> = Optional.Absent,
  val id: Optional<Any?> = Optional.Absent,
) : Query<RequestsListQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = WfmAppSchema.type
  )
    .selections(RequestsListQuerySelections.__root)
    .build()

  /**
   * obj() wraps the generated Data adapter so that it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = RequestsListQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RequestsListQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  companion object {
    const val OPERATION_ID: String =
        "1246f382acee943c3aa2e3ddf237e331e2fc44a7f143adb446e7a2d5d90e5e27"

    /**
     * The \$ escapes keep GraphQL variable names literal rather than Kotlin string templates; the
     * selected fields must match the data classes below.
     */
    val OPERATION_DOCUMENT: String
      get() = "query RequestsList(\$user_id: String, \$from: String, \$to: String, \$id: UUID) { leaveApplications(user_id: \$user_id, from: \$from, to: \$to, _id: \$id) { _id user_id org_id requestType requestTypeDetails { _id name } isAllDay from to totalDays media { media_id media_type name } description status createdAt createdBy updatedAt updatedBy approver approverUser { name } approvalDate reason reportedBy } }"

    const val OPERATION_NAME: String = "RequestsList"
  }

  data class Data(
    val leaveApplications: List<LeaveApplication>?,
  ) : Query.Data

  /**
   * Only _id and user_id are non-null; fields typed Any carry scalar values without a dedicated
   * Kotlin type.
   */
  data class LeaveApplication(
    val _id: Any,
    val user_id: String,
    val org_id: Int?,
    val requestType: Any?,
    val requestTypeDetails: RequestTypeDetails?,
    val isAllDay: Boolean?,
    val from: Any?,
    val to: Any?,
    val totalDays: String?,
    val media: List<Medium?>?,
    val description: String?,
    val status: LeaveStatus?,
    val createdAt: Any?,
    val createdBy: String?,
    val updatedAt: Any?,
    val updatedBy: String?,
    val approver: String?,
    val approverUser: ApproverUser?,
    val approvalDate: Any?,
    val reason: String?,
    val reportedBy: String?,
  )

  /**
   * Entries of the media list may themselves be null.
   */
  data class Medium(
    val media_id: String?,
    val media_type: String?,
    val name: String?,
  )

  data class RequestTypeDetails(
    val _id: Any,
    val name: String?,
  )

  data class ApproverUser(
    val name: String?,
  )
}
