package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.GenerateTokenIMSIMutation_ResponseAdapter
import com.JalsaNo.Main.adapter.GenerateTokenIMSIMutation_VariablesAdapter
import com.JalsaNo.Main.selections.GenerateTokenIMSIMutationSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Signs a WFM user in by the SIM's IMSI instead of a user name and password (sign_in_with_imsi).
 */
data class GenerateTokenIMSIMutation(
  val imsi: String,
  val server_version: Optional<String?> = Optional.Absent,
  val fcmToken: Optional<String?> = Optional.Absent,
  val feature_version: Optional<String?> = Optional.Absent
) : Mutation<GenerateTokenIMSIMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GenerateTokenIMSIMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GenerateTokenIMSIMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.JalsaNo.Main.type.Mutation.type
  ).selections(GenerateTokenIMSIMutationSelections.__root).build()

  data class Data(
    val loginWithIMSI: LoginWithIMSI?
  ) : Mutation.Data

  /**
   * Every field is nullable; the callers store "no_token", "", 0 and false for missing ones.
   */
  data class LoginWithIMSI(
    val token: String?,
    val user_id: String?,
    val org_id: Int?,
    val isUpdateRequired: Boolean?
  )

  companion object {
    const val OPERATION_ID: String =
        "9a92a8af8a592ecd460e52de0de9f0852f9b7b631307f2001fee1ecc63c21449"

    val OPERATION_DOCUMENT: String
      get() =
          "mutation GenerateTokenIMSI(${'$'}imsi: String!, ${'$'}server_version: String, ${'$'}fcmToken: String, ${'$'}feature_version: String) { loginWithIMSI(imsi: ${'$'}imsi, server_version: ${'$'}server_version, FCM_Token: ${'$'}fcmToken, feature_version: ${'$'}feature_version) { token user_id org_id isUpdateRequired } }"

    const val OPERATION_NAME: String = "GenerateTokenIMSI"
  }
}
