package com.JalsaNo.Main.lw.selections

import com.JalsaNo.Main.lw.type.GraphQLString
import com.JalsaNo.Main.lw.type.LWReportType
import com.JalsaNo.Main.lw.type.MediaReportOutputPair
import com.JalsaNo.Main.lw.type.UUID
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the AddLoneWorkerReport mutation.
 */
object AddLoneWorkerReportMutationSelections {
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

  private val __addLWReport: List<CompiledSelection> = listOf(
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
    ).selections(__media).build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("name", CompiledVariable("name")).build(),
      CompiledArgument.Builder("incidence", CompiledVariable("incidentname")).build(),
      CompiledArgument.Builder("reportTime", CompiledVariable("report_time")).build(),
      CompiledArgument.Builder("attachments", CompiledVariable("files")).build(),
      CompiledArgument.Builder("QR_Detail", CompiledVariable("qrCodes")).build(),
      CompiledArgument.Builder("NFC_Detail", CompiledVariable("nfcCodes")).build(),
      CompiledArgument.Builder("priority", CompiledVariable("priority")).build(),
      CompiledArgument.Builder("textData", CompiledVariable("textData")).build(),
      CompiledArgument.Builder("location", CompiledVariable("location")).build(),
      CompiledArgument.Builder("reportsType", "LOG").build()
    ),
    CompiledField.Builder(
      name = "addLWReport",
      type = LWReportType.type
    ),
    __addLWReport
  )
}
