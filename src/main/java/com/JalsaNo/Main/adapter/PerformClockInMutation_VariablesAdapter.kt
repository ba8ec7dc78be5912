package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.PerformClockInMutation
import com.JalsaNo.Main.type.adapter.LocationInputPair_InputAdapter
import com.JalsaNo.Main.type.adapter.LocationResultEnum_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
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
 * Serialises the variables of PerformClockInMutation to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object PerformClockInMutation_VariablesAdapter : Adapter<PerformClockInMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockInMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockInMutation) {
    if (value.shiftId is Optional.Present) {
      writer.name("shiftId")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.shiftId)
    }
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    if (value.missionId is Optional.Present) {
      writer.name("missionId")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.missionId)
    }
    if (value.startTime is Optional.Present) {
      writer.name("startTime")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.startTime)
    }
    if (value.progress is Optional.Present) {
      writer.name("progress")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.progress)
    }
    if (value.location is Optional.Present) {
      writer.name("location")
      LocationInputPair_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.location)
    }
    if (value.locationResult is Optional.Present) {
      writer.name("locationResult")
      LocationResultEnum_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.locationResult)
    }
    if (value.server_version is Optional.Present) {
      writer.name("server_version")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.server_version)
    }
  }
}
