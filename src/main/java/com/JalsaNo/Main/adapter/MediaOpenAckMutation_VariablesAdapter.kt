package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.MediaOpenAckMutation
import com.JalsaNo.Main.type.adapter.MediaOpenAckEnum_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of MediaOpenAckMutation to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object MediaOpenAckMutation_VariablesAdapter : Adapter<MediaOpenAckMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaOpenAckMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaOpenAckMutation) {
    if (value.status is Optional.Present) {
      writer.name("status")
      MediaOpenAckEnum_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.status)
    }
    if (value.time is Optional.Present) {
      writer.name("time")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.time)
    }
    if (value.media_id is Optional.Present) {
      writer.name("media_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.media_id)
    }
    if (value.user_mission_id is Optional.Present) {
      writer.name("user_mission_id")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.user_mission_id)
    }
  }
}
