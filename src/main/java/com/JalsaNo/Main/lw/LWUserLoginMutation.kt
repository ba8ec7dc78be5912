/*
 * Describes a GraphQL login mutation for the Apollo Kotlin client. It holds the request variables
 * and supplies the operation id, text and name. It hands two jobs to generated adapter objects:
 * writing the variables to JSON in serializeVariables, and reading the response's "data" object
 * into Data through adapter().
 */
package com.JalsaNo.Main.lw

import com.JalsaNo.Main.lw.adapter.LWUserLoginMutation_ResponseAdapter
import com.JalsaNo.Main.lw.adapter.LWUserLoginMutation_VariablesAdapter
import com.JalsaNo.Main.lw.selections.LWUserLoginMutationSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * userName and password are required. The other four default to Optional.Absent, so a caller
 * passes only the values it has, each wrapped in Optional.Present.
 */
data class LWUserLoginMutation(
  val userName: String,
  val password: String,
  val fcmToken: Optional<String?> = Optional.Absent,
  val serverVersion: Optional<String?> = Optional.Absent,
  val isIMSI: Optional<Boolean?> = Optional.Absent,
  val imsi: Optional<String?> = Optional.Absent
) : Mutation<LWUserLoginMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The root field is named "data" and typed as the schema's Mutation type. Its selections
   * describe which response fields are expected.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.JalsaNo.Main.lw.type.Mutation.type
    ).selections(LWUserLoginMutationSelections.__root)
    .build()

  override fun adapter(): Adapter<Data> = LWUserLoginMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LWUserLoginMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val lwUserLogin: LwUserLogin?
  ) : Mutation.Data

  /**
   * All four fields are nullable, and Data.lwUserLogin is itself nullable, so callers must handle
   * a missing result as well as missing members.
   */
  data class LwUserLogin(
    val user_id: String?,
    val token: String?,
    val org_id: String?,
    val server_version: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "c4ad12f9a74445a9543fcbeb1fd62105f9c2aee250ff8a66d1c23591da65ca38"

    const val OPERATION_NAME: String = "LWUserLogin"

    /**
     * Variable names such as $isIMSI differ from argument names such as is_login_by_imsi, and the
     * document maps one to the other. The dollar signs are escaped so that Kotlin does not treat
     * them as string templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation LWUserLogin(\$userName: String!, \$password: String!, \$fcmToken: String, \$serverVersion: String, \$isIMSI: Boolean, \$imsi: String) { lwUserLogin(username: \$userName, password: \$password, fcm_token: \$fcmToken, server_version: \$serverVersion, is_login_by_imsi: \$isIMSI, imsi: \$imsi) { user_id token org_id server_version } }"
  }
}
