package com.JalsaNo.Main.type.adapter

import com.JalsaNo.Main.type.ChecklistInputPair
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present

/**
 * Writes the ChecklistInputPair input object; Absent fields are left out.
 */
object ChecklistInputPair_InputAdapter : Adapter<ChecklistInputPair> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChecklistInputPair {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChecklistInputPair) {
    if (value.question_id is Optional.Present) {
      writer.name("question_id")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.question_id)
    }
    if (value.actual_answer is Optional.Present) {
      writer.name("actual_answer")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.actual_answer)
    }
  }
}
