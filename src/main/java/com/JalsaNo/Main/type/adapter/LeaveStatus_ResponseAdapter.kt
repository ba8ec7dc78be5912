package com.JalsaNo.Main.type.adapter

import com.JalsaNo.Main.type.LeaveStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads LeaveStatus by its raw value (an unknown value gives UNKNOWN__) and writes its raw value.
 */
object LeaveStatus_ResponseAdapter : Adapter<LeaveStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaveStatus {
    val rawValue = reader.nextString()!!
    return LeaveStatus.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaveStatus) {
    writer.value(value.rawValue)
  }
}
