package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.FetchIncidentsQuery
import com.JalsaNo.Main.type.OrderTypeEnum
import com.JalsaNo.Main.type.QuestionEnum
import com.JalsaNo.Main.type.adapter.OrderTypeEnum_ResponseAdapter
import com.JalsaNo.Main.type.adapter.QuestionEnum_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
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
 * Reads and writes the response data of FetchIncidents; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object FetchIncidentsQuery_ResponseAdapter {
  object Data : Adapter<FetchIncidentsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("incidences")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchIncidentsQuery.Data {
      var _incidences: List<FetchIncidentsQuery.Incidence?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _incidences = Incidence.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchIncidentsQuery.Data(
        incidences = _incidences
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchIncidentsQuery.Data) {
      writer.name("incidences")
      Incidence.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.incidences)
    }
  }

  object Incidence : Adapter<FetchIncidentsQuery.Incidence> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "org_id", "types")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchIncidentsQuery.Incidence {
      var __id: Any? = null
      var _org_id: Int? = null
      var _types: List<FetchIncidentsQuery.Type?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _org_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _types = Type.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchIncidentsQuery.Incidence(
        _id = __id!!,
        org_id = _org_id,
        types = _types
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchIncidentsQuery.Incidence) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("org_id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.org_id)

      writer.name("types")
      Type.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.types)
    }
  }

  object Type : Adapter<FetchIncidentsQuery.Type> {
    val RESPONSE_NAMES: List<String> = listOf("name", "isDefault", "checklist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchIncidentsQuery.Type {
      var _name: String? = null
      var _isDefault: Boolean? = null
      var _checklist: FetchIncidentsQuery.Checklist? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isDefault = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _checklist = Checklist.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchIncidentsQuery.Type(
        name = _name,
        isDefault = _isDefault,
        checklist = _checklist
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchIncidentsQuery.Type) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("isDefault")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDefault)

      writer.name("checklist")
      Checklist.obj().nullable().toJson(writer, customScalarAdapters, value.checklist)
    }
  }

  object Checklist : Adapter<FetchIncidentsQuery.Checklist> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "order", "orderQuestions", "questions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchIncidentsQuery.Checklist {
      var __id: Any? = null
      var _name: String? = null
      var _order: OrderTypeEnum? = null
      var _orderQuestions: List<FetchIncidentsQuery.OrderQuestion?>? = null
      var _questions: List<FetchIncidentsQuery.Question1?>? = null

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

      return FetchIncidentsQuery.Checklist(
        _id = __id!!,
        name = _name!!,
        order = _order,
        orderQuestions = _orderQuestions,
        questions = _questions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchIncidentsQuery.Checklist) {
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

  object OrderQuestion : Adapter<FetchIncidentsQuery.OrderQuestion> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "serial_number", "question")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchIncidentsQuery.OrderQuestion {
      var __id: Any? = null
      var _serial_number: Int? = null
      var _question: FetchIncidentsQuery.Question? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _serial_number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _question = Question.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchIncidentsQuery.OrderQuestion(
        _id = __id!!,
        serial_number = _serial_number,
        question = _question
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchIncidentsQuery.OrderQuestion) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("serial_number")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.serial_number)

      writer.name("question")
      Question.obj().nullable().toJson(writer, customScalarAdapters, value.question)
    }
  }

  object Question1 : Adapter<FetchIncidentsQuery.Question1> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "question", "is_required", "questionsType", "options", "expectedAns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchIncidentsQuery.Question1 {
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

      return FetchIncidentsQuery.Question1(
        _id = __id!!,
        question = _question!!,
        is_required = _is_required,
        questionsType = _questionsType!!,
        options = _options,
        expectedAns = _expectedAns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchIncidentsQuery.Question1) {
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

  object Question : Adapter<FetchIncidentsQuery.Question> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "question", "is_required", "questionsType", "options", "expectedAns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchIncidentsQuery.Question {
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

      return FetchIncidentsQuery.Question(
        _id = __id!!,
        question = _question!!,
        is_required = _is_required,
        questionsType = _questionsType!!,
        options = _options,
        expectedAns = _expectedAns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchIncidentsQuery.Question) {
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
