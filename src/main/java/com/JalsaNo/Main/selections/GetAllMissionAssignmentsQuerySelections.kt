/*
 * Describes, as Apollo compiled selections, which fields the AllMissionAssignments query asks for
 * and how the response is nested. Leaf lists such as coordinates, questions and attachments are
 * placed under checklists and missions. Those are then placed under userMission and the assignment
 * itself, and `__root` is the only public entry point. The tree reaches the mission from two
 * paths, one under userMission and one directly on the assignment. So every sub-list exists twice
 * with a numeric suffix, and the two paths must be kept in step by hand. Declaration order
 * matters: object properties initialize top to bottom, so each list must come after every list it
 * nests.
 */
package com.JalsaNo.Main.selections

import com.JalsaNo.Main.type.Activity
import com.JalsaNo.Main.type.AllMissionAssignmentType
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
import com.JalsaNo.Main.type.MissionStatus
import com.JalsaNo.Main.type.MissionType
import com.JalsaNo.Main.type.OneToTenPriority
import com.JalsaNo.Main.type.OrderTypeEnum
import com.JalsaNo.Main.type.OrderedQuestionType
import com.JalsaNo.Main.type.QuestionEnum
import com.JalsaNo.Main.type.QuestionType
import com.JalsaNo.Main.type.TaskCategoryEnum
import com.JalsaNo.Main.type.UUID
import com.JalsaNo.Main.type.UserMissionType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the AllMissionAssignments query.
 */
public object GetAllMissionAssignmentsQuerySelections {
  /**
   * Coordinate pair for the mission's `location` list under userMission; both values are non-null
   * floats. `__location1`, `__location2` and `__location3` have the same two fields, but each is
   * bound to a different parent field.
   */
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

  /**
   * Question reached through an ordered-question entry. `_id`, the question text and
   * `questionsType` are non-null, and `is_required` may be null. The type of `options` and
   * `expectedAns` comes from `GraphQLHelpers.nullable`, so check that helper before relying on
   * their shape.
   */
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
      type = GraphQLHelpers.nullable(GraphQLString)
    ).build(),
    CompiledField.Builder(
      name = "expectedAns",
      type = GraphQLHelpers.nullable(GraphQLString)
    ).build()
  )

  /**
   * One ordered-question entry: `serial_number` is a nullable Int, and the nested `question`
   * object is nullable too, so an entry can arrive without its question. It must stay below
   * `__question`, which it references.
   */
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

  /**
   * Same six fields as `__question`, but bound to the checklist's plain `questions` list rather
   * than to ordered entries, so editing one does not change the other.
   */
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
      type = GraphQLHelpers.nullable(GraphQLString)
    ).build(),
    CompiledField.Builder(
      name = "expectedAns",
      type = GraphQLHelpers.nullable(GraphQLString)
    ).build()
  )

  /**
   * Checklist under the userMission path. `OrderedQuestions` is aliased, so its data arrives under
   * the key `orderQuestions` and parsing code must read that key. Both question lists, and the
   * items inside them, are nullable.
   */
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
      type = OrderedQuestionType.type.list()
    ).alias("orderQuestions").selections(__OrderedQuestions).build(),
    CompiledField.Builder(
      name = "questions",
      type = QuestionType.type.list()
    ).selections(__questions).build()
  )

  /**
   * Every attachment field is a nullable String, so an attachment may arrive with its id, type or
   * name missing.
   */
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

  /**
   * Coordinates for each entry of `locationCollection` on the userMission path, kept apart from
   * `__location`, which serves the mission's own `location` field.
   */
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

  /**
   * A named group of coordinates. The name is nullable, and `location` is a nullable list whose
   * points use `__location1`.
   */
  private val __locationCollection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = LocationOutputPair.type.list()
    ).selections(__location1).build()
  )

  /**
   * Mission as seen through userMission. Only `_id` and `name` are non-null. The aliases turn
   * `PR_QRCode`, `NFC`, `Attachments`, `SupervisorID` and the two collection fields into camelCase
   * response keys. This list alone adds `PR_QRCodeCollection`, `NFCCollection` and
   * `breakCategory`, which `__mission1` does not select.
   */
  private val __mission: List<CompiledSelection> = listOf(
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
      type = LocationOutputPair.type.list()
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
      type = GraphQLString.type.list()
    ).alias("prQrCodeCollection").build(),
    CompiledField.Builder(
      name = "NFCCollection",
      type = GraphQLString.type.list()
    ).alias("nfcCollection").build(),
    CompiledField.Builder(
      name = "isDeleted",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "Attachments",
      type = MediaReportOutputPair.type.list()
    ).alias("attachments").selections(__Attachments).build(),
    CompiledField.Builder(
      name = "SupervisorID",
      type = GraphQLString.type
    ).alias("supervisorID").build(),
    CompiledField.Builder(
      name = "locationCollection",
      type = LocationType.type.list()
    ).selections(__locationCollection).build(),
    CompiledField.Builder(
      name = "breakCategory",
      type = TaskCategoryEnum.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = DateTime.type
    ).build()
  )

  /**
   * Only the two reminder times of the assignment linked from a userMission, both nullable
   * DateTimes.
   */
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

  /**
   * A user's run of a mission: `_id` and `mission_status` are non-null, and the timestamps are
   * nullable. It nests `__mission` and `__mission_assignment`, so it must be declared after both.
   */
  private val __userMission: List<CompiledSelection> = listOf(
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
      name = "createdAt",
      type = DateTime.type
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
      name = "mission",
      type = MissionType.type
    ).selections(__mission).build(),
    CompiledField.Builder(
      name = "mission_assignment",
      type = MissionAssignmentType.type
    ).selections(__mission_assignment).build()
  )

  /**
   * Coordinates for the mission's `location` on the direct assignment path, used by `__mission1`.
   */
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

  /**
   * Question fields for ordered entries on the direct path; same fields as `__question`, so a
   * change meant for both paths has to be made here too.
   */
  private val __question3: List<CompiledSelection> = listOf(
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
      type = GraphQLHelpers.nullable(GraphQLString)
    ).build(),
    CompiledField.Builder(
      name = "expectedAns",
      type = GraphQLHelpers.nullable(GraphQLString)
    ).build()
  )

  /**
   * Ordered-question entry on the direct path, nesting `__question3` under `question`.
   */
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
    ).selections(__question3).build()
  )

  /**
   * Plain checklist questions on the direct path, mirroring `__questions`.
   */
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
      type = GraphQLHelpers.nullable(GraphQLString)
    ).build(),
    CompiledField.Builder(
      name = "expectedAns",
      type = GraphQLHelpers.nullable(GraphQLString)
    ).build()
  )

  /**
   * Checklist on the direct path. It carries the same `orderQuestions` alias and fields as
   * `__checklist`, but nests the suffixed question lists.
   */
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
      type = OrderedQuestionType.type.list()
    ).alias("orderQuestions").selections(__OrderedQuestions1).build(),
    CompiledField.Builder(
      name = "questions",
      type = QuestionType.type.list()
    ).selections(__questions1).build()
  )

  /**
   * Attachment fields for the direct mission, all nullable, matching `__Attachments`.
   */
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

  /**
   * Coordinates inside `locationCollection` entries on the direct path.
   */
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

  /**
   * Named location groups on the direct path, with points from `__location3`.
   */
  private val __locationCollection1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = LocationOutputPair.type.list()
    ).selections(__location3).build()
  )

  /**
   * Mission selected directly on each assignment. It has the same fields and aliases as
   * `__mission` except the two collection lists and `breakCategory`, so a response parsed through
   * this path lacks those three keys.
   */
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
      type = LocationOutputPair.type.list()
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
      name = "isDeleted",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "Attachments",
      type = MediaReportOutputPair.type.list()
    ).alias("attachments").selections(__Attachments1).build(),
    CompiledField.Builder(
      name = "SupervisorID",
      type = GraphQLString.type
    ).alias("supervisorID").build(),
    CompiledField.Builder(
      name = "locationCollection",
      type = LocationType.type.list()
    ).selections(__locationCollection1).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = DateTime.type
    ).build()
  )

  /**
   * One assignment: `mission_id` is non-null, while `startTime`, `priority` and both nested
   * objects may be null. The mission comes twice, inside `userMission` with the fuller `__mission`
   * and here with `__mission1`.
   */
  private val __AllMissionAssignments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "startTime",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "mission_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "priority",
      type = OneToTenPriority.type
    ).build(),
    CompiledField.Builder(
      name = "userMission",
      type = UserMissionType.type
    ).selections(__userMission).build(),
    CompiledField.Builder(
      name = "mission",
      type = MissionType.type
    ).selections(__mission1).build()
  )

  /**
   * Binds three query arguments to operation variables whose names differ from the argument names,
   * for example `From_Date` is fed from `fromDate` and `To_date` from `toDate`. The list of
   * assignments is aliased, so it arrives under `allMissionAssignments`.
   */
  public val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("From_Date", CompiledVariable("fromDate")).build(),
      CompiledArgument.Builder("To_date", CompiledVariable("toDate")).build(),
      CompiledArgument.Builder("user_id", CompiledVariable("userId")).build()
    ),
    CompiledField.Builder(
      name = "AllMissionAssignments",
      type = AllMissionAssignmentType.type.list()
    ).alias("allMissionAssignments"),
    __AllMissionAssignments
  )
}
