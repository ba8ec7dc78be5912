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
import com.JalsaNo.Main.type.MissionAssignmentType
import com.JalsaNo.Main.type.MissionListType
import com.JalsaNo.Main.type.MissionStatus
import com.JalsaNo.Main.type.MissionType
import com.JalsaNo.Main.type.OneToTenPriority
import com.JalsaNo.Main.type.OrderTypeEnum
import com.JalsaNo.Main.type.OrderedMissionType
import com.JalsaNo.Main.type.OrderedQuestionType
import com.JalsaNo.Main.type.QuestionEnum
import com.JalsaNo.Main.type.QuestionType
import com.JalsaNo.Main.type.TaskCategoryEnum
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
 * Compiled selection sets of the PerformClockIn mutation.
 */
object PerformClockInMutationSelections {
  private val __mission: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build()
  )

  private val __ordered_missions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "max_times",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "min_times",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "serial_number",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "mission",
      type = MissionType.type
    ).selections(__mission).build()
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
      name = "order",
      type = OrderTypeEnum.type
    ).build(),
    CompiledField.Builder(
      name = "ordered_missions",
      type = OrderedMissionType.type.notNull().list()
    ).selections(__ordered_missions).build()
  )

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

  private val __mission1: List<CompiledSelection> = listOf(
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
    ).alias("prQrCodeCollection").build(),
    CompiledField.Builder(
      name = "NFCCollection",
      type = GraphQLString.type.notNull().list()
    ).alias("nfcCollection").build(),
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

  private val __mission_assignment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "startReminderTime",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "endReminderTime",
      type = DateTime.type
    ).build()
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
      name = "isDeleted",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "mission",
      type = MissionType.type
    ).selections(__mission1).build(),
    CompiledField.Builder(
      name = "mission_assignment",
      type = MissionAssignmentType.type
    ).selections(__mission_assignment).build()
  )

  private val __UserMissionList: List<CompiledSelection> = listOf(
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
      name = "createdAt",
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

  private val __location2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "latitude",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "longitude",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  private val __question1: List<CompiledSelection> = listOf(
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

  private val __OrderedQuestions1: List<CompiledSelection> = listOf(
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
    ).selections(__question1).build()
  )

  private val __questions1: List<CompiledSelection> = listOf(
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

  private val __checklist1: List<CompiledSelection> = listOf(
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
    ).alias("orderQuestions").selections(__OrderedQuestions1).build(),
    CompiledField.Builder(
      name = "questions",
      type = QuestionType.type.notNull().list()
    ).selections(__questions1).build()
  )

  private val __Attachments1: List<CompiledSelection> = listOf(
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

  private val __location3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "latitude",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "longitude",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  private val __locationCollection1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = LocationOutputPair.type.notNull().list()
    ).selections(__location3).build()
  )

  private val __mission2: List<CompiledSelection> = listOf(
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
    ).selections(__location2).build(),
    CompiledField.Builder(
      name = "checklist",
      type = CheckListType.type
    ).selections(__checklist1).build(),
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
    ).alias("prQrCodeCollection").build(),
    CompiledField.Builder(
      name = "NFCCollection",
      type = GraphQLString.type.notNull().list()
    ).alias("nfcCollection").build(),
    CompiledField.Builder(
      name = "Attachments",
      type = MediaReportOutputPair.type.notNull().list()
    ).alias("attachments").selections(__Attachments1).build(),
    CompiledField.Builder(
      name = "SupervisorID",
      type = GraphQLString.type
    ).alias("supervisorID").build(),
    CompiledField.Builder(
      name = "locationCollection",
      type = LocationType.type.notNull().list()
    ).selections(__locationCollection1).build(),
    CompiledField.Builder(
      name = "breakCategory",
      type = TaskCategoryEnum.type
    ).build()
  )

  private val __mission_assignment1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "user_id",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "isDeleted",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "mission",
      type = MissionType.type
    ).selections(__mission2).build(),
    CompiledField.Builder(
      name = "startTime",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "startReminderTime",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "endReminderTime",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "priority",
      type = OneToTenPriority.type
    ).build(),
    CompiledField.Builder(
      name = "isDeleted",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __userMissionForToday: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mission_status",
      type = MissionStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startTime",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "mission_assignment",
      type = MissionAssignmentType.type
    ).selections(__mission_assignment1).build()
  )

  private val __UserClockIn: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "UserMissionList",
      type = UserMissionListType.type
    ).alias("userMissionList").selections(__UserMissionList).build(),
    CompiledField.Builder(
      name = "userMissionForToday",
      type = UserMissionType.type.notNull().list()
    ).selections(__userMissionForToday).build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("missionList_id", CompiledVariable("shiftId")).build(),
      CompiledArgument.Builder("user_id", CompiledVariable("userId")).build(),
      CompiledArgument.Builder("mission_id", CompiledVariable("missionId")).build(),
      CompiledArgument.Builder("startTime", CompiledVariable("startTime")).build(),
      CompiledArgument.Builder("progress_value", CompiledVariable("progress")).build(),
      CompiledArgument.Builder("location", CompiledVariable("location")).build(),
      CompiledArgument.Builder("location_result", CompiledVariable("locationResult")).build(),
      CompiledArgument.Builder("server_version", CompiledVariable("server_version")).build()
    ),
    CompiledField.Builder(
      name = "UserClockIn",
      type = UserMissionListType.type
    ).alias("userClockIn"),
    __UserClockIn
  )
}
