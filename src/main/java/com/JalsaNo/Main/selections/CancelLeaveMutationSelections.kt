package com.JalsaNo.Main.selections

import com.JalsaNo.Main.type.LeaveApplicationType
import com.JalsaNo.Main.type.LeaveStatus
import com.JalsaNo.Main.type.UUID
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the CancelLeave mutation.
 */
object CancelLeaveMutationSelections {
  private val __cancelLeave: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = LeaveStatus.type
    ).build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("_id", CompiledVariable("requestId")).build()
    ),
    CompiledField.Builder(
      name = "cancelLeave",
      type = LeaveApplicationType.type
    ),
    __cancelLeave
  )
}
