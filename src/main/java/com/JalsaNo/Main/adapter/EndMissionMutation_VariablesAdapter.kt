package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.EndMissionMutation
import com.JalsaNo.Main.type.adapter.LocationResultEnum_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of EndMissionMutation to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object EndMissionMutation_VariablesAdapter : Adapter<EndMissionMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndMissionMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndMissionMutation) {
    writer.name("_id")
    AnyAdapter.toJson(writer, customScalarAdapters, value._id)
    if (value.progress is Optional.Present) {
      writer.name("progress")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.progress)
    }
    if (value.endTime is Optional.Present) {
      writer.name("endTime")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.endTime)
    }
    if (value.performance is Optional.Present) {
      writer.name("performance")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.performance)
    }
    if (value.locationResult is Optional.Present) {
      writer.name("locationResult")
      LocationResultEnum_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.locationResult)
    }
    if (value.server_version is Optional.Present) {
      writer.name("server_version")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.server_version)
    }
    if (value.duration is Optional.Present) {
      writer.name("duration")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.duration)
    }
  }
}
