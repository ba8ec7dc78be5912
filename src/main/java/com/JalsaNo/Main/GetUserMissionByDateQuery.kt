package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.GetUserMissionByDateQuery_ResponseAdapter
import com.JalsaNo.Main.adapter.GetUserMissionByDateQuery_VariablesAdapter
import com.JalsaNo.Main.selections.GetUserMissionByDateQuerySelections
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
 * The user missions of one day (date as yyyy-MM-dd), with their assignment and mission.
 */
data class GetUserMissionByDateQuery(
  val userId: String,
  val date: String
) : Query<GetUserMissionByDateQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetUserMissionByDateQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetUserMissionByDateQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = WfmAppSchema.type
  ).selections(GetUserMissionByDateQuerySelections.__root).build()

  data class Data(
    val userMissionsByDate: List<UserMissionsByDate?>?
  ) : Query.Data

  data class UserMissionsByDate(
    val _id: Any,
    val mission_status: MissionStatus,
    val createdAt: Any?,
    val mission_assignment: Mission_assignment?
  )

  data class Mission_assignment(
    val _id: Any,
    val startTime: Any?,
    val startReminderTime: Any?,
    val endReminderTime: Any?,
    val priority: OneToTenPriority?,
    val isDeleted: Boolean?,
    val mission: Mission?
  )

  data class Mission(
    val _id: Any,
    val name: String,
    val activity: Activity?,
    val description: String?,
    val startTime: Any?,
    val duration: Int?,
    val location: List<Location?>?,
    val checklist: Checklist?,
    val prQrCode: String?,
    val nfc: String?,
    val prQrCodeCollection: List<String>?,
    val nfcCollection: List<String>?,
    val attachments: List<Attachment>?,
    val supervisorID: String?,
    val locationCollection: List<LocationCollection?>?,
    val breakCategory: TaskCategoryEnum?
  )

  data class Location(
    val latitude: Double,
    val longitude: Double
  )

  data class Attachment(
    val media_id: String?,
    val media_type: String?,
    val name: String?
  )

  data class LocationCollection(
    val name: String?,
    val location: List<Location1?>?
  )

  data class Location1(
    val latitude: Double,
    val longitude: Double
  )

  data class Checklist(
    val _id: Any,
    val name: String,
    val order: OrderTypeEnum?,
    val orderQuestions: List<OrderQuestion?>?,
    val questions: List<Question1?>?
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

  data class Question1(
    val _id: Any,
    val question: String,
    val is_required: Boolean?,
    val questionsType: QuestionEnum,
    val options: List<String>?,
    val expectedAns: List<String>?
  )

  companion object {
    const val OPERATION_ID: String =
        "e3978fe9869d661dde4e23d918c2e40e40947b238fddd17ce5f8309d9f26d266"

    val OPERATION_DOCUMENT: String
      get() =
          "query GetUserMissionByDate(${'$'}userId: String!, ${'$'}date: String!) { userMissionsByDate(user_id: ${'$'}userId, date: ${'$'}date) { _id mission_status createdAt mission_assignment { _id startTime startReminderTime endReminderTime priority isDeleted mission { _id name activity description startTime duration location { latitude longitude } checklist { _id name order orderQuestions: OrderedQuestions { _id serial_number question { _id question is_required questionsType options expectedAns } } questions { _id question is_required questionsType options expectedAns } } prQrCode: PR_QRCode nfc: NFC prQrCodeCollection: PR_QRCodeCollection nfcCollection: NFCCollection attachments: Attachments { media_id media_type name } supervisorID: SupervisorID locationCollection { name location { latitude longitude } } breakCategory } } } }"

    const val OPERATION_NAME: String = "GetUserMissionByDate"
  }
}
