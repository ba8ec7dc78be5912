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
 * Compiled selection sets of the GenerateTokenIMSI mutation.
 */
object GenerateTokenIMSIMutationSelections {
  private val __loginWithIMSI: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "token",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "user_id",
      type = GraphQLString.type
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
      CompiledArgument.Builder("imsi", CompiledVariable("imsi")).build(),
      CompiledArgument.Builder("server_version", CompiledVariable("server_version")).build(),
      CompiledArgument.Builder("FCM_Token", CompiledVariable("fcmToken")).build(),
      CompiledArgument.Builder("feature_version", CompiledVariable("feature_version")).build()
    ),
    CompiledField.Builder(
      name = "loginWithIMSI",
      type = LoginType.type
    ),
    __loginWithIMSI
  )
}
