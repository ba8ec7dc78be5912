package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.AddTaskQuery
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
 * Reads and writes the response data of addTask; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object AddTaskQuery_ResponseAdapter {
  object Data : Adapter<AddTaskQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("userMission")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTaskQuery.Data {
      var _userMission: List<AddTaskQuery.UserMission>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _userMission = UserMission.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddTaskQuery.Data(
        userMission = _userMission
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTaskQuery.Data) {
      writer.name("userMission")
      UserMission.obj().list().nullable().toJson(writer, customScalarAdapters, value.userMission)
    }
  }

  object UserMission : Adapter<AddTaskQuery.UserMission> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "mission_status", "startTime", "isDeleted", "createdAt", "mission", "mission_assignment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTaskQuery.UserMission {
      var __id: Any? = null
      var _mission_status: MissionStatus? = null
      var _startTime: Any? = null
      var _isDeleted: Boolean? = null
      var _createdAt: Any? = null
      var _mission: AddTaskQuery.Mission? = null
      var _mission_assignment: AddTaskQuery.Mission_assignment? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mission_status = MissionStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _startTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _isDeleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _mission = Mission.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _mission_assignment = Mission_assignment.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddTaskQuery.UserMission(
        _id = __id!!,
        mission_status = _mission_status!!,
        startTime = _startTime,
        isDeleted = _isDeleted,
        createdAt = _createdAt,
        mission = _mission,
        mission_assignment = _mission_assignment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTaskQuery.UserMission) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("mission_status")
      MissionStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.mission_status)

      writer.name("startTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startTime)

      writer.name("isDeleted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDeleted)

      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("mission")
      Mission.obj().nullable().toJson(writer, customScalarAdapters, value.mission)

      writer.name("mission_assignment")
      Mission_assignment.obj().nullable().toJson(writer, customScalarAdapters, value.mission_assignment)
    }
  }

  object Mission : Adapter<AddTaskQuery.Mission> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "activity", "description", "startTime", "duration", "location", "checklist", "prQrCode", "nfc", "prQrCodeCollection", "nfcCollection", "attachments", "supervisorID", "locationCollection", "breakCategory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTaskQuery.Mission {
      var __id: Any? = null
      var _name: String? = null
      var _activity: Activity? = null
      var _description: String? = null
      var _startTime: Any? = null
      var _duration: Int? = null
      var _location: List<AddTaskQuery.Location>? = null
      var _checklist: AddTaskQuery.Checklist? = null
      var _prQrCode: String? = null
      var _nfc: String? = null
      var _prQrCodeCollection: List<String>? = null
      var _nfcCollection: List<String>? = null
      var _attachments: List<AddTaskQuery.Attachment>? = null
      var _supervisorID: String? = null
      var _locationCollection: List<AddTaskQuery.LocationCollection>? = null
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
          12 -> _attachments = Attachment.obj().list().nullable().fromJson(reader, customScalarAdapters)
          13 -> _supervisorID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _locationCollection = LocationCollection.obj().list().nullable().fromJson(reader, customScalarAdapters)
          15 -> _breakCategory = TaskCategoryEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddTaskQuery.Mission(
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

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTaskQuery.Mission) {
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

  object Mission_assignment : Adapter<AddTaskQuery.Mission_assignment> {
    val RESPONSE_NAMES: List<String> = listOf("priority", "startTime", "endTime", "startReminderTime", "endReminderTime")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTaskQuery.Mission_assignment {
      var _priority: OneToTenPriority? = null
      var _startTime: Any? = null
      var _endTime: Any? = null
      var _startReminderTime: Any? = null
      var _endReminderTime: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _priority = OneToTenPriority_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _startTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _endTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _startReminderTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _endReminderTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddTaskQuery.Mission_assignment(
        priority = _priority,
        startTime = _startTime,
        endTime = _endTime,
        startReminderTime = _startReminderTime,
        endReminderTime = _endReminderTime
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTaskQuery.Mission_assignment) {
      writer.name("priority")
      OneToTenPriority_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.priority)

      writer.name("startTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startTime)

      writer.name("endTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endTime)

      writer.name("startReminderTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startReminderTime)

      writer.name("endReminderTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endReminderTime)
    }
  }

  object Location : Adapter<AddTaskQuery.Location> {
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTaskQuery.Location {
      var _latitude: Double? = null
      var _longitude: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddTaskQuery.Location(
        latitude = _latitude!!,
        longitude = _longitude!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTaskQuery.Location) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }

  object Checklist : Adapter<AddTaskQuery.Checklist> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "order", "orderQuestions", "questions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTaskQuery.Checklist {
      var __id: Any? = null
      var _name: String? = null
      var _order: OrderTypeEnum? = null
      var _orderQuestions: List<AddTaskQuery.OrderQuestion>? = null
      var _questions: List<AddTaskQuery.Question1>? = null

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

      return AddTaskQuery.Checklist(
        _id = __id!!,
        name = _name!!,
        order = _order,
        orderQuestions = _orderQuestions,
        questions = _questions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTaskQuery.Checklist) {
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

  object Attachment : Adapter<AddTaskQuery.Attachment> {
    val RESPONSE_NAMES: List<String> = listOf("media_id", "media_type", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTaskQuery.Attachment {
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

      return AddTaskQuery.Attachment(
        media_id = _media_id,
        media_type = _media_type,
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTaskQuery.Attachment) {
      writer.name("media_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_id)

      writer.name("media_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_type)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object LocationCollection : Adapter<AddTaskQuery.LocationCollection> {
    val RESPONSE_NAMES: List<String> = listOf("name", "location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTaskQuery.LocationCollection {
      var _name: String? = null
      var _location: List<AddTaskQuery.Location1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _location = Location1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddTaskQuery.LocationCollection(
        name = _name,
        location = _location
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTaskQuery.LocationCollection) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("location")
      Location1.obj().list().nullable().toJson(writer, customScalarAdapters, value.location)
    }
  }

  object OrderQuestion : Adapter<AddTaskQuery.OrderQuestion> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "serial_number", "question")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTaskQuery.OrderQuestion {
      var __id: Any? = null
      var _serial_number: Int? = null
      var _question: AddTaskQuery.Question? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _serial_number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _question = Question.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddTaskQuery.OrderQuestion(
        _id = __id!!,
        serial_number = _serial_number,
        question = _question
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTaskQuery.OrderQuestion) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("serial_number")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.serial_number)

      writer.name("question")
      Question.obj().nullable().toJson(writer, customScalarAdapters, value.question)
    }
  }

  object Question1 : Adapter<AddTaskQuery.Question1> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "question", "is_required", "questionsType", "options", "expectedAns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTaskQuery.Question1 {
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

      return AddTaskQuery.Question1(
        _id = __id!!,
        question = _question!!,
        is_required = _is_required,
        questionsType = _questionsType!!,
        options = _options,
        expectedAns = _expectedAns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTaskQuery.Question1) {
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

  object Location1 : Adapter<AddTaskQuery.Location1> {
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTaskQuery.Location1 {
      var _latitude: Double? = null
      var _longitude: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddTaskQuery.Location1(
        latitude = _latitude!!,
        longitude = _longitude!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTaskQuery.Location1) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }

  object Question : Adapter<AddTaskQuery.Question> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "question", "is_required", "questionsType", "options", "expectedAns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTaskQuery.Question {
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

      return AddTaskQuery.Question(
        _id = __id!!,
        question = _question!!,
        is_required = _is_required,
        questionsType = _questionsType!!,
        options = _options,
        expectedAns = _expectedAns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTaskQuery.Question) {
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
