package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.SubmitChecklistItemsDataMutation
import com.JalsaNo.Main.type.adapter.ChecklistInputPair_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of SubmitChecklistItemsDataMutation to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object SubmitChecklistItemsDataMutation_VariablesAdapter : Adapter<SubmitChecklistItemsDataMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitChecklistItemsDataMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitChecklistItemsDataMutation) {
    writer.name("missionId")
    AnyAdapter.toJson(writer, customScalarAdapters, value.missionId)
    if (value.checklistId is Optional.Present) {
      writer.name("checklistId")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.checklistId)
    }
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    if (value.answers is Optional.Present) {
      writer.name("answers")
      ChecklistInputPair_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.answers)
    }
    if (value.progress is Optional.Present) {
      writer.name("progress")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.progress)
    }
    if (value.attemptDate is Optional.Present) {
      writer.name("attemptDate")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.attemptDate)
    }
  }
}
