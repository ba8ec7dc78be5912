package com.JalsaNo.Main.selections

import com.JalsaNo.Main.type.GraphQLInt
import com.JalsaNo.Main.type.GraphQLString
import com.JalsaNo.Main.type.MediaReportOutputPair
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
 * Compiled selection sets of the UpdateReport mutation.
 */
object UpdateReportMutationSelections {
  private val __media: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "media_id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "media_type",
      type = GraphQLString.type
    ).build()
  )

  private val __updateReport: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "media",
      type = MediaReportOutputPair.type.notNull().list()
    ).selections(__media).build(),
    CompiledField.Builder(
      name = "reportUpdateCount",
      type = GraphQLInt.type
    ).build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("_id", CompiledVariable("id")).build(),
      CompiledArgument.Builder("isDeleted", CompiledVariable("isDeleted")).build(),
      CompiledArgument.Builder("name", CompiledVariable("name")).build(),
      CompiledArgument.Builder("reportTime", CompiledVariable("report_time")).build(),
      CompiledArgument.Builder("user_mission_id", CompiledVariable("mission_id")).build(),
      CompiledArgument.Builder("user_missionList_id", CompiledVariable("shift_id")).build(),
      CompiledArgument.Builder("incidence", CompiledVariable("incidentname")).build(),
      CompiledArgument.Builder("priority", CompiledVariable("priority")).build(),
      CompiledArgument.Builder("location", CompiledVariable("location")).build(),
      CompiledArgument.Builder("uploadFile", CompiledVariable("files")).build(),
      CompiledArgument.Builder("QR_Detail", CompiledVariable("qrCodes")).build(),
      CompiledArgument.Builder("NFC_Detail", CompiledVariable("nfcCodes")).build(),
      CompiledArgument.Builder("textData", CompiledVariable("textData")).build(),
      CompiledArgument.Builder("reportsType", "LOG").build()
    ),
    CompiledField.Builder(
      name = "updateReport",
      type = ReportType.type
    ),
    __updateReport
  )
}
