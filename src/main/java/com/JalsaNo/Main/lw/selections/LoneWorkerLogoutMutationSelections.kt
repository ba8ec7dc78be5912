package com.JalsaNo.Main.lw.selections

import com.JalsaNo.Main.lw.type.GraphQLString
import com.JalsaNo.Main.lw.type.LWLogoutType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the LoneWorkerLogout mutation.
 */
object LoneWorkerLogoutMutationSelections {
  private val __lwUserLogout: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user_id",
      type = GraphQLString.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("user_id", CompiledVariable("userId")).build(),
      CompiledArgument.Builder("logout_date", CompiledVariable("logoutDate")).build()
    ),
    CompiledField.Builder(
      name = "lwUserLogout",
      type = LWLogoutType.type
    ),
    __lwUserLogout
  )
}
