/*
 * Defines one GraphQL mutation, PerformClockIn, for Apollo's runtime. The instance carries the
 * variables, and the runtime calls its overrides to get the document text, a fixed id, the
 * compiled selection tree, a variable writer and a response reader. Variables go out through
 * PerformClockInMutation_VariablesAdapter, and the reply comes back through
 * PerformClockInMutation_ResponseAdapter into the nested classes below. Those classes mirror the
 * selection set in OPERATION_DOCUMENT field for field, so the document, the selections object and
 * both adapters must change together.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.PerformClockInMutation_ResponseAdapter
import com.JalsaNo.Main.adapter.PerformClockInMutation_VariablesAdapter
import com.JalsaNo.Main.selections.PerformClockInMutationSelections
import com.JalsaNo.Main.type.Activity
import com.JalsaNo.Main.type.LocationInputPair
import com.JalsaNo.Main.type.LocationResultEnum
import com.JalsaNo.Main.type.MissionStatus
import com.JalsaNo.Main.type.OneToTenPriority
import com.JalsaNo.Main.type.OrderTypeEnum
import com.JalsaNo.Main.type.QuestionEnum
import com.JalsaNo.Main.type.TaskCategoryEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Only userId has to be given. Every other variable defaults to Optional.Absent, which means it is
 * not provided, while Optional.Present(null) supplies an explicit null. shiftId and missionId are
 * declared Optional<Any?> and bind to UUID variables in the document.
 */
data class PerformClockInMutation(
  val shiftId: Optional<Any?> = Optional.Absent,
  val userId: String,
  val missionId: Optional<Any?> = Optional.Absent,
  val startTime: Optional<String?> = Optional.Absent,
  val progress: Optional<Int?> = Optional.Absent,
  val location: Optional<List<LocationInputPair>?> = Optional.Absent,
  val locationResult: Optional<LocationResultEnum?> = Optional.Absent,
  val server_version: Optional<String?> = Optional.Absent
) : Mutation<PerformClockInMutation.Data> {
  /**
   * Returns the literal kept in the companion object; nothing in this class computes it from the
   * document text.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The schema's Mutation type is written with its full package because the bare name Mutation
   * here means Apollo's interface imported above.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.JalsaNo.Main.type.Mutation.type
  ).selections(PerformClockInMutationSelections.__root).build()

  /**
   * Hands this whole instance to the variables adapter, which writes each variable into the JSON
   * writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = PerformClockInMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the generated Data adapter so it reads a JSON object into the classes below.
   */
  override fun adapter(): Adapter<Data> = PerformClockInMutation_ResponseAdapter.Data.obj()

  /**
   * userClockIn is nullable, so a reply carrying null for it still yields a Data.
   */
  data class Data(
    val userClockIn: UserClockIn?
  ) : Mutation.Data

  data class UserClockIn(
    val _id: Any,
    val userMissionList: UserMissionList?,
    val userMissionForToday: List<UserMissionForToday>?
  )

  /**
   * Uses Mission_assignment1, a fuller shape than the Mission_assignment selected under
   * user_missions.
   */
  data class UserMissionForToday(
    val _id: Any,
    val mission_status: MissionStatus,
    val startTime: Any?,
    val createdAt: Any?,
    val mission_assignment: Mission_assignment1?
  )

  data class UserMissionList(
    val _id: Any,
    val startTime: Any?,
    val endTime: Any?,
    val createdAt: Any?,
    val missionList: MissionList?,
    val user_missions: List<User_mission>?
  )

  /**
   * Fields typed Any, such as _id and the times, hold whatever the response adapter produced for
   * their scalars, so callers must check the runtime type before use.
   */
  data class Mission_assignment1(
    val _id: Any,
    val user_id: List<String>,
    val isDeleted: Boolean?,
    val mission: Mission2?,
    val startTime: Any?,
    val startReminderTime: Any?,
    val endReminderTime: Any?,
    val priority: OneToTenPriority?
  )

  /**
   * Differs from Mission1 only by lacking isDeleted, which the document selects on missions under
   * user_missions alone.
   */
  data class Mission2(
    val _id: Any,
    val name: String,
    val activity: Activity?,
    val description: String?,
    val startTime: Any?,
    val duration: Int?,
    val location: List<Location2>?,
    val checklist: Checklist1?,
    val prQrCode: String?,
    val nfc: String?,
    val prQrCodeCollection: List<String>?,
    val nfcCollection: List<String>?,
    val attachments: List<Attachment1>?,
    val supervisorID: String?,
    val locationCollection: List<LocationCollection1>?,
    val breakCategory: TaskCategoryEnum?
  )

  data class Location2(
    val latitude: Double,
    val longitude: Double
  )

  /**
   * orderQuestions comes from the aliased OrderedQuestions field, pairing a serial_number with a
   * Question2, while questions lists Question3 entries directly.
   */
  data class Checklist1(
    val _id: Any,
    val name: String,
    val order: OrderTypeEnum?,
    val orderQuestions: List<OrderQuestion1>?,
    val questions: List<Question3>?
  )

  /**
   * Question, Question1, Question2 and Question3 have the same fields but are distinct types, so a
   * value of one cannot be passed where another is expected.
   */
  data class Question3(
    val _id: Any,
    val question: String,
    val is_required: Boolean?,
    val questionsType: QuestionEnum,
    val options: List<String>?,
    val expectedAns: List<String>?
  )

  data class OrderQuestion1(
    val _id: Any,
    val serial_number: Int?,
    val question: Question2?
  )

  data class Question2(
    val _id: Any,
    val question: String,
    val is_required: Boolean?,
    val questionsType: QuestionEnum,
    val options: List<String>?,
    val expectedAns: List<String>?
  )

  data class Attachment1(
    val media_id: String?,
    val media_type: String?,
    val name: String?
  )

  data class LocationCollection1(
    val name: String?,
    val location: List<Location3>?
  )

  data class Location3(
    val latitude: Double,
    val longitude: Double
  )

  data class User_mission(
    val _id: Any,
    val mission_status: MissionStatus,
    val isDeleted: Boolean?,
    val mission: Mission1?,
    val mission_assignment: Mission_assignment?
  )

  /**
   * Only the two reminder times are selected at this position.
   */
  data class Mission_assignment(
    val startReminderTime: Any?,
    val endReminderTime: Any?
  )

  /**
   * prQrCode, nfc, prQrCodeCollection, nfcCollection, attachments and supervisorID follow the
   * document's aliases for PR_QRCode, NFC, PR_QRCodeCollection, NFCCollection, Attachments and
   * SupervisorID, so the response keys carry these names.
   */
  data class Mission1(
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
    val prQrCodeCollection: List<String>?,
    val nfcCollection: List<String>?,
    val isDeleted: Boolean?,
    val attachments: List<Attachment>?,
    val supervisorID: String?,
    val locationCollection: List<LocationCollection>?,
    val breakCategory: TaskCategoryEnum?
  )

  data class LocationCollection(
    val name: String?,
    val location: List<Location1>?
  )

  data class Location1(
    val latitude: Double,
    val longitude: Double
  )

  data class Attachment(
    val media_id: String?,
    val media_type: String?,
    val name: String?
  )

  data class Location(
    val latitude: Double,
    val longitude: Double
  )

  data class Checklist(
    val _id: Any,
    val name: String,
    val order: OrderTypeEnum?,
    val orderQuestions: List<OrderQuestion>?,
    val questions: List<Question1>?
  )

  data class Question1(
    val _id: Any,
    val question: String,
    val is_required: Boolean?,
    val questionsType: QuestionEnum,
    val options: List<String>?,
    val expectedAns: List<String>?
  )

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
   * Each ordered_missions entry gives min_times, max_times and serial_number for one slot and
   * names its mission by _id only, through the class Mission.
   */
  data class MissionList(
    val _id: Any,
    val name: String,
    val description: String?,
    val order: OrderTypeEnum?,
    val ordered_missions: List<Ordered_mission>?
  )

  data class Ordered_mission(
    val max_times: Int?,
    val min_times: Int?,
    val serial_number: Int?,
    val mission: Mission?
  )

  data class Mission(
    val _id: Any
  )

  companion object {
    // Returned by id(); it is stored as a literal rather than derived from OPERATION_DOCUMENT.
    const val OPERATION_ID: String =
        "570b06f34ad46d6a8b95eede791dcd47d53a316b6cc79cf6b28f2e54e592d971"

    const val OPERATION_NAME: String = "PerformClockIn"

    // A getter, so the string is built on each access; ${'$'} puts a literal dollar sign into the
    // Kotlin template. Variable names differ from argument names: shiftId feeds missionList_id,
    // userId feeds user_id, missionId feeds mission_id, progress feeds progress_value and
    // locationResult feeds location_result.
    val OPERATION_DOCUMENT: String
      get() =
          "mutation PerformClockIn(${'$'}shiftId: UUID, ${'$'}userId: String!, ${'$'}missionId: UUID, ${'$'}startTime: String, ${'$'}progress: Int, ${'$'}location: [LocationInputPair], ${'$'}locationResult: LocationResultEnum, ${'$'}server_version: String) { userClockIn: UserClockIn(missionList_id: ${'$'}shiftId, user_id: ${'$'}userId, mission_id: ${'$'}missionId, startTime: ${'$'}startTime, progress_value: ${'$'}progress, location: ${'$'}location, location_result: ${'$'}locationResult, server_version: ${'$'}server_version) { _id userMissionList: UserMissionList { _id startTime endTime createdAt missionList { _id name description order ordered_missions { max_times min_times serial_number mission { _id } } } user_missions { _id mission_status isDeleted mission { _id name activity description startTime duration location { latitude longitude } checklist { _id name order orderQuestions: OrderedQuestions { _id serial_number question { _id question is_required questionsType options expectedAns } } questions { _id question is_required questionsType options expectedAns } } prQrCode: PR_QRCode nfc: NFC prQrCodeCollection: PR_QRCodeCollection nfcCollection: NFCCollection isDeleted attachments: Attachments { media_id media_type name } supervisorID: SupervisorID locationCollection { name location { latitude longitude } } breakCategory } mission_assignment { startReminderTime endReminderTime } } } userMissionForToday { _id mission_status startTime createdAt mission_assignment { _id user_id isDeleted mission { _id name activity description startTime duration location { latitude longitude } checklist { _id name order orderQuestions: OrderedQuestions { _id serial_number question { _id question is_required questionsType options expectedAns } } questions { _id question is_required questionsType options expectedAns } } prQrCode: PR_QRCode nfc: NFC prQrCodeCollection: PR_QRCodeCollection nfcCollection: NFCCollection attachments: Attachments { media_id media_type name } supervisorID: SupervisorID locationCollection { name location { latitude longitude } } breakCategory } startTime startReminderTime endReminderTime priority isDeleted } } } }"
  }
}
