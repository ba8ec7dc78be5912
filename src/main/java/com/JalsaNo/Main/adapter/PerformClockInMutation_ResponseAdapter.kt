package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.PerformClockInMutation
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
 * Reads and writes the response data of PerformClockIn; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object PerformClockInMutation_ResponseAdapter {
  object Data : Adapter<PerformClockInMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("userClockIn")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.Data {
      var _userClockIn: PerformClockInMutation.UserClockIn? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _userClockIn = UserClockIn.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.Data(
        userClockIn = _userClockIn
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.Data) {
      writer.name("userClockIn")
      UserClockIn.obj().nullable().toJson(writer, customScalarAdapters, value.userClockIn)
    }
  }

  object UserClockIn : Adapter<PerformClockInMutation.UserClockIn> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "userMissionList", "userMissionForToday")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.UserClockIn {
      var __id: Any? = null
      var _userMissionList: PerformClockInMutation.UserMissionList? = null
      var _userMissionForToday: List<PerformClockInMutation.UserMissionForToday>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _userMissionList = UserMissionList.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _userMissionForToday = UserMissionForToday.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.UserClockIn(
        _id = __id!!,
        userMissionList = _userMissionList,
        userMissionForToday = _userMissionForToday
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.UserClockIn) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("userMissionList")
      UserMissionList.obj().nullable().toJson(writer, customScalarAdapters, value.userMissionList)

      writer.name("userMissionForToday")
      UserMissionForToday.obj().list().nullable().toJson(writer, customScalarAdapters, value.userMissionForToday)
    }
  }

  object UserMissionList : Adapter<PerformClockInMutation.UserMissionList> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "startTime", "endTime", "createdAt", "missionList", "user_missions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.UserMissionList {
      var __id: Any? = null
      var _startTime: Any? = null
      var _endTime: Any? = null
      var _createdAt: Any? = null
      var _missionList: PerformClockInMutation.MissionList? = null
      var _user_missions: List<PerformClockInMutation.User_mission>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _startTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _endTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _missionList = MissionList.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _user_missions = User_mission.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.UserMissionList(
        _id = __id!!,
        startTime = _startTime,
        endTime = _endTime,
        createdAt = _createdAt,
        missionList = _missionList,
        user_missions = _user_missions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.UserMissionList) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("startTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startTime)

      writer.name("endTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endTime)

      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("missionList")
      MissionList.obj().nullable().toJson(writer, customScalarAdapters, value.missionList)

      writer.name("user_missions")
      User_mission.obj().list().nullable().toJson(writer, customScalarAdapters, value.user_missions)
    }
  }

  object UserMissionForToday : Adapter<PerformClockInMutation.UserMissionForToday> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "mission_status", "startTime", "createdAt", "mission_assignment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.UserMissionForToday {
      var __id: Any? = null
      var _mission_status: MissionStatus? = null
      var _startTime: Any? = null
      var _createdAt: Any? = null
      var _mission_assignment: PerformClockInMutation.Mission_assignment1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mission_status = MissionStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _startTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _mission_assignment = Mission_assignment1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.UserMissionForToday(
        _id = __id!!,
        mission_status = _mission_status!!,
        startTime = _startTime,
        createdAt = _createdAt,
        mission_assignment = _mission_assignment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.UserMissionForToday) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("mission_status")
      MissionStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.mission_status)

      writer.name("startTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startTime)

      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("mission_assignment")
      Mission_assignment1.obj().nullable().toJson(writer, customScalarAdapters, value.mission_assignment)
    }
  }

  object MissionList : Adapter<PerformClockInMutation.MissionList> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "description", "order", "ordered_missions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.MissionList {
      var __id: Any? = null
      var _name: String? = null
      var _description: String? = null
      var _order: OrderTypeEnum? = null
      var _ordered_missions: List<PerformClockInMutation.Ordered_mission>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _order = OrderTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> _ordered_missions = Ordered_mission.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.MissionList(
        _id = __id!!,
        name = _name!!,
        description = _description,
        order = _order,
        ordered_missions = _ordered_missions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.MissionList) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("order")
      OrderTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.order)

      writer.name("ordered_missions")
      Ordered_mission.obj().list().nullable().toJson(writer, customScalarAdapters, value.ordered_missions)
    }
  }

  object User_mission : Adapter<PerformClockInMutation.User_mission> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "mission_status", "isDeleted", "mission", "mission_assignment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.User_mission {
      var __id: Any? = null
      var _mission_status: MissionStatus? = null
      var _isDeleted: Boolean? = null
      var _mission: PerformClockInMutation.Mission1? = null
      var _mission_assignment: PerformClockInMutation.Mission_assignment? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mission_status = MissionStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isDeleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _mission = Mission1.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _mission_assignment = Mission_assignment.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.User_mission(
        _id = __id!!,
        mission_status = _mission_status!!,
        isDeleted = _isDeleted,
        mission = _mission,
        mission_assignment = _mission_assignment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.User_mission) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("mission_status")
      MissionStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.mission_status)

      writer.name("isDeleted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDeleted)

      writer.name("mission")
      Mission1.obj().nullable().toJson(writer, customScalarAdapters, value.mission)

      writer.name("mission_assignment")
      Mission_assignment.obj().nullable().toJson(writer, customScalarAdapters, value.mission_assignment)
    }
  }

  object Mission_assignment1 : Adapter<PerformClockInMutation.Mission_assignment1> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "user_id", "isDeleted", "mission", "startTime", "startReminderTime", "endReminderTime", "priority")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.Mission_assignment1 {
      var __id: Any? = null
      var _user_id: List<String>? = null
      var _isDeleted: Boolean? = null
      var _mission: PerformClockInMutation.Mission2? = null
      var _startTime: Any? = null
      var _startReminderTime: Any? = null
      var _endReminderTime: Any? = null
      var _priority: OneToTenPriority? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _user_id = StringAdapter.list().fromJson(reader, customScalarAdapters)
          2 -> _isDeleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _mission = Mission2.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _startTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _startReminderTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> _endReminderTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> _priority = OneToTenPriority_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.Mission_assignment1(
        _id = __id!!,
        user_id = _user_id!!,
        isDeleted = _isDeleted,
        mission = _mission,
        startTime = _startTime,
        startReminderTime = _startReminderTime,
        endReminderTime = _endReminderTime,
        priority = _priority
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.Mission_assignment1) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("user_id")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.user_id)

      writer.name("isDeleted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDeleted)

      writer.name("mission")
      Mission2.obj().nullable().toJson(writer, customScalarAdapters, value.mission)

      writer.name("startTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startTime)

      writer.name("startReminderTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startReminderTime)

      writer.name("endReminderTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endReminderTime)

      writer.name("priority")
      OneToTenPriority_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.priority)
    }
  }

  object Ordered_mission : Adapter<PerformClockInMutation.Ordered_mission> {
    val RESPONSE_NAMES: List<String> = listOf("max_times", "min_times", "serial_number", "mission")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.Ordered_mission {
      var _max_times: Int? = null
      var _min_times: Int? = null
      var _serial_number: Int? = null
      var _mission: PerformClockInMutation.Mission? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _max_times = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _min_times = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _serial_number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _mission = Mission.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.Ordered_mission(
        max_times = _max_times,
        min_times = _min_times,
        serial_number = _serial_number,
        mission = _mission
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.Ordered_mission) {
      writer.name("max_times")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.max_times)

      writer.name("min_times")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.min_times)

      writer.name("serial_number")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.serial_number)

      writer.name("mission")
      Mission.obj().nullable().toJson(writer, customScalarAdapters, value.mission)
    }
  }

  object Mission1 : Adapter<PerformClockInMutation.Mission1> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "activity", "description", "startTime", "duration", "location", "checklist", "prQrCode", "nfc", "prQrCodeCollection", "nfcCollection", "isDeleted", "attachments", "supervisorID", "locationCollection", "breakCategory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.Mission1 {
      var __id: Any? = null
      var _name: String? = null
      var _activity: Activity? = null
      var _description: String? = null
      var _startTime: Any? = null
      var _duration: Int? = null
      var _location: List<PerformClockInMutation.Location>? = null
      var _checklist: PerformClockInMutation.Checklist? = null
      var _prQrCode: String? = null
      var _nfc: String? = null
      var _prQrCodeCollection: List<String>? = null
      var _nfcCollection: List<String>? = null
      var _isDeleted: Boolean? = null
      var _attachments: List<PerformClockInMutation.Attachment>? = null
      var _supervisorID: String? = null
      var _locationCollection: List<PerformClockInMutation.LocationCollection>? = null
      var _breakCategory: TaskCategoryEnum? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _activity = Activity_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _startTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _location = Location.obj().list().nullable().fromJson(reader, customScalarAdapters)
          7 -> _checklist = Checklist.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> _prQrCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _nfc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _prQrCodeCollection = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          11 -> _nfcCollection = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          12 -> _isDeleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> _attachments = Attachment.obj().list().nullable().fromJson(reader, customScalarAdapters)
          14 -> _supervisorID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> _locationCollection = LocationCollection.obj().list().nullable().fromJson(reader, customScalarAdapters)
          16 -> _breakCategory = TaskCategoryEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.Mission1(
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
        breakCategory = _breakCategory
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.Mission1) {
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
      Location.obj().list().nullable().toJson(writer, customScalarAdapters, value.location)

      writer.name("checklist")
      Checklist.obj().nullable().toJson(writer, customScalarAdapters, value.checklist)

      writer.name("prQrCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.prQrCode)

      writer.name("nfc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nfc)

      writer.name("prQrCodeCollection")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.prQrCodeCollection)

      writer.name("nfcCollection")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.nfcCollection)

      writer.name("isDeleted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDeleted)

      writer.name("attachments")
      Attachment.obj().list().nullable().toJson(writer, customScalarAdapters, value.attachments)

      writer.name("supervisorID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.supervisorID)

      writer.name("locationCollection")
      LocationCollection.obj().list().nullable().toJson(writer, customScalarAdapters, value.locationCollection)

      writer.name("breakCategory")
      TaskCategoryEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.breakCategory)
    }
  }

  object Mission_assignment : Adapter<PerformClockInMutation.Mission_assignment> {
    val RESPONSE_NAMES: List<String> = listOf("startReminderTime", "endReminderTime")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.Mission_assignment {
      var _startReminderTime: Any? = null
      var _endReminderTime: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _startReminderTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endReminderTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.Mission_assignment(
        startReminderTime = _startReminderTime,
        endReminderTime = _endReminderTime
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.Mission_assignment) {
      writer.name("startReminderTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startReminderTime)

      writer.name("endReminderTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endReminderTime)
    }
  }

  object Mission2 : Adapter<PerformClockInMutation.Mission2> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "activity", "description", "startTime", "duration", "location", "checklist", "prQrCode", "nfc", "prQrCodeCollection", "nfcCollection", "attachments", "supervisorID", "locationCollection", "breakCategory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.Mission2 {
      var __id: Any? = null
      var _name: String? = null
      var _activity: Activity? = null
      var _description: String? = null
      var _startTime: Any? = null
      var _duration: Int? = null
      var _location: List<PerformClockInMutation.Location2>? = null
      var _checklist: PerformClockInMutation.Checklist1? = null
      var _prQrCode: String? = null
      var _nfc: String? = null
      var _prQrCodeCollection: List<String>? = null
      var _nfcCollection: List<String>? = null
      var _attachments: List<PerformClockInMutation.Attachment1>? = null
      var _supervisorID: String? = null
      var _locationCollection: List<PerformClockInMutation.LocationCollection1>? = null
      var _breakCategory: TaskCategoryEnum? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _activity = Activity_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _startTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _location = Location2.obj().list().nullable().fromJson(reader, customScalarAdapters)
          7 -> _checklist = Checklist1.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> _prQrCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _nfc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _prQrCodeCollection = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          11 -> _nfcCollection = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          12 -> _attachments = Attachment1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          13 -> _supervisorID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _locationCollection = LocationCollection1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          15 -> _breakCategory = TaskCategoryEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.Mission2(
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
        attachments = _attachments,
        supervisorID = _supervisorID,
        locationCollection = _locationCollection,
        breakCategory = _breakCategory
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.Mission2) {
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
      Location2.obj().list().nullable().toJson(writer, customScalarAdapters, value.location)

      writer.name("checklist")
      Checklist1.obj().nullable().toJson(writer, customScalarAdapters, value.checklist)

      writer.name("prQrCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.prQrCode)

      writer.name("nfc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nfc)

      writer.name("prQrCodeCollection")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.prQrCodeCollection)

      writer.name("nfcCollection")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.nfcCollection)

      writer.name("attachments")
      Attachment1.obj().list().nullable().toJson(writer, customScalarAdapters, value.attachments)

      writer.name("supervisorID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.supervisorID)

      writer.name("locationCollection")
      LocationCollection1.obj().list().nullable().toJson(writer, customScalarAdapters, value.locationCollection)

      writer.name("breakCategory")
      TaskCategoryEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.breakCategory)
    }
  }

  object Mission : Adapter<PerformClockInMutation.Mission> {
    val RESPONSE_NAMES: List<String> = listOf("_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.Mission {
      var __id: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.Mission(
        _id = __id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.Mission) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)
    }
  }

  object Location : Adapter<PerformClockInMutation.Location> {
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.Location {
      var _latitude: Double? = null
      var _longitude: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.Location(
        latitude = _latitude!!,
        longitude = _longitude!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.Location) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }

  object Checklist : Adapter<PerformClockInMutation.Checklist> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "order", "orderQuestions", "questions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.Checklist {
      var __id: Any? = null
      var _name: String? = null
      var _order: OrderTypeEnum? = null
      var _orderQuestions: List<PerformClockInMutation.OrderQuestion>? = null
      var _questions: List<PerformClockInMutation.Question1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _order = OrderTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _orderQuestions = OrderQuestion.obj().list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _questions = Question1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.Checklist(
        _id = __id!!,
        name = _name!!,
        order = _order,
        orderQuestions = _orderQuestions,
        questions = _questions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.Checklist) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("order")
      OrderTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.order)

      writer.name("orderQuestions")
      OrderQuestion.obj().list().nullable().toJson(writer, customScalarAdapters, value.orderQuestions)

      writer.name("questions")
      Question1.obj().list().nullable().toJson(writer, customScalarAdapters, value.questions)
    }
  }

  object Attachment : Adapter<PerformClockInMutation.Attachment> {
    val RESPONSE_NAMES: List<String> = listOf("media_id", "media_type", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.Attachment {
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

      return PerformClockInMutation.Attachment(
        media_id = _media_id,
        media_type = _media_type,
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.Attachment) {
      writer.name("media_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_id)

      writer.name("media_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_type)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object LocationCollection : Adapter<PerformClockInMutation.LocationCollection> {
    val RESPONSE_NAMES: List<String> = listOf("name", "location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.LocationCollection {
      var _name: String? = null
      var _location: List<PerformClockInMutation.Location1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _location = Location1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.LocationCollection(
        name = _name,
        location = _location
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.LocationCollection) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("location")
      Location1.obj().list().nullable().toJson(writer, customScalarAdapters, value.location)
    }
  }

  object Location2 : Adapter<PerformClockInMutation.Location2> {
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.Location2 {
      var _latitude: Double? = null
      var _longitude: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.Location2(
        latitude = _latitude!!,
        longitude = _longitude!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.Location2) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }

  object Checklist1 : Adapter<PerformClockInMutation.Checklist1> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "order", "orderQuestions", "questions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.Checklist1 {
      var __id: Any? = null
      var _name: String? = null
      var _order: OrderTypeEnum? = null
      var _orderQuestions: List<PerformClockInMutation.OrderQuestion1>? = null
      var _questions: List<PerformClockInMutation.Question3>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _order = OrderTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _orderQuestions = OrderQuestion1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _questions = Question3.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.Checklist1(
        _id = __id!!,
        name = _name!!,
        order = _order,
        orderQuestions = _orderQuestions,
        questions = _questions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.Checklist1) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("order")
      OrderTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.order)

      writer.name("orderQuestions")
      OrderQuestion1.obj().list().nullable().toJson(writer, customScalarAdapters, value.orderQuestions)

      writer.name("questions")
      Question3.obj().list().nullable().toJson(writer, customScalarAdapters, value.questions)
    }
  }

  object Attachment1 : Adapter<PerformClockInMutation.Attachment1> {
    val RESPONSE_NAMES: List<String> = listOf("media_id", "media_type", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.Attachment1 {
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

      return PerformClockInMutation.Attachment1(
        media_id = _media_id,
        media_type = _media_type,
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.Attachment1) {
      writer.name("media_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_id)

      writer.name("media_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_type)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object LocationCollection1 : Adapter<PerformClockInMutation.LocationCollection1> {
    val RESPONSE_NAMES: List<String> = listOf("name", "location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.LocationCollection1 {
      var _name: String? = null
      var _location: List<PerformClockInMutation.Location3>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _location = Location3.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.LocationCollection1(
        name = _name,
        location = _location
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.LocationCollection1) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("location")
      Location3.obj().list().nullable().toJson(writer, customScalarAdapters, value.location)
    }
  }

  object OrderQuestion : Adapter<PerformClockInMutation.OrderQuestion> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "serial_number", "question")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.OrderQuestion {
      var __id: Any? = null
      var _serial_number: Int? = null
      var _question: PerformClockInMutation.Question? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _serial_number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _question = Question.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.OrderQuestion(
        _id = __id!!,
        serial_number = _serial_number,
        question = _question
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.OrderQuestion) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("serial_number")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.serial_number)

      writer.name("question")
      Question.obj().nullable().toJson(writer, customScalarAdapters, value.question)
    }
  }

  object Question1 : Adapter<PerformClockInMutation.Question1> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "question", "is_required", "questionsType", "options", "expectedAns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.Question1 {
      var __id: Any? = null
      var _question: String? = null
      var _is_required: Boolean? = null
      var _questionsType: QuestionEnum? = null
      var _options: List<String>? = null
      var _expectedAns: List<String>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _question = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _is_required = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _questionsType = QuestionEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _options = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _expectedAns = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.Question1(
        _id = __id!!,
        question = _question!!,
        is_required = _is_required,
        questionsType = _questionsType!!,
        options = _options,
        expectedAns = _expectedAns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.Question1) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("question")
      StringAdapter.toJson(writer, customScalarAdapters, value.question)

      writer.name("is_required")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_required)

      writer.name("questionsType")
      QuestionEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.questionsType)

      writer.name("options")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.options)

      writer.name("expectedAns")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.expectedAns)
    }
  }

  object Location1 : Adapter<PerformClockInMutation.Location1> {
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.Location1 {
      var _latitude: Double? = null
      var _longitude: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.Location1(
        latitude = _latitude!!,
        longitude = _longitude!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.Location1) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }

  object OrderQuestion1 : Adapter<PerformClockInMutation.OrderQuestion1> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "serial_number", "question")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.OrderQuestion1 {
      var __id: Any? = null
      var _serial_number: Int? = null
      var _question: PerformClockInMutation.Question2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _serial_number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _question = Question2.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.OrderQuestion1(
        _id = __id!!,
        serial_number = _serial_number,
        question = _question
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.OrderQuestion1) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("serial_number")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.serial_number)

      writer.name("question")
      Question2.obj().nullable().toJson(writer, customScalarAdapters, value.question)
    }
  }

  object Question3 : Adapter<PerformClockInMutation.Question3> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "question", "is_required", "questionsType", "options", "expectedAns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.Question3 {
      var __id: Any? = null
      var _question: String? = null
      var _is_required: Boolean? = null
      var _questionsType: QuestionEnum? = null
      var _options: List<String>? = null
      var _expectedAns: List<String>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _question = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _is_required = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _questionsType = QuestionEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _options = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _expectedAns = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.Question3(
        _id = __id!!,
        question = _question!!,
        is_required = _is_required,
        questionsType = _questionsType!!,
        options = _options,
        expectedAns = _expectedAns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.Question3) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("question")
      StringAdapter.toJson(writer, customScalarAdapters, value.question)

      writer.name("is_required")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_required)

      writer.name("questionsType")
      QuestionEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.questionsType)

      writer.name("options")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.options)

      writer.name("expectedAns")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.expectedAns)
    }
  }

  object Location3 : Adapter<PerformClockInMutation.Location3> {
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.Location3 {
      var _latitude: Double? = null
      var _longitude: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.Location3(
        latitude = _latitude!!,
        longitude = _longitude!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.Location3) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }

  object Question : Adapter<PerformClockInMutation.Question> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "question", "is_required", "questionsType", "options", "expectedAns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.Question {
      var __id: Any? = null
      var _question: String? = null
      var _is_required: Boolean? = null
      var _questionsType: QuestionEnum? = null
      var _options: List<String>? = null
      var _expectedAns: List<String>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _question = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _is_required = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _questionsType = QuestionEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _options = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _expectedAns = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.Question(
        _id = __id!!,
        question = _question!!,
        is_required = _is_required,
        questionsType = _questionsType!!,
        options = _options,
        expectedAns = _expectedAns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.Question) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("question")
      StringAdapter.toJson(writer, customScalarAdapters, value.question)

      writer.name("is_required")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_required)

      writer.name("questionsType")
      QuestionEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.questionsType)

      writer.name("options")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.options)

      writer.name("expectedAns")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.expectedAns)
    }
  }

  object Question2 : Adapter<PerformClockInMutation.Question2> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "question", "is_required", "questionsType", "options", "expectedAns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation.Question2 {
      var __id: Any? = null
      var _question: String? = null
      var _is_required: Boolean? = null
      var _questionsType: QuestionEnum? = null
      var _options: List<String>? = null
      var _expectedAns: List<String>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _question = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _is_required = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _questionsType = QuestionEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _options = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _expectedAns = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PerformClockInMutation.Question2(
        _id = __id!!,
        question = _question!!,
        is_required = _is_required,
        questionsType = _questionsType!!,
        options = _options,
        expectedAns = _expectedAns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation.Question2) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("question")
      StringAdapter.toJson(writer, customScalarAdapters, value.question)

      writer.name("is_required")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_required)

      writer.name("questionsType")
      QuestionEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.questionsType)

      writer.name("options")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.options)

      writer.name("expectedAns")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.expectedAns)
    }
  }
}
