package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.GetRequestTypesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of GetRequestTypesQuery to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object GetRequestTypesQuery_VariablesAdapter : Adapter<GetRequestTypesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRequestTypesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRequestTypesQuery) {
    if (value.org_id is Optional.Present) {
      writer.name("org_id")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.org_id)
    }
  }
}
