package com.JalsaNo.Main.selections

import com.JalsaNo.Main.type.GraphQLBoolean
import com.JalsaNo.Main.type.GraphQLInt
import com.JalsaNo.Main.type.GraphQLString
import com.JalsaNo.Main.type.LoginType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the GenerateToken mutation.
 */
object GenerateTokenMutationSelections {
  private val __wfmUserLogin: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "token",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "user_id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isAdmin",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "org_id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "isUpdateRequired",
      type = GraphQLBoolean.type
    ).build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("username", CompiledVariable("userName")).build(),
      CompiledArgument.Builder("password", CompiledVariable("password")).build(),
      CompiledArgument.Builder("server_version", CompiledVariable("server_version")).build(),
      CompiledArgument.Builder("FCM_Token", CompiledVariable("fcmToken")).build(),
      CompiledArgument.Builder("feature_version", CompiledVariable("feature_version")).build()
    ),
    CompiledField.Builder(
      name = "wfmUserLogin",
      type = LoginType.type
    ),
    __wfmUserLogin
  )
}
