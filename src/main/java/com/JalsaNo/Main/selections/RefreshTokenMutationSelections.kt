package com.JalsaNo.Main.selections

import com.JalsaNo.Main.type.GraphQLString
import com.JalsaNo.Main.type.RefreshTokenType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the RefreshToken mutation.
 */
object RefreshTokenMutationSelections {
  private val __refreshToken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "NewToken",
      type = GraphQLString.type
    ).alias("newToken").build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("token", CompiledVariable("token")).build(),
      CompiledArgument.Builder("FCM_Token", CompiledVariable("fcmToken")).build()
    ),
    CompiledField.Builder(
      name = "refreshToken",
      type = RefreshTokenType.type
    ),
    __refreshToken
  )
}
