package com.JalsaNo.Main.selections

import com.JalsaNo.Main.type.Activity
import com.JalsaNo.Main.type.CheckListType
import com.JalsaNo.Main.type.DateTime
import com.JalsaNo.Main.type.GraphQLBoolean
import com.JalsaNo.Main.type.GraphQLFloat
import com.JalsaNo.Main.type.GraphQLInt
import com.JalsaNo.Main.type.GraphQLString
import com.JalsaNo.Main.type.LocationOutputPair
import com.JalsaNo.Main.type.LocationType
import com.JalsaNo.Main.type.MediaReportOutputPair
import com.JalsaNo.Main.type.MissionListAssignmentType
import com.JalsaNo.Main.type.MissionListType
import com.JalsaNo.Main.type.MissionType
import com.JalsaNo.Main.type.OrderTypeEnum
import com.JalsaNo.Main.type.OrderedQuestionType
import com.JalsaNo.Main.type.QuestionEnum
import com.JalsaNo.Main.type.QuestionType
import com.JalsaNo.Main.type.TaskCategoryEnum
import com.JalsaNo.Main.type.UUID
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the GetAssignedShiftsList query.
 */
object GetAssignedShiftsListQuerySelections {
  private val __location: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "latitude",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "longitude",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  private val __question: List<CompiledSelection> = listOf(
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
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "expectedAns",
      type = GraphQLString.type.notNull().list()
    ).build()
  )

  private val __OrderedQuestions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "serial_number",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "question",
      type = QuestionType.type
    ).selections(__question).build()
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
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "expectedAns",
      type = GraphQLString.type.notNull().list()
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
      name = "order",
      type = OrderTypeEnum.type
    ).build(),
    CompiledField.Builder(
      name = "OrderedQuestions",
      type = OrderedQuestionType.type.notNull().list()
    ).alias("orderQuestions").selections(__OrderedQuestions).build(),
    CompiledField.Builder(
      name = "questions",
      type = QuestionType.type.notNull().list()
    ).selections(__questions).build()
  )

  private val __Attachments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "media_id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "media_type",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  private val __location1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "latitude",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "longitude",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  private val __locationCollection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = LocationOutputPair.type.notNull().list()
    ).selections(__location1).build()
  )

  private val __missions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "activity",
      type = Activity.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "startTime",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "duration",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = LocationOutputPair.type.notNull().list()
    ).selections(__location).build(),
    CompiledField.Builder(
      name = "checklist",
      type = CheckListType.type
    ).selections(__checklist).build(),
    CompiledField.Builder(
      name = "PR_QRCode",
      type = GraphQLString.type
    ).alias("prQrCode").build(),
    CompiledField.Builder(
      name = "NFC",
      type = GraphQLString.type
    ).alias("nfc").build(),
    CompiledField.Builder(
      name = "PR_QRCodeCollection",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "NFCCollection",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "isDeleted",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "Attachments",
      type = MediaReportOutputPair.type.notNull().list()
    ).alias("attachments").selections(__Attachments).build(),
    CompiledField.Builder(
      name = "SupervisorID",
      type = GraphQLString.type
    ).alias("supervisorID").build(),
    CompiledField.Builder(
      name = "locationCollection",
      type = LocationType.type.notNull().list()
    ).selections(__locationCollection).build(),
    CompiledField.Builder(
      name = "breakCategory",
      type = TaskCategoryEnum.type
    ).build()
  )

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
    ).build(),
    CompiledField.Builder(
      name = "missions",
      type = MissionType.type.notNull().list()
    ).selections(__missions).build()
  )

  private val __missionListAssignments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "missionList",
      type = MissionListType.type
    ).selections(__missionList).build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("user_id", CompiledVariable("userId")).build(),
      CompiledArgument.Builder("data_type", "NOT_DELETED").build(),
      CompiledArgument.Builder("recursiveTaskList_only", false).build()
    ),
    CompiledField.Builder(
      name = "missionListAssignments",
      type = MissionListAssignmentType.type.notNull().list()
    ),
    __missionListAssignments
  )
}
