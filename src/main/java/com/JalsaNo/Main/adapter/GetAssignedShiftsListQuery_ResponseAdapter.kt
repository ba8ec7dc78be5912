package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.GetAssignedShiftsListQuery
import com.JalsaNo.Main.type.Activity
import com.JalsaNo.Main.type.OrderTypeEnum
import com.JalsaNo.Main.type.QuestionEnum
import com.JalsaNo.Main.type.TaskCategoryEnum
import com.JalsaNo.Main.type.adapter.Activity_ResponseAdapter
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
 * Reads and writes the response data of GetAssignedShiftsList; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object GetAssignedShiftsListQuery_ResponseAdapter {
  object Data : Adapter<GetAssignedShiftsListQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("missionListAssignments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAssignedShiftsListQuery.Data {
      var _missionListAssignments: List<GetAssignedShiftsListQuery.MissionListAssignment>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _missionListAssignments = MissionListAssignment.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAssignedShiftsListQuery.Data(
        missionListAssignments = _missionListAssignments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAssignedShiftsListQuery.Data) {
      writer.name("missionListAssignments")
      MissionListAssignment.obj().list().nullable().toJson(writer, customScalarAdapters, value.missionListAssignments)
    }
  }

  object MissionListAssignment : Adapter<GetAssignedShiftsListQuery.MissionListAssignment> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "createdAt", "missionList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAssignedShiftsListQuery.MissionListAssignment {
      var __id: Any? = null
      var _createdAt: Any? = null
      var _missionList: GetAssignedShiftsListQuery.MissionList? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _missionList = MissionList.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAssignedShiftsListQuery.MissionListAssignment(
        _id = __id!!,
        createdAt = _createdAt,
        missionList = _missionList
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAssignedShiftsListQuery.MissionListAssignment) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("missionList")
      MissionList.obj().nullable().toJson(writer, customScalarAdapters, value.missionList)
    }
  }

  object MissionList : Adapter<GetAssignedShiftsListQuery.MissionList> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "description", "missions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAssignedShiftsListQuery.MissionList {
      var __id: Any? = null
      var _name: String? = null
      var _description: String? = null
      var _missions: List<GetAssignedShiftsListQuery.Mission>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _missions = Mission.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAssignedShiftsListQuery.MissionList(
        _id = __id!!,
        name = _name!!,
        description = _description,
        missions = _missions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAssignedShiftsListQuery.MissionList) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("missions")
      Mission.obj().list().nullable().toJson(writer, customScalarAdapters, value.missions)
    }
  }

  object Mission : Adapter<GetAssignedShiftsListQuery.Mission> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "activity", "description", "startTime", "duration", "location", "checklist", "prQrCode", "nfc", "PR_QRCodeCollection", "NFCCollection", "isDeleted", "attachments", "supervisorID", "locationCollection", "breakCategory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAssignedShiftsListQuery.Mission {
      var __id: Any? = null
      var _name: String? = null
      var _activity: Activity? = null
      var _description: String? = null
      var _startTime: Any? = null
      var _duration: Int? = null
      var _location: List<GetAssignedShiftsListQuery.Location>? = null
      var _checklist: GetAssignedShiftsListQuery.Checklist? = null
      var _prQrCode: String? = null
      var _nfc: String? = null
      var _PR_QRCodeCollection: List<String>? = null
      var _NFCCollection: List<String>? = null
      var _isDeleted: Boolean? = null
      var _attachments: List<GetAssignedShiftsListQuery.Attachment>? = null
      var _supervisorID: String? = null
      var _locationCollection: List<GetAssignedShiftsListQuery.LocationCollection>? = null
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
          10 -> _PR_QRCodeCollection = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          11 -> _NFCCollection = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          12 -> _isDeleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> _attachments = Attachment.obj().list().nullable().fromJson(reader, customScalarAdapters)
          14 -> _supervisorID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> _locationCollection = LocationCollection.obj().list().nullable().fromJson(reader, customScalarAdapters)
          16 -> _breakCategory = TaskCategoryEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAssignedShiftsListQuery.Mission(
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
        PR_QRCodeCollection = _PR_QRCodeCollection,
        NFCCollection = _NFCCollection,
        isDeleted = _isDeleted,
        attachments = _attachments,
        supervisorID = _supervisorID,
        locationCollection = _locationCollection,
        breakCategory = _breakCategory
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAssignedShiftsListQuery.Mission) {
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

      writer.name("PR_QRCodeCollection")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.PR_QRCodeCollection)

      writer.name("NFCCollection")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.NFCCollection)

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

  object Location : Adapter<GetAssignedShiftsListQuery.Location> {
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAssignedShiftsListQuery.Location {
      var _latitude: Double? = null
      var _longitude: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAssignedShiftsListQuery.Location(
        latitude = _latitude!!,
        longitude = _longitude!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAssignedShiftsListQuery.Location) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }

  object Checklist : Adapter<GetAssignedShiftsListQuery.Checklist> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "order", "orderQuestions", "questions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAssignedShiftsListQuery.Checklist {
      var __id: Any? = null
      var _name: String? = null
      var _order: OrderTypeEnum? = null
      var _orderQuestions: List<GetAssignedShiftsListQuery.OrderQuestion>? = null
      var _questions: List<GetAssignedShiftsListQuery.Question1>? = null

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

      return GetAssignedShiftsListQuery.Checklist(
        _id = __id!!,
        name = _name!!,
        order = _order,
        orderQuestions = _orderQuestions,
        questions = _questions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAssignedShiftsListQuery.Checklist) {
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

  object Attachment : Adapter<GetAssignedShiftsListQuery.Attachment> {
    val RESPONSE_NAMES: List<String> = listOf("media_id", "media_type", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAssignedShiftsListQuery.Attachment {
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

      return GetAssignedShiftsListQuery.Attachment(
        media_id = _media_id,
        media_type = _media_type,
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAssignedShiftsListQuery.Attachment) {
      writer.name("media_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_id)

      writer.name("media_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_type)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object LocationCollection : Adapter<GetAssignedShiftsListQuery.LocationCollection> {
    val RESPONSE_NAMES: List<String> = listOf("name", "location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAssignedShiftsListQuery.LocationCollection {
      var _name: String? = null
      var _location: List<GetAssignedShiftsListQuery.Location1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _location = Location1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAssignedShiftsListQuery.LocationCollection(
        name = _name,
        location = _location
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAssignedShiftsListQuery.LocationCollection) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("location")
      Location1.obj().list().nullable().toJson(writer, customScalarAdapters, value.location)
    }
  }

  object OrderQuestion : Adapter<GetAssignedShiftsListQuery.OrderQuestion> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "serial_number", "question")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAssignedShiftsListQuery.OrderQuestion {
      var __id: Any? = null
      var _serial_number: Int? = null
      var _question: GetAssignedShiftsListQuery.Question? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _serial_number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _question = Question.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAssignedShiftsListQuery.OrderQuestion(
        _id = __id!!,
        serial_number = _serial_number,
        question = _question
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAssignedShiftsListQuery.OrderQuestion) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("serial_number")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.serial_number)

      writer.name("question")
      Question.obj().nullable().toJson(writer, customScalarAdapters, value.question)
    }
  }

  object Question1 : Adapter<GetAssignedShiftsListQuery.Question1> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "question", "is_required", "questionsType", "options", "expectedAns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAssignedShiftsListQuery.Question1 {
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

      return GetAssignedShiftsListQuery.Question1(
        _id = __id!!,
        question = _question!!,
        is_required = _is_required,
        questionsType = _questionsType!!,
        options = _options,
        expectedAns = _expectedAns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAssignedShiftsListQuery.Question1) {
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

  object Location1 : Adapter<GetAssignedShiftsListQuery.Location1> {
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAssignedShiftsListQuery.Location1 {
      var _latitude: Double? = null
      var _longitude: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAssignedShiftsListQuery.Location1(
        latitude = _latitude!!,
        longitude = _longitude!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAssignedShiftsListQuery.Location1) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }

  object Question : Adapter<GetAssignedShiftsListQuery.Question> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "question", "is_required", "questionsType", "options", "expectedAns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAssignedShiftsListQuery.Question {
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

      return GetAssignedShiftsListQuery.Question(
        _id = __id!!,
        question = _question!!,
        is_required = _is_required,
        questionsType = _questionsType!!,
        options = _options,
        expectedAns = _expectedAns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAssignedShiftsListQuery.Question) {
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
