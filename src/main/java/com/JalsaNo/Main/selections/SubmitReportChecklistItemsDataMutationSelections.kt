package com.JalsaNo.Main.selections

import com.JalsaNo.Main.type.ChecklistOutputPair
import com.JalsaNo.Main.type.DailyChecklistType
import com.JalsaNo.Main.type.GraphQLString
import com.JalsaNo.Main.type.UUID
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the SubmitReportChecklistItemsData mutation.
 */
object SubmitReportChecklistItemsDataMutationSelections {
  private val __checklist_answer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "actual_answer",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "question_id",
      type = UUID.type
    ).build()
  )

  private val __addDailyReportChecklist: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "user_id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "checklist_answer",
      type = ChecklistOutputPair.type.notNull().list()
    ).selections(__checklist_answer).build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("user_id", CompiledVariable("userId")).build(),
      CompiledArgument.Builder("checklist_answer", CompiledVariable("answers")).build(),
      CompiledArgument.Builder("checklist_progress_value", CompiledVariable("progress")).build(),
      CompiledArgument.Builder("attempt_date", CompiledVariable("attemptDate")).build(),
      CompiledArgument.Builder("checklist_id", CompiledVariable("checklistId")).build()
    ),
    CompiledField.Builder(
      name = "addDailyReportChecklist",
      type = DailyChecklistType.type
    ),
    __addDailyReportChecklist
  )
}
