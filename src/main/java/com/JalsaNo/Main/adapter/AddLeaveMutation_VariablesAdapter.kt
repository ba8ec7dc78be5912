package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.AddLeaveMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.UploadAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of AddLeaveMutation to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object AddLeaveMutation_VariablesAdapter : Adapter<AddLeaveMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddLeaveMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddLeaveMutation) {
    if (value.user_id is Optional.Present) {
      writer.name("user_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.user_id)
    }
    writer.name("requestType")
    AnyAdapter.toJson(writer, customScalarAdapters, value.requestType)
    if (value.isAllDay is Optional.Present) {
      writer.name("isAllDay")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isAllDay)
    }
    writer.name("from")
    AnyAdapter.toJson(writer, customScalarAdapters, value.from)
    writer.name("to")
    AnyAdapter.toJson(writer, customScalarAdapters, value.to)
    if (value.uploadMedia is Optional.Present) {
      writer.name("uploadMedia")
      UploadAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.uploadMedia)
    }
    if (value.description is Optional.Present) {
      writer.name("description")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.description)
    }
  }
}
