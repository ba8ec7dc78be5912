package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.CancelLeaveMutation_ResponseAdapter
import com.JalsaNo.Main.adapter.CancelLeaveMutation_VariablesAdapter
import com.JalsaNo.Main.selections.CancelLeaveMutationSelections
import com.JalsaNo.Main.type.LeaveStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Cancels a leave request by its server id.
 */
data class CancelLeaveMutation(
  val requestId: Any
) : Mutation<CancelLeaveMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CancelLeaveMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CancelLeaveMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.JalsaNo.Main.type.Mutation.type
  ).selections(CancelLeaveMutationSelections.__root).build()

  data class Data(
    val cancelLeave: CancelLeave?
  ) : Mutation.Data

  data class CancelLeave(
    val _id: Any,
    val status: LeaveStatus?
  )

  companion object {
    const val OPERATION_ID: String =
        "e737e7572e61aa7d039de474a5082d8b609aec1987287421faf3b6534ab75dab"

    val OPERATION_DOCUMENT: String
      get() =
          "mutation CancelLeave(${'$'}requestId: UUID!) { cancelLeave(_id: ${'$'}requestId) { _id status } }"

    const val OPERATION_NAME: String = "CancelLeave"
  }
}
