package com.JalsaNo.Main.lw.selections

import com.JalsaNo.Main.lw.type.GraphQLBoolean
import com.JalsaNo.Main.lw.type.GraphQLInt
import com.JalsaNo.Main.lw.type.GraphQLString
import com.JalsaNo.Main.lw.type.ProfileAssignmentType
import com.JalsaNo.Main.lw.type.ProfileType
import com.JalsaNo.Main.lw.type.UUID
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the GetLoneWorkerUserProfile query.
 */
object GetLoneWorkerUserProfileQuerySelections {
  private val __profile: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isTracking",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "manualDeactivation",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "preAlarmTime",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "safeApprovalType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "safeApprovalTimer",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "pinCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "noLocationTimer",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "isGPSEnabled",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isWifiCellularLocationEnabled",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "lowBatteryPercentage",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "batteryTemperature",
      type = GraphQLInt.type
    ).build()
  )

  private val __profileAssignments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "user_id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "profile",
      type = ProfileType.type
    ).selections(__profile).build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("user_id", CompiledVariable("userId")).build()
    ),
    CompiledField.Builder(
      name = "profileAssignments",
      type = ProfileAssignmentType.type.list()
    ),
    __profileAssignments
  )
}
