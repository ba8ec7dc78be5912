/*
 * Describes the StartShift GraphQL mutation for Apollo Kotlin. The class holds the operation
 * variables, and serializeVariables hands them to the generated variables adapter. adapter()
 * parses the response into the nested Data classes, which follow the field selection in
 * OPERATION_DOCUMENT. The document, id and name all come from the companion object. The
 * Optional.Absent defaults let callers pass only shiftId.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.StartShiftMutation_ResponseAdapter
import com.JalsaNo.Main.adapter.StartShiftMutation_VariablesAdapter
import com.JalsaNo.Main.selections.StartShiftMutationSelections
import com.JalsaNo.Main.type.LocationResultEnum
import com.JalsaNo.Main.type.MissionStatus
import com.JalsaNo.Main.type.QuestionEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * In the document, shiftId is sent as the user_mission_list_id argument and missionId as
 * user_mission_id, so the property names do not match the server argument names.
 */
data class StartShiftMutation(
  val shiftId: Any,
  val missionId: Optional<Any?> = Optional.Absent,
  val startTime: Optional<String?> = Optional.Absent,
  val locationResult: Optional<LocationResultEnum?> = Optional.Absent,
) : Mutation<StartShiftMutation.Data> {
  override fun adapter(): Adapter<Data> = StartShiftMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * The type is written with its full package name because the imported Apollo Mutation interface
   * would otherwise clash with the schema's Mutation type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type =
      com.JalsaNo.Main.type.Mutation.type)
      .selections(selections = StartShiftMutationSelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    StartShiftMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * startMissionList is nullable, so callers must handle a response that returns no started list.
   */
  data class Data(
    val startMissionList: StartMissionList?,
  ) : Mutation.Data

  data class StartMissionList(
    val _id: Any,
    val startTime: Any?,
    val endTime: Any?,
    val missionList: MissionList?,
    val user_missions: List<User_mission>?,
  )

  data class MissionList(
    val _id: Any,
    val name: String,
    val description: String?,
  )

  data class User_mission(
    val _id: Any,
    val mission_status: MissionStatus,
    val mission: Mission?,
  )

  data class Mission(
    val _id: Any,
    val checklist: Checklist?,
  )

  data class Checklist(
    val _id: Any,
    val name: String,
    val questions: List<Question>?,
  )

  /**
   * The options and expectedAns lists may themselves be null and may also contain null entries.
   */
  data class Question(
    val _id: Any,
    val question: String,
    val is_required: Boolean?,
    val questionsType: QuestionEnum,
    val options: List<String?>?,
    val expectedAns: List<String?>?,
  )

  companion object {
    const val OPERATION_ID: String =
        "b1ce60eed2b6740e9e5298def6f7789e821e116920c967c1368f8163ec230111"

    /**
     * Each "$" is concatenated separately so Kotlin does not treat $shiftId and the other variable
     * names as string templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation StartShift($" + "shiftId: UUID!, $" + "missionId: UUID, $" + "startTime: String, $" + "locationResult: LocationResultEnum) { startMissionList(user_mission_list_id: $" + "shiftId, startTime: $" + "startTime, user_mission_id: $" + "missionId, location_result: $" + "locationResult) { _id startTime endTime missionList { _id name description } user_missions { _id mission_status mission { _id checklist { _id name questions { _id question is_required questionsType options expectedAns } } } } } }"

    const val OPERATION_NAME: String = "StartShift"
  }
}
