/*
 * Defines a GraphQL mutation for the Apollo client that sends a token and an optional fcmToken to
 * the server's refreshToken field and reads back newToken. The variables adapter writes the
 * constructor values into the request JSON. The response adapter parses the reply into Data, whose
 * refreshToken is null when the server returns none.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.RefreshTokenMutation_ResponseAdapter
import com.JalsaNo.Main.adapter.RefreshTokenMutation_VariablesAdapter
import com.JalsaNo.Main.selections.RefreshTokenMutationSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class RefreshTokenMutation(
  val token: String,
  val fcmToken: Optional<String> = Optional.Absent
) : Mutation<RefreshTokenMutation.Data> {
  data class Data(
    val refreshToken: RefreshToken?
  ) : Mutation.Data

  data class RefreshToken(
    val newToken: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "a2f056206310ff4ed48b8ee5d34f5a801df7fc2cf9c8d2a152c140dc28cc9d75"

    /**
     * The document aliases the server field NewToken to newToken so the response key matches
     * RefreshToken.newToken, and it passes $fcmToken to the FCM_Token argument.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation RefreshToken(\$token: String!, \$fcmToken: String) { refreshToken(token: \$token, FCM_Token: \$fcmToken) { newToken: NewToken } }"

    const val OPERATION_NAME: String = "RefreshToken"
  }

  override fun adapter(): Adapter<Data> = RefreshTokenMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Describes the response shape as a "data" field of the schema's Mutation type, using the
   * generated selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.JalsaNo.Main.type.Mutation.type
  ).selections(RefreshTokenMutationSelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      RefreshTokenMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
}
