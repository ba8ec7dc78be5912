package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.StartShiftMutation
import com.JalsaNo.Main.type.MissionStatus
import com.JalsaNo.Main.type.QuestionEnum
import com.JalsaNo.Main.type.adapter.MissionStatus_ResponseAdapter
import com.JalsaNo.Main.type.adapter.QuestionEnum_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of StartShift; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object StartShiftMutation_ResponseAdapter {
  object Data : Adapter<StartShiftMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("startMissionList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartShiftMutation.Data {
      var _startMissionList: StartShiftMutation.StartMissionList? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _startMissionList = StartMissionList.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StartShiftMutation.Data(
        startMissionList = _startMissionList
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartShiftMutation.Data) {
      writer.name("startMissionList")
      StartMissionList.obj().nullable().toJson(writer, customScalarAdapters, value.startMissionList)
    }
  }

  object StartMissionList : Adapter<StartShiftMutation.StartMissionList> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "startTime", "endTime", "missionList", "user_missions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartShiftMutation.StartMissionList {
      var __id: Any? = null
      var _startTime: Any? = null
      var _endTime: Any? = null
      var _missionList: StartShiftMutation.MissionList? = null
      var _user_missions: List<StartShiftMutation.User_mission>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _startTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _endTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _missionList = MissionList.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _user_missions = User_mission.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StartShiftMutation.StartMissionList(
        _id = __id!!,
        startTime = _startTime,
        endTime = _endTime,
        missionList = _missionList,
        user_missions = _user_missions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartShiftMutation.StartMissionList) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("startTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startTime)

      writer.name("endTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endTime)

      writer.name("missionList")
      MissionList.obj().nullable().toJson(writer, customScalarAdapters, value.missionList)

      writer.name("user_missions")
      User_mission.obj().list().nullable().toJson(writer, customScalarAdapters, value.user_missions)
    }
  }

  object MissionList : Adapter<StartShiftMutation.MissionList> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartShiftMutation.MissionList {
      var __id: Any? = null
      var _name: String? = null
      var _description: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StartShiftMutation.MissionList(
        _id = __id!!,
        name = _name!!,
        description = _description
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartShiftMutation.MissionList) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  object User_mission : Adapter<StartShiftMutation.User_mission> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "mission_status", "mission")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartShiftMutation.User_mission {
      var __id: Any? = null
      var _mission_status: MissionStatus? = null
      var _mission: StartShiftMutation.Mission? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mission_status = MissionStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _mission = Mission.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StartShiftMutation.User_mission(
        _id = __id!!,
        mission_status = _mission_status!!,
        mission = _mission
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartShiftMutation.User_mission) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("mission_status")
      MissionStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.mission_status)

      writer.name("mission")
      Mission.obj().nullable().toJson(writer, customScalarAdapters, value.mission)
    }
  }

  object Mission : Adapter<StartShiftMutation.Mission> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "checklist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartShiftMutation.Mission {
      var __id: Any? = null
      var _checklist: StartShiftMutation.Checklist? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _checklist = Checklist.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StartShiftMutation.Mission(
        _id = __id!!,
        checklist = _checklist
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartShiftMutation.Mission) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("checklist")
      Checklist.obj().nullable().toJson(writer, customScalarAdapters, value.checklist)
    }
  }

  object Checklist : Adapter<StartShiftMutation.Checklist> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "questions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartShiftMutation.Checklist {
      var __id: Any? = null
      var _name: String? = null
      var _questions: List<StartShiftMutation.Question>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _questions = Question.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StartShiftMutation.Checklist(
        _id = __id!!,
        name = _name!!,
        questions = _questions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartShiftMutation.Checklist) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("questions")
      Question.obj().list().nullable().toJson(writer, customScalarAdapters, value.questions)
    }
  }

  object Question : Adapter<StartShiftMutation.Question> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "question", "is_required", "questionsType", "options", "expectedAns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartShiftMutation.Question {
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

      return StartShiftMutation.Question(
        _id = __id!!,
        question = _question!!,
        is_required = _is_required,
        questionsType = _questionsType!!,
        options = _options,
        expectedAns = _expectedAns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartShiftMutation.Question) {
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
