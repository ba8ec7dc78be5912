package com.JalsaNo.Main.type.adapter

import com.JalsaNo.Main.type.OrderTypeEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads OrderTypeEnum by its raw value (an unknown value gives UNKNOWN__) and writes its raw value.
 */
object OrderTypeEnum_ResponseAdapter : Adapter<OrderTypeEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderTypeEnum {
    val rawValue = reader.nextString()!!
    return OrderTypeEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderTypeEnum) {
    writer.value(value.rawValue)
  }
}
