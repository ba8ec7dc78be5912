package com.JalsaNo.Main.selections

import com.JalsaNo.Main.type.DateTime
import com.JalsaNo.Main.type.GraphQLBoolean
import com.JalsaNo.Main.type.GraphQLInt
import com.JalsaNo.Main.type.GraphQLString
import com.JalsaNo.Main.type.LeaveApplicationType
import com.JalsaNo.Main.type.LeaveStatus
import com.JalsaNo.Main.type.MediaReportOutputPair
import com.JalsaNo.Main.type.RequestTypeType
import com.JalsaNo.Main.type.UUID
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the AddLeave mutation.
 */
object AddLeaveMutationSelections {
  private val __requestTypeDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "deletedAt",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "org_id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "createdBy",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isDeleted",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __media: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "media_id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "media_type",
      type = GraphQLString.type
    ).build()
  )

  private val __addLeave: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "user_id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "org_id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "requestType",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "requestTypeDetails",
      type = RequestTypeType.type
    ).selections(__requestTypeDetails).build(),
    CompiledField.Builder(
      name = "media",
      type = MediaReportOutputPair.type.notNull().list()
    ).selections(__media).build(),
    CompiledField.Builder(
      name = "isAllDay",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "from",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "to",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "totalDays",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = LeaveStatus.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "createdBy",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "updatedBy",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isDeleted",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "approver",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "approvalDate",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "reason",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "reportedBy",
      type = GraphQLString.type
    ).build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("user_id", CompiledVariable("user_id")).build(),
      CompiledArgument.Builder("requestType", CompiledVariable("requestType")).build(),
      CompiledArgument.Builder("isAllDay", CompiledVariable("isAllDay")).build(),
      CompiledArgument.Builder("from", CompiledVariable("from")).build(),
      CompiledArgument.Builder("to", CompiledVariable("to")).build(),
      CompiledArgument.Builder("uploadMedia", CompiledVariable("uploadMedia")).build(),
      CompiledArgument.Builder("description", CompiledVariable("description")).build()
    ),
    CompiledField.Builder(
      name = "addLeave",
      type = LeaveApplicationType.type
    ),
    __addLeave
  )
}
