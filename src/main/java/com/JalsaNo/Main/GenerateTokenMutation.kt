/*
 * Describes a GraphQL login mutation for Apollo Kotlin. An instance carries the credentials plus
 * optional version and push-token variables, and serializeVariables hands them to the variables
 * adapter. adapter() turns the response JSON into Data, which holds one nullable WfmUserLogin.
 * rootField() joins the compiled selection set to the schema's Mutation type, and document(),
 * name() and id() return fixed strings from the companion object.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.GenerateTokenMutation_ResponseAdapter
import com.JalsaNo.Main.adapter.GenerateTokenMutation_VariablesAdapter
import com.JalsaNo.Main.selections.GenerateTokenMutationSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class GenerateTokenMutation(
  val userName: String,
  val password: String,
  val server_version: Optional<String?> = Optional.Absent,
  val fcmToken: Optional<String?> = Optional.Absent,
  val feature_version: Optional<String?> = Optional.Absent,
) : Mutation<GenerateTokenMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = GenerateTokenMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = GenerateTokenMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.JalsaNo.Main.type.Mutation.type
  ).selections(
    selections = GenerateTokenMutationSelections.__root
  ).build()

  data class Data(
    val wfmUserLogin: WfmUserLogin?,
  ) : Mutation.Data

  /**
   * Every field is nullable, so callers must check token and status for null before using them.
   */
  data class WfmUserLogin(
    val status: String?,
    val token: String?,
    val user_id: String?,
    val isAdmin: Boolean?,
    val org_id: Int?,
    val isUpdateRequired: Boolean?,
  )

  companion object {
    const val OPERATION_ID: String =
        "863ef84df23399dbe5a482425c9a9d4f71c4204561dc1d74206511cdb4bdb0df"

    /**
     * Each ${'$'} emits a literal dollar sign, so $userName stays a GraphQL variable instead of a
     * Kotlin template; the fcmToken variable feeds the argument named FCM_Token.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation GenerateToken(${'$'}userName: String!, ${'$'}password: String!, ${'$'}server_version: String, ${'$'}fcmToken: String, ${'$'}feature_version: String) { wfmUserLogin(username: ${'$'}userName, password: ${'$'}password, server_version: ${'$'}server_version, FCM_Token: ${'$'}fcmToken, feature_version: ${'$'}feature_version) { status token user_id isAdmin org_id isUpdateRequired } }"

    const val OPERATION_NAME: String = "GenerateToken"
  }
}
