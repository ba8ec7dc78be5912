package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.EndShiftMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of EndShiftMutation to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object EndShiftMutation_VariablesAdapter : Adapter<EndShiftMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndShiftMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndShiftMutation) {
    writer.name("shiftId")
    AnyAdapter.toJson(writer, customScalarAdapters, value.shiftId)
    if (value.endTime is Optional.Present) {
      writer.name("endTime")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.endTime)
    }
    if (value.progress is Optional.Present) {
      writer.name("progress")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.progress)
    }
    if (value.missionId is Optional.Present) {
      writer.name("missionId")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.missionId)
    }
    writer.name("re_EndTaskList")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.re_EndTaskList)
  }
}
