/*
 * Describes, as Apollo compiled selections, the missionAssignments query. The query takes a start
 * time and a user id and asks for nothing but the `_id` of each matching assignment.
 */
package com.JalsaNo.Main.selections

import com.JalsaNo.Main.type.MissionAssignmentType
import com.JalsaNo.Main.type.UUID
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the missionAssignments query.
 */
public object GetAssignedMissionsQuerySelections {
  /**
   * Each assignment yields only its non-null `_id`.
   */
  private val __missionAssignments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build()
  )

  /**
   * The `startTime` argument reads the `startTime` variable, and `user_id` reads `userId`. The
   * result list is nullable and has no alias.
   */
  public val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("startTime", CompiledVariable("startTime")).build(),
      CompiledArgument.Builder("user_id", CompiledVariable("userId")).build()
    ),
    CompiledField.Builder(
      name = "missionAssignments",
      type = MissionAssignmentType.type.list()
    ),
    __missionAssignments
  )
}
