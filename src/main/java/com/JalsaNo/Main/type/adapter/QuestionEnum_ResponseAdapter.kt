package com.JalsaNo.Main.type.adapter

import com.JalsaNo.Main.type.QuestionEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads QuestionEnum by its raw value (an unknown value gives UNKNOWN__) and writes its raw value.
 */
object QuestionEnum_ResponseAdapter : Adapter<QuestionEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuestionEnum {
    val rawValue = reader.nextString()!!
    return QuestionEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuestionEnum) {
    writer.value(value.rawValue)
  }
}
