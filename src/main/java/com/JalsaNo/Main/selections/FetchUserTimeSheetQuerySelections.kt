package com.JalsaNo.Main.selections

import com.JalsaNo.Main.type.Activity
import com.JalsaNo.Main.type.DateTime
import com.JalsaNo.Main.type.GraphQLString
import com.JalsaNo.Main.type.TimeSheetDetailType
import com.JalsaNo.Main.type.TimeSheetSummaryType
import com.JalsaNo.Main.type.TimeSheetType
import com.JalsaNo.Main.type.UUID
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the FetchUserTimeSheet query.
 */
object FetchUserTimeSheetQuerySelections {
  private val __details: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = Activity.type
    ).build(),
    CompiledField.Builder(
      name = "actual",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "scheduled",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "category",
      type = GraphQLString.type
    ).build()
  )

  private val __summary: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "rest_hours",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "total_hours",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "work_hours",
      type = GraphQLString.type
    ).build()
  )

  private val __userTimeSheet: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "date",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "shift_name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "shift_time",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "details",
      type = TimeSheetDetailType.type.list()
    ).selections(__details).build(),
    CompiledField.Builder(
      name = "summary",
      type = TimeSheetSummaryType.type
    ).selections(__summary).build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("fromDate", CompiledVariable("fromDate")).build(),
      CompiledArgument.Builder("toDate", CompiledVariable("toDate")).build(),
      CompiledArgument.Builder("user_id", CompiledVariable("user_id")).build()
    ),
    CompiledField.Builder(
      name = "userTimeSheet",
      type = TimeSheetType.type.list()
    ),
    __userTimeSheet
  )
}
