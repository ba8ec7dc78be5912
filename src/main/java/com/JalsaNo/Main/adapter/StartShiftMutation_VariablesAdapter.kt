package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.StartShiftMutation
import com.JalsaNo.Main.type.adapter.LocationResultEnum_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of StartShiftMutation to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object StartShiftMutation_VariablesAdapter : Adapter<StartShiftMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartShiftMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartShiftMutation) {
    writer.name("shiftId")
    AnyAdapter.toJson(writer, customScalarAdapters, value.shiftId)
    if (value.missionId is Optional.Present) {
      writer.name("missionId")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.missionId)
    }
    if (value.startTime is Optional.Present) {
      writer.name("startTime")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.startTime)
    }
    if (value.locationResult is Optional.Present) {
      writer.name("locationResult")
      LocationResultEnum_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.locationResult)
    }
  }
}
