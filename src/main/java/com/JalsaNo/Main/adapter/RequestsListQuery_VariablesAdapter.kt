package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.RequestsListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of RequestsListQuery to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object RequestsListQuery_VariablesAdapter : Adapter<RequestsListQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestsListQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestsListQuery) {
    if (value.user_id is Optional.Present) {
      writer.name("user_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.user_id)
    }
    if (value.from is Optional.Present) {
      writer.name("from")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.from)
    }
    if (value.to is Optional.Present) {
      writer.name("to")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.to)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
  }
}
