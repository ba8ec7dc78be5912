package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.GetUserMissionByDateQuery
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
 * Reads and writes the response data of GetUserMissionByDate; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object GetUserMissionByDateQuery_ResponseAdapter {
  object Data : Adapter<GetUserMissionByDateQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("userMissionsByDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserMissionByDateQuery.Data {
      var _userMissionsByDate: List<GetUserMissionByDateQuery.UserMissionsByDate?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _userMissionsByDate = UserMissionsByDate.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetUserMissionByDateQuery.Data(
        userMissionsByDate = _userMissionsByDate
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserMissionByDateQuery.Data) {
      writer.name("userMissionsByDate")
      UserMissionsByDate.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.userMissionsByDate)
    }
  }

  object UserMissionsByDate : Adapter<GetUserMissionByDateQuery.UserMissionsByDate> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "mission_status", "createdAt", "mission_assignment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserMissionByDateQuery.UserMissionsByDate {
      var __id: Any? = null
      var _mission_status: MissionStatus? = null
      var _createdAt: Any? = null
      var _mission_assignment: GetUserMissionByDateQuery.Mission_assignment? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mission_status = MissionStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _mission_assignment = Mission_assignment.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetUserMissionByDateQuery.UserMissionsByDate(
        _id = __id!!,
        mission_status = _mission_status!!,
        createdAt = _createdAt,
        mission_assignment = _mission_assignment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserMissionByDateQuery.UserMissionsByDate) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("mission_status")
      MissionStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.mission_status)

      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("mission_assignment")
      Mission_assignment.obj().nullable().toJson(writer, customScalarAdapters, value.mission_assignment)
    }
  }

  object Mission_assignment : Adapter<GetUserMissionByDateQuery.Mission_assignment> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "startTime", "startReminderTime", "endReminderTime", "priority", "isDeleted", "mission")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserMissionByDateQuery.Mission_assignment {
      var __id: Any? = null
      var _startTime: Any? = null
      var _startReminderTime: Any? = null
      var _endReminderTime: Any? = null
      var _priority: OneToTenPriority? = null
      var _isDeleted: Boolean? = null
      var _mission: GetUserMissionByDateQuery.Mission? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _startTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _startReminderTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _endReminderTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _priority = OneToTenPriority_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> _isDeleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _mission = Mission.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetUserMissionByDateQuery.Mission_assignment(
        _id = __id!!,
        startTime = _startTime,
        startReminderTime = _startReminderTime,
        endReminderTime = _endReminderTime,
        priority = _priority,
        isDeleted = _isDeleted,
        mission = _mission
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserMissionByDateQuery.Mission_assignment) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("startTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startTime)

      writer.name("startReminderTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startReminderTime)

      writer.name("endReminderTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endReminderTime)

      writer.name("priority")
      OneToTenPriority_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.priority)

      writer.name("isDeleted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDeleted)

      writer.name("mission")
      Mission.obj().nullable().toJson(writer, customScalarAdapters, value.mission)
    }
  }

  object Mission : Adapter<GetUserMissionByDateQuery.Mission> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "activity", "description", "startTime", "duration", "location", "checklist", "prQrCode", "nfc", "prQrCodeCollection", "nfcCollection", "attachments", "supervisorID", "locationCollection", "breakCategory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserMissionByDateQuery.Mission {
      var __id: Any? = null
      var _name: String? = null
      var _activity: Activity? = null
      var _description: String? = null
      var _startTime: Any? = null
      var _duration: Int? = null
      var _location: List<GetUserMissionByDateQuery.Location?>? = null
      var _checklist: GetUserMissionByDateQuery.Checklist? = null
      var _prQrCode: String? = null
      var _nfc: String? = null
      var _prQrCodeCollection: List<String>? = null
      var _nfcCollection: List<String>? = null
      var _attachments: List<GetUserMissionByDateQuery.Attachment>? = null
      var _supervisorID: String? = null
      var _locationCollection: List<GetUserMissionByDateQuery.LocationCollection?>? = null
      var _breakCategory: TaskCategoryEnum? = null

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
          10 -> _prQrCodeCollection = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          11 -> _nfcCollection = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          12 -> _attachments = Attachment.obj().list().nullable().fromJson(reader, customScalarAdapters)
          13 -> _supervisorID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _locationCollection = LocationCollection.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          15 -> _breakCategory = TaskCategoryEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetUserMissionByDateQuery.Mission(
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

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserMissionByDateQuery.Mission) {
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
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.prQrCodeCollection)

      writer.name("nfcCollection")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.nfcCollection)

      writer.name("attachments")
      Attachment.obj().list().nullable().toJson(writer, customScalarAdapters, value.attachments)

      writer.name("supervisorID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.supervisorID)

      writer.name("locationCollection")
      LocationCollection.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.locationCollection)

      writer.name("breakCategory")
      TaskCategoryEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.breakCategory)
    }
  }

  object Location : Adapter<GetUserMissionByDateQuery.Location> {
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserMissionByDateQuery.Location {
      var _latitude: Double? = null
      var _longitude: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetUserMissionByDateQuery.Location(
        latitude = _latitude!!,
        longitude = _longitude!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserMissionByDateQuery.Location) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }

  object Checklist : Adapter<GetUserMissionByDateQuery.Checklist> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "order", "orderQuestions", "questions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserMissionByDateQuery.Checklist {
      var __id: Any? = null
      var _name: String? = null
      var _order: OrderTypeEnum? = null
      var _orderQuestions: List<GetUserMissionByDateQuery.OrderQuestion?>? = null
      var _questions: List<GetUserMissionByDateQuery.Question1?>? = null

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

      return GetUserMissionByDateQuery.Checklist(
        _id = __id!!,
        name = _name!!,
        order = _order,
        orderQuestions = _orderQuestions,
        questions = _questions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserMissionByDateQuery.Checklist) {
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

  object Attachment : Adapter<GetUserMissionByDateQuery.Attachment> {
    val RESPONSE_NAMES: List<String> = listOf("media_id", "media_type", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserMissionByDateQuery.Attachment {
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

      return GetUserMissionByDateQuery.Attachment(
        media_id = _media_id,
        media_type = _media_type,
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserMissionByDateQuery.Attachment) {
      writer.name("media_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_id)

      writer.name("media_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_type)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object LocationCollection : Adapter<GetUserMissionByDateQuery.LocationCollection> {
    val RESPONSE_NAMES: List<String> = listOf("name", "location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserMissionByDateQuery.LocationCollection {
      var _name: String? = null
      var _location: List<GetUserMissionByDateQuery.Location1?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _location = Location1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetUserMissionByDateQuery.LocationCollection(
        name = _name,
        location = _location
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserMissionByDateQuery.LocationCollection) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("location")
      Location1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.location)
    }
  }

  object OrderQuestion : Adapter<GetUserMissionByDateQuery.OrderQuestion> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "serial_number", "question")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserMissionByDateQuery.OrderQuestion {
      var __id: Any? = null
      var _serial_number: Int? = null
      var _question: GetUserMissionByDateQuery.Question? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _serial_number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _question = Question.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetUserMissionByDateQuery.OrderQuestion(
        _id = __id!!,
        serial_number = _serial_number,
        question = _question
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserMissionByDateQuery.OrderQuestion) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("serial_number")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.serial_number)

      writer.name("question")
      Question.obj().nullable().toJson(writer, customScalarAdapters, value.question)
    }
  }

  object Question1 : Adapter<GetUserMissionByDateQuery.Question1> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "question", "is_required", "questionsType", "options", "expectedAns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserMissionByDateQuery.Question1 {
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

      return GetUserMissionByDateQuery.Question1(
        _id = __id!!,
        question = _question!!,
        is_required = _is_required,
        questionsType = _questionsType!!,
        options = _options,
        expectedAns = _expectedAns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserMissionByDateQuery.Question1) {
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

  object Location1 : Adapter<GetUserMissionByDateQuery.Location1> {
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserMissionByDateQuery.Location1 {
      var _latitude: Double? = null
      var _longitude: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetUserMissionByDateQuery.Location1(
        latitude = _latitude!!,
        longitude = _longitude!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserMissionByDateQuery.Location1) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }

  object Question : Adapter<GetUserMissionByDateQuery.Question> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "question", "is_required", "questionsType", "options", "expectedAns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserMissionByDateQuery.Question {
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

      return GetUserMissionByDateQuery.Question(
        _id = __id!!,
        question = _question!!,
        is_required = _is_required,
        questionsType = _questionsType!!,
        options = _options,
        expectedAns = _expectedAns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserMissionByDateQuery.Question) {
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
