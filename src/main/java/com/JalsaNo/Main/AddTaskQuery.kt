/*
 * Loads one user mission by id, with its mission details, checklist, locations and assignment
 * schedule, as a single GraphQL query. Apollo calls serializeVariables to write taskID, sends the
 * operation, then reads the JSON reply through adapter() into the nested Data classes. The nested
 * classes mirror the selection set, so a change to OPERATION_DOCUMENT needs matching changes here
 * and in the response adapter and selections.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.AddTaskQuery_ResponseAdapter
import com.JalsaNo.Main.adapter.AddTaskQuery_VariablesAdapter
import com.JalsaNo.Main.selections.AddTaskQuerySelections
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
 * taskID fills the $taskID variable, which the document declares as UUID!, so it must not be null.
 */
data class AddTaskQuery(
  val taskID: Any
) : Query<AddTaskQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The variables adapter writes taskID into the variables JSON under the name the document
   * expects.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AddTaskQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() makes the response adapter read a JSON object, using the aliased field names from the
   * document.
   */
  override fun adapter(): Adapter<Data> = AddTaskQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed by the schema's root type, with the generated selection
   * tree for this query below it.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = WfmAppSchema.type
  )
  .selections(AddTaskQuerySelections.__root)
  .build()

  /**
   * userMission is nullable, so callers must handle an absent list as well as an empty one.
   */
  data class Data(
    val userMission: List<UserMission>?
  ) : Query.Data

  data class UserMission(
    val _id: Any,
    val mission_status: MissionStatus,
    val startTime: Any?,
    val isDeleted: Boolean?,
    val createdAt: Any?,
    val mission: Mission?,
    val mission_assignment: Mission_assignment?
  )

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
    /**
     * The NFC tag associated with mission
     */
    val nfc: String?,
    val prQrCodeCollection: List<String>?,
    val nfcCollection: List<String>?,
    val attachments: List<Attachment>?,
    val supervisorID: String?,
    val locationCollection: List<LocationCollection>?,
    val breakCategory: TaskCategoryEnum?
  )

  data class Location(
    val latitude: Double,
    val longitude: Double
  )

  data class Checklist(
    val _id: Any,
    /**
     * Name of the Checklist
     */
    val name: String,
    val order: OrderTypeEnum?,
    val orderQuestions: List<OrderQuestion>?,
    val questions: List<Question1>?
  )

  /**
   * Filled from the OrderedQuestions alias; serial_number can be null for any entry.
   */
  data class OrderQuestion(
    val _id: Any,
    val serial_number: Int?,
    val question: Question?
  )

  data class Question(
    val _id: Any,
    val question: String,
    val is_required: Boolean?,
    val questionsType: QuestionEnum,
    val options: List<String>?,
    val expectedAns: List<String>?
  )

  /**
   * Same fields as Question but read from checklist.questions, a different selection path from the
   * ordered entries.
   */
  data class Question1(
    val _id: Any,
    val question: String,
    val is_required: Boolean?,
    val questionsType: QuestionEnum,
    val options: List<String>?,
    val expectedAns: List<String>?
  )

  /**
   * An attachment type to attach any media to task
   */
  data class Attachment(
    val media_id: String?,
    val media_type: String?,
    val name: String?
  )

  data class LocationCollection(
    val name: String?,
    val location: List<Location1>?
  )

  /**
   * Holds coordinates under locationCollection, separate from Location, which sits directly under
   * mission.
   */
  data class Location1(
    val latitude: Double,
    val longitude: Double
  )

  data class Mission_assignment(
    val priority: OneToTenPriority?,
    val startTime: Any?,
    val endTime: Any?,
    val startReminderTime: Any?,
    val endReminderTime: Any?
  )

  companion object {
    const val OPERATION_ID: String =
        "85b393d9b24172d7ac289bb172b03558297014d70ba3a8be157c2071ac62a157"

    // The query always asks with data_type ALL, and aliases such as PR_QRCode and Attachments map
    // server field names onto the Kotlin property names above.
    val OPERATION_DOCUMENT: String
      get() = "query addTask(\$taskID: UUID!) { userMission(_id: \$taskID, data_type: ALL) { _id mission_status startTime isDeleted createdAt mission { _id name activity description startTime duration location { latitude longitude } checklist { _id name order orderQuestions: OrderedQuestions { _id serial_number question { _id question is_required questionsType options expectedAns } } questions { _id question is_required questionsType options expectedAns } } prQrCode: PR_QRCode nfc: NFC prQrCodeCollection: PR_QRCodeCollection nfcCollection: NFCCollection attachments: Attachments { media_id media_type name } supervisorID: SupervisorID locationCollection { name location { latitude longitude } } breakCategory } mission_assignment { priority startTime endTime startReminderTime endReminderTime } } }"

    // Returned by name(); it matches the operation name written in the document text.
    const val OPERATION_NAME: String = "addTask"
  }
}
