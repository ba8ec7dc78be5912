package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.SubmitReportChecklistItemsDataMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of SubmitReportChecklistItemsData; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object SubmitReportChecklistItemsDataMutation_ResponseAdapter {
  object Data : Adapter<SubmitReportChecklistItemsDataMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("addDailyReportChecklist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitReportChecklistItemsDataMutation.Data {
      var _addDailyReportChecklist: SubmitReportChecklistItemsDataMutation.AddDailyReportChecklist? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _addDailyReportChecklist = AddDailyReportChecklist.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubmitReportChecklistItemsDataMutation.Data(
        addDailyReportChecklist = _addDailyReportChecklist
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitReportChecklistItemsDataMutation.Data) {
      writer.name("addDailyReportChecklist")
      AddDailyReportChecklist.obj().nullable().toJson(writer, customScalarAdapters, value.addDailyReportChecklist)
    }
  }

  object AddDailyReportChecklist : Adapter<SubmitReportChecklistItemsDataMutation.AddDailyReportChecklist> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "user_id", "checklist_answer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitReportChecklistItemsDataMutation.AddDailyReportChecklist {
      var __id: Any? = null
      var _user_id: String? = null
      var _checklist_answer: List<SubmitReportChecklistItemsDataMutation.Checklist_answer>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _user_id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _checklist_answer = Checklist_answer.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubmitReportChecklistItemsDataMutation.AddDailyReportChecklist(
        _id = __id!!,
        user_id = _user_id!!,
        checklist_answer = _checklist_answer
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitReportChecklistItemsDataMutation.AddDailyReportChecklist) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("user_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.user_id)

      writer.name("checklist_answer")
      Checklist_answer.obj().list().nullable().toJson(writer, customScalarAdapters, value.checklist_answer)
    }
  }

  object Checklist_answer : Adapter<SubmitReportChecklistItemsDataMutation.Checklist_answer> {
    val RESPONSE_NAMES: List<String> = listOf("actual_answer", "question_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitReportChecklistItemsDataMutation.Checklist_answer {
      var _actual_answer: List<String>? = null
      var _question_id: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _actual_answer = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _question_id = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubmitReportChecklistItemsDataMutation.Checklist_answer(
        actual_answer = _actual_answer,
        question_id = _question_id
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitReportChecklistItemsDataMutation.Checklist_answer) {
      writer.name("actual_answer")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.actual_answer)

      writer.name("question_id")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.question_id)
    }
  }
}
