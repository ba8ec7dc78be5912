package com.JalsaNo.Main.lw.selections

import com.JalsaNo.Main.lw.type.GraphQLString
import com.JalsaNo.Main.lw.type.LWLoginType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the LWUserLogin mutation.
 */
object LWUserLoginMutationSelections {
  private val __lwUserLogin: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user_id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "token",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "org_id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "server_version",
      type = GraphQLString.type
    ).build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("username", CompiledVariable("userName")).build(),
      CompiledArgument.Builder("password", CompiledVariable("password")).build(),
      CompiledArgument.Builder("fcm_token", CompiledVariable("fcmToken")).build(),
      CompiledArgument.Builder("server_version", CompiledVariable("serverVersion")).build(),
      CompiledArgument.Builder("is_login_by_imsi", CompiledVariable("isIMSI")).build(),
      CompiledArgument.Builder("imsi", CompiledVariable("imsi")).build()
    ),
    CompiledField.Builder(
      name = "lwUserLogin",
      type = LWLoginType.type
    ),
    __lwUserLogin
  )
}
