package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.GetAllMissionAssignmentsQuery
import com.JalsaNo.Main.type.Activity
import com.JalsaNo.Main.type.MissionStatus
import com.JalsaNo.Main.type.OneToTenPriority
import com.JalsaNo.Main.type.OrderTypeEnum
import com.JalsaNo.Main.type.QuestionEnum
import com.JalsaNo.Main.type.TaskCategoryEnum
import com.JalsaNo.Main.type.adapter.Activity_ResponseAdapter
import com.JalsaNo.Main.type.adapter.MissionStatus_ResponseAdapter
import com.JalsaNo.Main.type.adapter.OneToTenPriority_ResponseAdapter
import com.JalsaNo.Main.type.adapter.OrderTypeEnum_ResponseAdapter
import com.JalsaNo.Main.type.adapter.QuestionEnum_ResponseAdapter
import com.JalsaNo.Main.type.adapter.TaskCategoryEnum_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetAllMissionAssignments; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object GetAllMissionAssignmentsQuery_ResponseAdapter {
  object Data : Adapter<GetAllMissionAssignmentsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("allMissionAssignments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.Data {
      var _allMissionAssignments: List<GetAllMissionAssignmentsQuery.AllMissionAssignment>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _allMissionAssignments = AllMissionAssignment.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.Data(
        allMissionAssignments = _allMissionAssignments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.Data) {
      writer.name("allMissionAssignments")
      AllMissionAssignment.obj().list().nullable().toJson(writer, customScalarAdapters, value.allMissionAssignments)
    }
  }

  object AllMissionAssignment : Adapter<GetAllMissionAssignmentsQuery.AllMissionAssignment> {
    val RESPONSE_NAMES: List<String> = listOf("startTime", "mission_id", "priority", "userMission", "mission")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.AllMissionAssignment {
      var _startTime: Any? = null
      var _mission_id: Any? = null
      var _priority: OneToTenPriority? = null
      var _userMission: GetAllMissionAssignmentsQuery.UserMission? = null
      var _mission: GetAllMissionAssignmentsQuery.Mission1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _startTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mission_id = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _priority = OneToTenPriority_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _userMission = UserMission.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _mission = Mission1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.AllMissionAssignment(
        startTime = _startTime,
        mission_id = _mission_id!!,
        priority = _priority,
        userMission = _userMission,
        mission = _mission
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.AllMissionAssignment) {
      writer.name("startTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startTime)

      writer.name("mission_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value.mission_id)

      writer.name("priority")
      OneToTenPriority_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.priority)

      writer.name("userMission")
      UserMission.obj().nullable().toJson(writer, customScalarAdapters, value.userMission)

      writer.name("mission")
      Mission1.obj().nullable().toJson(writer, customScalarAdapters, value.mission)
    }
  }

  object UserMission : Adapter<GetAllMissionAssignmentsQuery.UserMission> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "mission_status", "isDeleted", "createdAt", "startTime", "endTime", "mission", "mission_assignment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.UserMission {
      var __id: Any? = null
      var _mission_status: MissionStatus? = null
      var _isDeleted: Boolean? = null
      var _createdAt: Any? = null
      var _startTime: Any? = null
      var _endTime: Any? = null
      var _mission: GetAllMissionAssignmentsQuery.Mission? = null
      var _mission_assignment: GetAllMissionAssignmentsQuery.Mission_assignment? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mission_status = MissionStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isDeleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _startTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _endTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> _mission = Mission.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> _mission_assignment = Mission_assignment.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.UserMission(
        _id = __id!!,
        mission_status = _mission_status!!,
        isDeleted = _isDeleted,
        createdAt = _createdAt,
        startTime = _startTime,
        endTime = _endTime,
        mission = _mission,
        mission_assignment = _mission_assignment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.UserMission) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("mission_status")
      MissionStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.mission_status)

      writer.name("isDeleted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDeleted)

      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("startTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startTime)

      writer.name("endTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endTime)

      writer.name("mission")
      Mission.obj().nullable().toJson(writer, customScalarAdapters, value.mission)

      writer.name("mission_assignment")
      Mission_assignment.obj().nullable().toJson(writer, customScalarAdapters, value.mission_assignment)
    }
  }

  object Mission1 : Adapter<GetAllMissionAssignmentsQuery.Mission1> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "activity", "description", "startTime", "duration", "location", "checklist", "prQrCode", "nfc", "isDeleted", "attachments", "supervisorID", "locationCollection", "createdAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.Mission1 {
      var __id: Any? = null
      var _name: String? = null
      var _activity: Activity? = null
      var _description: String? = null
      var _startTime: Any? = null
      var _duration: Int? = null
      var _location: List<GetAllMissionAssignmentsQuery.Location2?>? = null
      var _checklist: GetAllMissionAssignmentsQuery.Checklist1? = null
      var _prQrCode: String? = null
      var _nfc: String? = null
      var _isDeleted: Boolean? = null
      var _attachments: List<GetAllMissionAssignmentsQuery.Attachment1?>? = null
      var _supervisorID: String? = null
      var _locationCollection: List<GetAllMissionAssignmentsQuery.LocationCollection1?>? = null
      var _createdAt: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _activity = Activity_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _startTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _location = Location2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          7 -> _checklist = Checklist1.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> _prQrCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _nfc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _isDeleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> _attachments = Attachment1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          12 -> _supervisorID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _locationCollection = LocationCollection1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          14 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.Mission1(
        _id = __id!!,
        name = _name!!,
        activity = _activity,
        description = _description,
        startTime = _startTime,
        duration = _duration,
        location = _location,
        checklist = _checklist,
        prQrCode = _prQrCode,
        nfc = _nfc,
        isDeleted = _isDeleted,
        attachments = _attachments,
        supervisorID = _supervisorID,
        locationCollection = _locationCollection,
        createdAt = _createdAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.Mission1) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("activity")
      Activity_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.activity)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("startTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startTime)

      writer.name("duration")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)

      writer.name("location")
      Location2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.location)

      writer.name("checklist")
      Checklist1.obj().nullable().toJson(writer, customScalarAdapters, value.checklist)

      writer.name("prQrCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.prQrCode)

      writer.name("nfc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nfc)

      writer.name("isDeleted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDeleted)

      writer.name("attachments")
      Attachment1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.attachments)

      writer.name("supervisorID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.supervisorID)

      writer.name("locationCollection")
      LocationCollection1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.locationCollection)

      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    }
  }

  object Mission : Adapter<GetAllMissionAssignmentsQuery.Mission> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "activity", "description", "startTime", "duration", "location", "checklist", "prQrCode", "nfc", "prQrCodeCollection", "nfcCollection", "isDeleted", "attachments", "supervisorID", "locationCollection", "breakCategory", "createdAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.Mission {
      var __id: Any? = null
      var _name: String? = null
      var _activity: Activity? = null
      var _description: String? = null
      var _startTime: Any? = null
      var _duration: Int? = null
      var _location: List<GetAllMissionAssignmentsQuery.Location?>? = null
      var _checklist: GetAllMissionAssignmentsQuery.Checklist? = null
      var _prQrCode: String? = null
      var _nfc: String? = null
      var _prQrCodeCollection: List<String?>? = null
      var _nfcCollection: List<String?>? = null
      var _isDeleted: Boolean? = null
      var _attachments: List<GetAllMissionAssignmentsQuery.Attachment?>? = null
      var _supervisorID: String? = null
      var _locationCollection: List<GetAllMissionAssignmentsQuery.LocationCollection?>? = null
      var _breakCategory: TaskCategoryEnum? = null
      var _createdAt: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _activity = Activity_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _startTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _location = Location.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          7 -> _checklist = Checklist.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> _prQrCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _nfc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _prQrCodeCollection = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          11 -> _nfcCollection = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          12 -> _isDeleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> _attachments = Attachment.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          14 -> _supervisorID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> _locationCollection = LocationCollection.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          16 -> _breakCategory = TaskCategoryEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          17 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.Mission(
        _id = __id!!,
        name = _name!!,
        activity = _activity,
        description = _description,
        startTime = _startTime,
        duration = _duration,
        location = _location,
        checklist = _checklist,
        prQrCode = _prQrCode,
        nfc = _nfc,
        prQrCodeCollection = _prQrCodeCollection,
        nfcCollection = _nfcCollection,
        isDeleted = _isDeleted,
        attachments = _attachments,
        supervisorID = _supervisorID,
        locationCollection = _locationCollection,
        breakCategory = _breakCategory,
        createdAt = _createdAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.Mission) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("activity")
      Activity_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.activity)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("startTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startTime)

      writer.name("duration")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)

      writer.name("location")
      Location.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.location)

      writer.name("checklist")
      Checklist.obj().nullable().toJson(writer, customScalarAdapters, value.checklist)

      writer.name("prQrCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.prQrCode)

      writer.name("nfc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nfc)

      writer.name("prQrCodeCollection")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.prQrCodeCollection)

      writer.name("nfcCollection")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.nfcCollection)

      writer.name("isDeleted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDeleted)

      writer.name("attachments")
      Attachment.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.attachments)

      writer.name("supervisorID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.supervisorID)

      writer.name("locationCollection")
      LocationCollection.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.locationCollection)

      writer.name("breakCategory")
      TaskCategoryEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.breakCategory)

      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    }
  }

  object Mission_assignment : Adapter<GetAllMissionAssignmentsQuery.Mission_assignment> {
    val RESPONSE_NAMES: List<String> = listOf("startReminderTime", "endReminderTime")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.Mission_assignment {
      var _startReminderTime: Any? = null
      var _endReminderTime: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _startReminderTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endReminderTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.Mission_assignment(
        startReminderTime = _startReminderTime,
        endReminderTime = _endReminderTime
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.Mission_assignment) {
      writer.name("startReminderTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startReminderTime)

      writer.name("endReminderTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endReminderTime)
    }
  }

  object Location2 : Adapter<GetAllMissionAssignmentsQuery.Location2> {
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.Location2 {
      var _latitude: Double? = null
      var _longitude: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.Location2(
        latitude = _latitude!!,
        longitude = _longitude!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.Location2) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }

  object Checklist1 : Adapter<GetAllMissionAssignmentsQuery.Checklist1> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "order", "orderQuestions", "questions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.Checklist1 {
      var __id: Any? = null
      var _name: String? = null
      var _order: OrderTypeEnum? = null
      var _orderQuestions: List<GetAllMissionAssignmentsQuery.OrderQuestion1?>? = null
      var _questions: List<GetAllMissionAssignmentsQuery.Question3?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _order = OrderTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _orderQuestions = OrderQuestion1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _questions = Question3.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.Checklist1(
        _id = __id!!,
        name = _name!!,
        order = _order,
        orderQuestions = _orderQuestions,
        questions = _questions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.Checklist1) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("order")
      OrderTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.order)

      writer.name("orderQuestions")
      OrderQuestion1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.orderQuestions)

      writer.name("questions")
      Question3.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.questions)
    }
  }

  object Attachment1 : Adapter<GetAllMissionAssignmentsQuery.Attachment1> {
    val RESPONSE_NAMES: List<String> = listOf("media_id", "media_type", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.Attachment1 {
      var _media_id: String? = null
      var _media_type: String? = null
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _media_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _media_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.Attachment1(
        media_id = _media_id,
        media_type = _media_type,
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.Attachment1) {
      writer.name("media_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_id)

      writer.name("media_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_type)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object LocationCollection1 : Adapter<GetAllMissionAssignmentsQuery.LocationCollection1> {
    val RESPONSE_NAMES: List<String> = listOf("name", "location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.LocationCollection1 {
      var _name: String? = null
      var _location: List<GetAllMissionAssignmentsQuery.Location3?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _location = Location3.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.LocationCollection1(
        name = _name,
        location = _location
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.LocationCollection1) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("location")
      Location3.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.location)
    }
  }

  object Location : Adapter<GetAllMissionAssignmentsQuery.Location> {
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.Location {
      var _latitude: Double? = null
      var _longitude: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.Location(
        latitude = _latitude!!,
        longitude = _longitude!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.Location) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }

  object Checklist : Adapter<GetAllMissionAssignmentsQuery.Checklist> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "order", "orderQuestions", "questions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.Checklist {
      var __id: Any? = null
      var _name: String? = null
      var _order: OrderTypeEnum? = null
      var _orderQuestions: List<GetAllMissionAssignmentsQuery.OrderQuestion?>? = null
      var _questions: List<GetAllMissionAssignmentsQuery.Question1?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _order = OrderTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _orderQuestions = OrderQuestion.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _questions = Question1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.Checklist(
        _id = __id!!,
        name = _name!!,
        order = _order,
        orderQuestions = _orderQuestions,
        questions = _questions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.Checklist) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("order")
      OrderTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.order)

      writer.name("orderQuestions")
      OrderQuestion.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.orderQuestions)

      writer.name("questions")
      Question1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.questions)
    }
  }

  object Attachment : Adapter<GetAllMissionAssignmentsQuery.Attachment> {
    val RESPONSE_NAMES: List<String> = listOf("media_id", "media_type", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.Attachment {
      var _media_id: String? = null
      var _media_type: String? = null
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _media_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _media_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.Attachment(
        media_id = _media_id,
        media_type = _media_type,
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.Attachment) {
      writer.name("media_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_id)

      writer.name("media_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_type)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object LocationCollection : Adapter<GetAllMissionAssignmentsQuery.LocationCollection> {
    val RESPONSE_NAMES: List<String> = listOf("name", "location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.LocationCollection {
      var _name: String? = null
      var _location: List<GetAllMissionAssignmentsQuery.Location1?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _location = Location1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.LocationCollection(
        name = _name,
        location = _location
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.LocationCollection) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("location")
      Location1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.location)
    }
  }

  object OrderQuestion1 : Adapter<GetAllMissionAssignmentsQuery.OrderQuestion1> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "serial_number", "question")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.OrderQuestion1 {
      var __id: Any? = null
      var _serial_number: Int? = null
      var _question: GetAllMissionAssignmentsQuery.Question2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _serial_number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _question = Question2.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.OrderQuestion1(
        _id = __id!!,
        serial_number = _serial_number,
        question = _question
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.OrderQuestion1) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("serial_number")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.serial_number)

      writer.name("question")
      Question2.obj().nullable().toJson(writer, customScalarAdapters, value.question)
    }
  }

  object Question3 : Adapter<GetAllMissionAssignmentsQuery.Question3> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "question", "is_required", "questionsType", "options", "expectedAns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.Question3 {
      var __id: Any? = null
      var _question: String? = null
      var _is_required: Boolean? = null
      var _questionsType: QuestionEnum? = null
      var _options: List<String?>? = null
      var _expectedAns: List<String?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _question = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _is_required = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _questionsType = QuestionEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _options = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _expectedAns = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.Question3(
        _id = __id!!,
        question = _question!!,
        is_required = _is_required,
        questionsType = _questionsType!!,
        options = _options,
        expectedAns = _expectedAns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.Question3) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("question")
      StringAdapter.toJson(writer, customScalarAdapters, value.question)

      writer.name("is_required")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_required)

      writer.name("questionsType")
      QuestionEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.questionsType)

      writer.name("options")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.options)

      writer.name("expectedAns")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.expectedAns)
    }
  }

  object Location3 : Adapter<GetAllMissionAssignmentsQuery.Location3> {
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.Location3 {
      var _latitude: Double? = null
      var _longitude: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.Location3(
        latitude = _latitude!!,
        longitude = _longitude!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.Location3) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }

  object OrderQuestion : Adapter<GetAllMissionAssignmentsQuery.OrderQuestion> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "serial_number", "question")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.OrderQuestion {
      var __id: Any? = null
      var _serial_number: Int? = null
      var _question: GetAllMissionAssignmentsQuery.Question? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _serial_number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _question = Question.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.OrderQuestion(
        _id = __id!!,
        serial_number = _serial_number,
        question = _question
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.OrderQuestion) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("serial_number")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.serial_number)

      writer.name("question")
      Question.obj().nullable().toJson(writer, customScalarAdapters, value.question)
    }
  }

  object Question1 : Adapter<GetAllMissionAssignmentsQuery.Question1> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "question", "is_required", "questionsType", "options", "expectedAns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.Question1 {
      var __id: Any? = null
      var _question: String? = null
      var _is_required: Boolean? = null
      var _questionsType: QuestionEnum? = null
      var _options: List<String?>? = null
      var _expectedAns: List<String?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _question = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _is_required = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _questionsType = QuestionEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _options = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _expectedAns = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.Question1(
        _id = __id!!,
        question = _question!!,
        is_required = _is_required,
        questionsType = _questionsType!!,
        options = _options,
        expectedAns = _expectedAns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.Question1) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("question")
      StringAdapter.toJson(writer, customScalarAdapters, value.question)

      writer.name("is_required")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_required)

      writer.name("questionsType")
      QuestionEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.questionsType)

      writer.name("options")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.options)

      writer.name("expectedAns")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.expectedAns)
    }
  }

  object Location1 : Adapter<GetAllMissionAssignmentsQuery.Location1> {
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.Location1 {
      var _latitude: Double? = null
      var _longitude: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.Location1(
        latitude = _latitude!!,
        longitude = _longitude!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.Location1) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }

  object Question2 : Adapter<GetAllMissionAssignmentsQuery.Question2> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "question", "is_required", "questionsType", "options", "expectedAns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.Question2 {
      var __id: Any? = null
      var _question: String? = null
      var _is_required: Boolean? = null
      var _questionsType: QuestionEnum? = null
      var _options: List<String?>? = null
      var _expectedAns: List<String?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _question = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _is_required = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _questionsType = QuestionEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _options = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _expectedAns = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.Question2(
        _id = __id!!,
        question = _question!!,
        is_required = _is_required,
        questionsType = _questionsType!!,
        options = _options,
        expectedAns = _expectedAns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.Question2) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("question")
      StringAdapter.toJson(writer, customScalarAdapters, value.question)

      writer.name("is_required")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_required)

      writer.name("questionsType")
      QuestionEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.questionsType)

      writer.name("options")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.options)

      writer.name("expectedAns")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.expectedAns)
    }
  }

  object Question : Adapter<GetAllMissionAssignmentsQuery.Question> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "question", "is_required", "questionsType", "options", "expectedAns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery.Question {
      var __id: Any? = null
      var _question: String? = null
      var _is_required: Boolean? = null
      var _questionsType: QuestionEnum? = null
      var _options: List<String?>? = null
      var _expectedAns: List<String?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _question = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _is_required = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _questionsType = QuestionEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _options = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _expectedAns = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAllMissionAssignmentsQuery.Question(
        _id = __id!!,
        question = _question!!,
        is_required = _is_required,
        questionsType = _questionsType!!,
        options = _options,
        expectedAns = _expectedAns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery.Question) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("question")
      StringAdapter.toJson(writer, customScalarAdapters, value.question)

      writer.name("is_required")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_required)

      writer.name("questionsType")
      QuestionEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.questionsType)

      writer.name("options")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.options)

      writer.name("expectedAns")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.expectedAns)
    }
  }
}
