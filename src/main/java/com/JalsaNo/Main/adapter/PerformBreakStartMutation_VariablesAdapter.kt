package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.PerformBreakStartMutation
import com.JalsaNo.Main.type.adapter.LocationResultEnum_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of PerformBreakStartMutation to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object PerformBreakStartMutation_VariablesAdapter : Adapter<PerformBreakStartMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformBreakStartMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformBreakStartMutation) {
    if (value.shiftId is Optional.Present) {
      writer.name("shiftId")
      AnyAdapter.present().toJson(writer, customScalarAdapters, value.shiftId)
    }
    if (value.missionId is Optional.Present) {
      writer.name("missionId")
      AnyAdapter.present().toJson(writer, customScalarAdapters, value.missionId)
    }
    if (value.startTime is Optional.Present) {
      writer.name("startTime")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.startTime)
    }
    if (value.locationResult is Optional.Present) {
      writer.name("locationResult")
      LocationResultEnum_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.locationResult)
    }
  }
}
