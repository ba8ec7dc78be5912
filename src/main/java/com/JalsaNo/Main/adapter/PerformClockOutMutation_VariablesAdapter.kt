package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.PerformClockOutMutation
import com.JalsaNo.Main.type.adapter.LocationInputPair_InputAdapter
import com.JalsaNo.Main.type.adapter.LocationResultEnum_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of PerformClockOutMutation to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object PerformClockOutMutation_VariablesAdapter : Adapter<PerformClockOutMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformClockOutMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformClockOutMutation) {
    if (value.optionalShiftId is Optional.Present) {
      writer.name("optionalShiftId")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.optionalShiftId)
    }
    if (value.end_time is Optional.Present) {
      writer.name("end_time")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.end_time)
    }
    if (value.duration is Optional.Present) {
      writer.name("duration")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.duration)
    }
    if (value.optionalMission_id is Optional.Present) {
      writer.name("optionalMission_id")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.optionalMission_id)
    }
    if (value.location_result is Optional.Present) {
      writer.name("location_result")
      LocationResultEnum_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.location_result)
    }
    if (value.query_version is Optional.Present) {
      writer.name("query_version")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.query_version)
    }
    if (value.progress is Optional.Present) {
      writer.name("progress")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.progress)
    }
    if (value.location is Optional.Present) {
      writer.name("location")
      LocationInputPair_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.location)
    }
  }
}
