package com.JalsaNo.Main.selections

import com.JalsaNo.Main.type.CheckListType
import com.JalsaNo.Main.type.DateTime
import com.JalsaNo.Main.type.GraphQLBoolean
import com.JalsaNo.Main.type.GraphQLString
import com.JalsaNo.Main.type.MissionListType
import com.JalsaNo.Main.type.MissionStatus
import com.JalsaNo.Main.type.MissionType
import com.JalsaNo.Main.type.QuestionEnum
import com.JalsaNo.Main.type.QuestionType
import com.JalsaNo.Main.type.UUID
import com.JalsaNo.Main.type.UserMissionListType
import com.JalsaNo.Main.type.UserMissionType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the StartShift mutation.
 */
object StartShiftMutationSelections {
  private val __missionList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build()
  )

  private val __questions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "question",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_required",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "questionsType",
      type = QuestionEnum.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "options",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "expectedAns",
      type = GraphQLString.type.list()
    ).build()
  )

  private val __checklist: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "questions",
      type = QuestionType.type.notNull().list()
    ).selections(__questions).build()
  )

  private val __mission: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "checklist",
      type = CheckListType.type
    ).selections(__checklist).build()
  )

  private val __user_missions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mission_status",
      type = MissionStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mission",
      type = MissionType.type
    ).selections(__mission).build()
  )

  private val __startMissionList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startTime",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "endTime",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "missionList",
      type = MissionListType.type
    ).selections(__missionList).build(),
    CompiledField.Builder(
      name = "user_missions",
      type = UserMissionType.type.notNull().list()
    ).selections(__user_missions).build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("user_mission_list_id", CompiledVariable("shiftId")).build(),
      CompiledArgument.Builder("startTime", CompiledVariable("startTime")).build(),
      CompiledArgument.Builder("user_mission_id", CompiledVariable("missionId")).build(),
      CompiledArgument.Builder("location_result", CompiledVariable("locationResult")).build()
    ),
    CompiledField.Builder(
      name = "startMissionList",
      type = UserMissionListType.type
    ),
    __startMissionList
  )
}
