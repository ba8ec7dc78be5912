/*
 * Defines a GraphQL mutation that records a user's daily checklist answers, used through the
 * Apollo Kotlin runtime. The constructor properties become the operation's variables, and
 * serializeVariables hands them to a generated variables adapter. The response is parsed by a
 * generated response adapter into Data, then AddDailyUserChecklist, then Checklist_answer. The
 * query text, name and id come from the companion object.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.SubmitChecklistItemsDataMutation_ResponseAdapter
import com.JalsaNo.Main.adapter.SubmitChecklistItemsDataMutation_VariablesAdapter
import com.JalsaNo.Main.selections.SubmitChecklistItemsDataMutationSelections
import com.JalsaNo.Main.type.ChecklistInputPair
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each property feeds the same-named variable in OPERATION_DOCUMENT; UUID-typed variables are held
 * as Any. Optional.Absent defaults keep an omitted argument distinct from an explicit null.
 */
data class SubmitChecklistItemsDataMutation(
    val missionId: Any,
    val checklistId: Optional<Any?> = Optional.Absent,
    val userId: String,
    val answers: Optional<List<ChecklistInputPair?>?> = Optional.Absent,
    val progress: Optional<Int?> = Optional.Absent,
    val attemptDate: Optional<String?> = Optional.Absent
) : Mutation<SubmitChecklistItemsDataMutation.Data> {
  override fun adapter(): Adapter<Data> = SubmitChecklistItemsDataMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * The root field is named "data", uses the schema Mutation type, and carries the generated
   * selection tree, which describes the expected response shape to the runtime.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.JalsaNo.Main.type.Mutation.type
  ).selections(SubmitChecklistItemsDataMutationSelections.__root).build()

  /**
   * Writes this instance's properties as the variables JSON object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      SubmitChecklistItemsDataMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * addDailyUserChecklist is nullable, so a null result arrives here rather than as an exception.
   */
  data class Data(
    val addDailyUserChecklist: AddDailyUserChecklist?
  ) : Mutation.Data

  data class AddDailyUserChecklist(
    val _id: Any,
    val user_id: String,
    val checklist_answer: List<Checklist_answer?>?
  )

  data class Checklist_answer(
    val actual_answer: List<String?>?,
    val question_id: Any?
  )

  companion object {
    const val OPERATION_ID: String =
        "2bc1b83e7ee98a093805f3285bc0bc46a09f07398c5c351c6b3293ef76a3d40c"

    const val OPERATION_NAME: String = "SubmitChecklistItemsData"

    /**
     * The getter rebuilds the string on each access; ${'$'} yields a literal dollar inside the raw
     * string, and trimIndent strips the shared indentation.
     */
    val OPERATION_DOCUMENT: String
      get() = """
      mutation SubmitChecklistItemsData(${'$'}missionId: UUID!, ${'$'}checklistId: UUID, ${'$'}userId: String!, ${'$'}answers: [ChecklistInputPair], ${'$'}progress: Int, ${'$'}attemptDate: String) { addDailyUserChecklist(user_id: ${'$'}userId, checklist_answer: ${'$'}answers, user_mission_id: ${'$'}missionId, checklist_progress_value: ${'$'}progress, attempt_date: ${'$'}attemptDate, checklist_id: ${'$'}checklistId) { _id user_id checklist_answer { actual_answer question_id } } }
      """.trimIndent()
  }
}
