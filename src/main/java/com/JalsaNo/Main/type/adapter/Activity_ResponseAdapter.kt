package com.JalsaNo.Main.type.adapter

import com.JalsaNo.Main.type.Activity
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads Activity by its raw value (an unknown value gives UNKNOWN__) and writes its raw value.
 */
object Activity_ResponseAdapter : Adapter<Activity> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Activity {
    val rawValue = reader.nextString()!!
    return Activity.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Activity) {
    writer.value(value.rawValue)
  }
}
