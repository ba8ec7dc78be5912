/*
 * Sends a GraphQL mutation that saves a user's daily checklist answers and reads back the stored
 * record. The caller builds the class with variables, and the Apollo client writes them as JSON
 * through serializeVariables. It sends document() or id(), then decodes the reply into Data
 * through adapter(). rootField() describes the same selection tree. The nested classes mirror the
 * selection set in the document text, so changing one means changing the adapters and selections
 * to match.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.SubmitReportChecklistItemsDataMutation_ResponseAdapter
import com.JalsaNo.Main.adapter.SubmitReportChecklistItemsDataMutation_VariablesAdapter
import com.JalsaNo.Main.selections.SubmitReportChecklistItemsDataMutationSelections
import com.JalsaNo.Main.type.ChecklistInputPair
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Only userId is required; the other variables default to Optional.Absent, which marks a value as
 * not supplied, unlike Optional.Present(null).
 */
data class SubmitReportChecklistItemsDataMutation( 
    val checklistId: Optional<Any?> = Optional.Absent, 
    val userId: String, 
    val answers: Optional<List<ChecklistInputPair>?> = Optional.Absent, 
    val progress: Optional<Int?> = Optional.Absent, 
    val attemptDate: Optional<String?> = Optional.Absent 
) : Mutation<SubmitReportChecklistItemsDataMutation.Data> { 
  data class Data(
    val addDailyReportChecklist: AddDailyReportChecklist?
  ) : Mutation.Data
  data class AddDailyReportChecklist(
    val _id: Any,
    val user_id: String,
    val checklist_answer: List<Checklist_answer>?
  ) 
  data class Checklist_answer(
    val actual_answer: List<String>?,
    val question_id: Any?
  ) 

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Delegates to the variables adapter, passing customScalarAdapters so scalar types such as the
   * UUID checklistId can be written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = SubmitReportChecklistItemsDataMutation_VariablesAdapter.toJson(writer,
      customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = SubmitReportChecklistItemsDataMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.JalsaNo.Main.type.Mutation.type
  )
  .selections(SubmitReportChecklistItemsDataMutationSelections.__root)
  .build()

  companion object {
    const val OPERATION_ID: String = "4296ba8c1817f7fd4a7f08ed2a2aa84ca9fc4f492ed5c86c76ffc6cb243ef132"

    const val OPERATION_NAME: String = "SubmitReportChecklistItemsData"

    // The ${'$'} form puts a literal dollar sign in the text, since a bare $ would start a Kotlin
    // string template; these variable names must match those serializeVariables writes.
    val OPERATION_DOCUMENT: String
      get() =
          "mutation SubmitReportChecklistItemsData(${'$'}checklistId: UUID, ${'$'}userId: String!, ${'$'}answers: [ChecklistInputPair], ${'$'}progress: Int, ${'$'}attemptDate: String) { addDailyReportChecklist(user_id: ${'$'}userId, checklist_answer: ${'$'}answers, checklist_progress_value: ${'$'}progress, attempt_date: ${'$'}attemptDate, checklist_id: ${'$'}checklistId) { _id user_id checklist_answer { actual_answer question_id } } }"
  }
}
