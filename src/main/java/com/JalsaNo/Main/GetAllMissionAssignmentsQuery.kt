/*
 * Describes one GraphQL query that fetches a user's mission assignments between two dates, and the
 * typed tree that its response is parsed into. The three constructor values are written out as
 * operation variables by the variables adapter. The document text or the operation id is then
 * sent, and the response adapter reads the returned JSON into Data. The nested classes under Data
 * follow the query's selection set branch by branch. rootField hands the generated selections to
 * the runtime so it can match response fields to that tree.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.GetAllMissionAssignmentsQuery_ResponseAdapter
import com.JalsaNo.Main.adapter.GetAllMissionAssignmentsQuery_VariablesAdapter
import com.JalsaNo.Main.selections.GetAllMissionAssignmentsQuerySelections
import com.JalsaNo.Main.type.Activity
import com.JalsaNo.Main.type.MissionStatus
import com.JalsaNo.Main.type.OneToTenPriority
import com.JalsaNo.Main.type.OrderTypeEnum
import com.JalsaNo.Main.type.QuestionEnum
import com.JalsaNo.Main.type.TaskCategoryEnum
import com.JalsaNo.Main.type.WfmAppSchema
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The dates are carried as plain strings and no format is checked here. Because this is a data
 * class, two instances with the same three values are equal.
 */
data class GetAllMissionAssignmentsQuery(
  val userId: String,
  val fromDate: String,
  val toDate: String,
) : Query<GetAllMissionAssignmentsQuery.Data> {
  /**
   * Returns the fixed operation identifier, which Apollo can send in place of the full document
   * text.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes userId, fromDate and toDate under the variable names declared in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    GetAllMissionAssignmentsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads Data from a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetAllMissionAssignmentsQuery_ResponseAdapter.Data.obj()

  /**
   * The generated selections must describe the same fields as the document text, or the runtime's
   * view of the response will not match what the server returns.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", WfmAppSchema.type)
      .selections(GetAllMissionAssignmentsQuerySelections.__root)
      .build()

  /**
   * A null list and an empty list are kept distinct.
   */
  data class Data(
    val allMissionAssignments: List<AllMissionAssignment>?,
  ) : Query.Data

  /**
   * startTime and mission_id are typed Any, so callers must cast them to whatever the scalar
   * adapters produce.
   */
  data class AllMissionAssignment(
    val startTime: Any?,
    val mission_id: Any,
    val priority: OneToTenPriority?,
    val userMission: UserMission?,
    val mission: Mission1?,
  )

  /**
   * The mission under a user mission is the Mission type, not Mission1.
   */
  data class UserMission(
    val _id: Any,
    val mission_status: MissionStatus,
    val isDeleted: Boolean?,
    val createdAt: Any?,
    val startTime: Any?,
    val endTime: Any?,
    val mission: Mission?,
    val mission_assignment: Mission_assignment?,
  )

  /**
   * Differs from Mission1 only by prQrCodeCollection, nfcCollection and breakCategory, which are
   * selected only on this path.
   */
  data class Mission(
    val `_id`: Any,
    val name: String,
    val activity: Activity?,
    val description: String?,
    val startTime: Any?,
    val duration: Int?,
    val location: List<Location?>?,
    val checklist: Checklist?,
    val prQrCode: String?,
    val nfc: String?,
    val prQrCodeCollection: List<String?>?,
    val nfcCollection: List<String?>?,
    val isDeleted: Boolean?,
    val attachments: List<Attachment?>?,
    val supervisorID: String?,
    val locationCollection: List<LocationCollection?>?,
    val breakCategory: TaskCategoryEnum?,
    val createdAt: Any?,
  )

  data class Mission_assignment(
    val startReminderTime: Any?,
    val endReminderTime: Any?,
  )

  /**
   * Holds the top-level mission of an assignment, selected without the collection fields or
   * breakCategory.
   */
  data class Mission1(
    val `_id`: Any,
    val name: String,
    val activity: Activity?,
    val description: String?,
    val startTime: Any?,
    val duration: Int?,
    val location: List<Location2?>?,
    val checklist: Checklist1?,
    val prQrCode: String?,
    val nfc: String?,
    val isDeleted: Boolean?,
    val attachments: List<Attachment1?>?,
    val supervisorID: String?,
    val locationCollection: List<LocationCollection1?>?,
    val createdAt: Any?,
  )

  /**
   * Location, Location1, Location2 and Location3 share one shape but belong to different paths.
   * Location is under userMission.mission.location, Location1 under its locationCollection,
   * Location2 under the top-level mission's location, and Location3 under that mission's
   * locationCollection.
   */
  data class Location(
    val latitude: Double,
    val longitude: Double,
  )

  /**
   * orderQuestions wraps each question with its serial_number, while questions is a flat list of
   * Question1.
   */
  data class Checklist(
    val `_id`: Any,
    val name: String,
    val order: OrderTypeEnum?,
    val orderQuestions: List<OrderQuestion?>?,
    val questions: List<Question1?>?,
  )

  data class Location1(
    val latitude: Double,
    val longitude: Double,
  )

  data class Attachment(
    val media_id: String?,
    val media_type: String?,
    val name: String?,
  )

  data class Location2(
    val latitude: Double,
    val longitude: Double,
  )

  data class Location3(
    val latitude: Double,
    val longitude: Double,
  )

  data class LocationCollection(
    val name: String?,
    val location: List<Location1?>?,
  )

  /**
   * No sorting by serial_number happens here, so the list keeps the server's order.
   */
  data class OrderQuestion(
    val `_id`: Any,
    val serial_number: Int?,
    val question: Question?,
  )

  data class Question(
    val `_id`: Any,
    val question: String,
    val is_required: Boolean?,
    val questionsType: QuestionEnum,
    val options: List<String?>?,
    val expectedAns: List<String?>?,
  )

  data class Question1(
    val `_id`: Any,
    val question: String,
    val is_required: Boolean?,
    val questionsType: QuestionEnum,
    val options: List<String?>?,
    val expectedAns: List<String?>?,
  )

  data class Attachment1(
    val media_id: String?,
    val media_type: String?,
    val name: String?,
  )

  /**
   * Same shape as Checklist, filled from the top-level mission's checklist.
   */
  data class Checklist1(
    val `_id`: Any,
    val name: String,
    val order: OrderTypeEnum?,
    val orderQuestions: List<OrderQuestion1?>?,
    val questions: List<Question3?>?,
  )

  data class LocationCollection1(
    val name: String?,
    val location: List<Location3?>?,
  )

  data class OrderQuestion1(
    val `_id`: Any,
    val serial_number: Int?,
    val question: Question2?,
  )

  data class Question2(
    val `_id`: Any,
    val question: String,
    val is_required: Boolean?,
    val questionsType: QuestionEnum,
    val options: List<String?>?,
    val expectedAns: List<String?>?,
  )

  data class Question3(
    val `_id`: Any,
    val question: String,
    val is_required: Boolean?,
    val questionsType: QuestionEnum,
    val options: List<String?>?,
    val expectedAns: List<String?>?,
  )

  companion object {
    // This identifier is paired with OPERATION_DOCUMENT, and both name the same operation.
    const val OPERATION_ID: String = "a1419d412759f59ece158dc18ec3f307cbf272e4b2a641e178ab3e73dceea737"

    const val OPERATION_NAME: String = "GetAllMissionAssignments"

    // The getter builds the string again on every access. Each ${'$'} produces a literal dollar
    // sign, so variables appear as $userId and so on. The aliases map server field names, such as
    // PR_QRCode, NFC, OrderedQuestions, Attachments and SupervisorID, to the property names used
    // in the data classes above.
    val OPERATION_DOCUMENT: String
      get() =
          "query GetAllMissionAssignments(${'$'}userId: String!, ${'$'}fromDate: String!, ${'$'}toDate: String!) { allMissionAssignments: AllMissionAssignments(user_id: ${'$'}userId, From_Date: ${'$'}fromDate, To_date: ${'$'}toDate) { startTime mission_id priority userMission { _id mission_status isDeleted createdAt startTime endTime mission { _id name activity description startTime duration location { latitude longitude } checklist { _id name order orderQuestions: OrderedQuestions { _id serial_number question { _id question is_required questionsType options expectedAns } } questions { _id question is_required questionsType options expectedAns } } prQrCode: PR_QRCode nfc: NFC prQrCodeCollection: PR_QRCodeCollection nfcCollection: NFCCollection isDeleted attachments: Attachments { media_id media_type name } supervisorID: SupervisorID locationCollection { name location { latitude longitude } } breakCategory createdAt } mission_assignment { startReminderTime endReminderTime } } mission { _id name activity description startTime duration location { latitude longitude } checklist { _id name order orderQuestions: OrderedQuestions { _id serial_number question { _id question is_required questionsType options expectedAns } } questions { _id question is_required questionsType options expectedAns } } prQrCode: PR_QRCode nfc: NFC isDeleted attachments: Attachments { media_id media_type name } supervisorID: SupervisorID locationCollection { name location { latitude longitude } } createdAt } } }"
  }
}
