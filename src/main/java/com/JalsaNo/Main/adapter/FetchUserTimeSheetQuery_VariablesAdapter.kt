package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.FetchUserTimeSheetQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of FetchUserTimeSheetQuery to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object FetchUserTimeSheetQuery_VariablesAdapter : Adapter<FetchUserTimeSheetQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchUserTimeSheetQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchUserTimeSheetQuery) {
    writer.name("fromDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.fromDate)
    writer.name("toDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.toDate)
    if (value.user_id is Optional.Present) {
      writer.name("user_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.user_id)
    }
  }
}
