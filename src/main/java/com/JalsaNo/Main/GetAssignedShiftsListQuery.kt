/*
 * Describes one GraphQL query that fetches a user's mission-list assignments, along with the data
 * classes its response is read into. Apollo calls name(), document() and id() to build the
 * request. It calls serializeVariables() to write userId through the variables adapter, and
 * adapter() to parse the JSON response into Data. The nested data classes mirror the selection set
 * field by field, and rootField() exposes the same selections as a field tree rooted at data.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.GetAssignedShiftsListQuery_ResponseAdapter
import com.JalsaNo.Main.adapter.GetAssignedShiftsListQuery_VariablesAdapter
import com.JalsaNo.Main.selections.GetAssignedShiftsListQuerySelections
import com.JalsaNo.Main.type.Activity
import com.JalsaNo.Main.type.OrderTypeEnum
import com.JalsaNo.Main.type.QuestionEnum
import com.JalsaNo.Main.type.TaskCategoryEnum
import com.JalsaNo.Main.type.WfmAppSchema
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetAssignedShiftsListQuery(
  val userId: Optional<String?> = Optional.Absent,
) : Query<GetAssignedShiftsListQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes only the query's own variables; data_type and recursiveTaskList_only are literals in
    // the document text and cannot be set from here.
    GetAssignedShiftsListQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetAssignedShiftsListQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named data and typed by the schema root type, and its children come from the
   * precomputed selection tree for this query.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = WfmAppSchema.type
  )
    .selections(selections = GetAssignedShiftsListQuerySelections.__root)
    .build()

  /**
   * Null when the server returns no value for missionListAssignments, which is a separate case
   * from an empty list.
   */
  data class Data(
    val missionListAssignments: List<MissionListAssignment>?,
  ) : Query.Data

  data class MissionListAssignment(
    val _id: Any,
    val createdAt: Any?,
    val missionList: MissionList?,
  )

  data class MissionList(
    val _id: Any,
    val name: String,
    val description: String?,
    val missions: List<Mission>?,
  )

  /**
   * prQrCode, nfc, attachments and supervisorID are aliases in the document for PR_QRCode, NFC,
   * Attachments and SupervisorID, so these property names follow the aliases rather than the
   * server field names.
   */
  data class Mission(
    val _id: Any,
    val name: String,
    val activity: Activity?,
    val description: String?,
    val startTime: Any?,
    val duration: Int?,
    val location: List<Location>?,
    val checklist: Checklist?,
    val prQrCode: String?,
    val nfc: String?,
    val PR_QRCodeCollection: List<String>?,
    val NFCCollection: List<String>?,
    val isDeleted: Boolean?,
    val attachments: List<Attachment>?,
    val supervisorID: String?,
    val locationCollection: List<LocationCollection>?,
    val breakCategory: TaskCategoryEnum?,
  )

  data class Location(
    val latitude: Double,
    val longitude: Double,
  )

  /**
   * orderQuestions is the alias for OrderedQuestions; each entry pairs a serial_number with one
   * question, while questions lists the checklist's questions without a number.
   */
  data class Checklist(
    val _id: Any,
    val name: String,
    val order: OrderTypeEnum?,
    val orderQuestions: List<OrderQuestion>?,
    val questions: List<Question1>?,
  )

  data class OrderQuestion(
    val _id: Any,
    val serial_number: Int?,
    val question: Question?,
  )

  data class Question(
    val _id: Any,
    val question: String,
    val is_required: Boolean?,
    val questionsType: QuestionEnum,
    val options: List<String>?,
    val expectedAns: List<String>?,
  )

  /**
   * Same shape as Question but a separate class, because it is selected under questions rather
   * than orderQuestions.question; values of one type are not assignable to the other.
   */
  data class Question1(
    val _id: Any,
    val question: String,
    val is_required: Boolean?,
    val questionsType: QuestionEnum,
    val options: List<String>?,
    val expectedAns: List<String>?,
  )

  data class Attachment(
    val media_id: String?,
    val media_type: String?,
    val name: String?,
  )

  data class LocationCollection(
    val name: String?,
    val location: List<Location1>?,
  )

  /**
   * Kept apart from Location for the same reason: it is selected under locationCollection, not
   * directly under a mission.
   */
  data class Location1(
    val latitude: Double,
    val longitude: Double,
  )

  companion object {
    // Fixed operation identifier returned by id(), treated as an opaque string.
    const val OPERATION_ID: String =
        "5e62ef7b09a6468603c07a03d71a49969b639e735e0f3dbfb6b7e884fc13e475"

    const val OPERATION_NAME: String = "GetAssignedShiftsList"

    // A getter that rebuilds the query text on each read; since only userId is a variable, every
    // request uses NOT_DELETED and recursiveTaskList_only: false.
    val OPERATION_DOCUMENT: String
      get() = "query GetAssignedShiftsList(\$userId: String) { missionListAssignments(user_id: \$userId, data_type: NOT_DELETED, recursiveTaskList_only: false) { _id createdAt missionList { _id name description missions { _id name activity description startTime duration location { latitude longitude } checklist { _id name order orderQuestions: OrderedQuestions { _id serial_number question { _id question is_required questionsType options expectedAns } } questions { _id question is_required questionsType options expectedAns } } prQrCode: PR_QRCode nfc: NFC PR_QRCodeCollection NFCCollection isDeleted attachments: Attachments { media_id media_type name } supervisorID: SupervisorID locationCollection { name location { latitude longitude } } breakCategory } } } }"
  }
}
