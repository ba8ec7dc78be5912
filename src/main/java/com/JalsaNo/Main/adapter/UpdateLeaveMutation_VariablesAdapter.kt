package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.UpdateLeaveMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.UploadAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of UpdateLeaveMutation to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object UpdateLeaveMutation_VariablesAdapter : Adapter<UpdateLeaveMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLeaveMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLeaveMutation) {
    writer.name("requestId")
    AnyAdapter.toJson(writer, customScalarAdapters, value.requestId)
    writer.name("requestType")
    AnyAdapter.toJson(writer, customScalarAdapters, value.requestType)
    if (value.isAllDay is Optional.Present) {
      writer.name("isAllDay")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.isAllDay)
    }
    writer.name("from")
    AnyAdapter.toJson(writer, customScalarAdapters, value.from)
    writer.name("to")
    AnyAdapter.toJson(writer, customScalarAdapters, value.to)
    if (value.uploadMedia is Optional.Present) {
      writer.name("uploadMedia")
      UploadAdapter.list().present().toJson(writer, customScalarAdapters, value.uploadMedia)
    }
    if (value.oldUploadedMedia is Optional.Present) {
      writer.name("oldUploadedMedia")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.oldUploadedMedia)
    }
    if (value.description is Optional.Present) {
      writer.name("description")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.description)
    }
  }
}
