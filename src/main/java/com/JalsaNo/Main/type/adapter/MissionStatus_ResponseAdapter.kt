package com.JalsaNo.Main.type.adapter

import com.JalsaNo.Main.type.MissionStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads MissionStatus by its raw value (an unknown value gives UNKNOWN__) and writes its raw value.
 */
object MissionStatus_ResponseAdapter : Adapter<MissionStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MissionStatus {
    val rawValue = reader.nextString()!!
    return MissionStatus.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MissionStatus) {
    writer.value(value.rawValue)
  }
}
