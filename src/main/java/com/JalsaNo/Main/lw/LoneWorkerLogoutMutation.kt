/*
 * Describes the logout mutation for the Apollo Kotlin client, using the same structure as the
 * login operation. The instance carries the variables, serializeVariables writes them through the
 * generated variables adapter, and adapter() parses the "data" response into Data.
 */
package com.JalsaNo.Main.lw

import com.JalsaNo.Main.lw.adapter.LoneWorkerLogoutMutation_ResponseAdapter
import com.JalsaNo.Main.lw.adapter.LoneWorkerLogoutMutation_VariablesAdapter
import com.JalsaNo.Main.lw.selections.LoneWorkerLogoutMutationSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * userId is required, while logoutDate defaults to Optional.Absent.
 */
data class LoneWorkerLogoutMutation(
  val userId: String,
  val logoutDate: Optional<String?> = Optional.Absent
) : Mutation<LoneWorkerLogoutMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.JalsaNo.Main.lw.type.Mutation.type
    ).selections(LoneWorkerLogoutMutationSelections.__root)
    .build()

  override fun adapter(): Adapter<Data> = LoneWorkerLogoutMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoneWorkerLogoutMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val lwUserLogout: LwUserLogout?
  ) : Mutation.Data

  /**
   * user_id is a non-null String, unlike in the login result. A parsed LwUserLogout therefore
   * always has an id, though Data.lwUserLogout may still be null.
   */
  data class LwUserLogout(
    val user_id: String
  )

  companion object {
    const val OPERATION_ID: String =
        "dcdb90fe361429b6d56b6cc4fc3de526ee959b5e79d0f35c5bc3cb6671303c18"

    const val OPERATION_NAME: String = "LoneWorkerLogout"

    /**
     * logoutDate is declared as a plain GraphQL String, so its format is whatever the caller
     * passes in.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation LoneWorkerLogout(\$userId: String!, \$logoutDate: String) { lwUserLogout(user_id: \$userId, logout_date: \$logoutDate) { user_id } }"
  }
}
