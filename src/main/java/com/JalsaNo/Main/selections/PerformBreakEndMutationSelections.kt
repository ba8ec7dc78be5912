package com.JalsaNo.Main.selections

import com.JalsaNo.Main.type.DateTime
import com.JalsaNo.Main.type.GraphQLFloat
import com.JalsaNo.Main.type.GraphQLString
import com.JalsaNo.Main.type.LocationOutputPair
import com.JalsaNo.Main.type.ReportType
import com.JalsaNo.Main.type.UUID
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the PerformBreakEnd mutation.
 */
object PerformBreakEndMutationSelections {
  private val __location: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "latitude",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "longitude",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  private val __UserBreakEnd: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "reportTime",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = LocationOutputPair.type.notNull().list()
    ).selections(__location).build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("user_mission_list_id", CompiledVariable("shiftId")).build(),
      CompiledArgument.Builder("user_mission_id", CompiledVariable("missionId")).build(),
      CompiledArgument.Builder("endTime", CompiledVariable("endTime")).build(),
      CompiledArgument.Builder("location_result", CompiledVariable("locationResult")).build()
    ),
    CompiledField.Builder(
      name = "UserBreakEnd",
      type = ReportType.type
    ).alias("userBreakEnd"),
    __UserBreakEnd
  )
}
