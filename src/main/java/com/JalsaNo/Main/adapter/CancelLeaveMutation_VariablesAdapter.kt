package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.CancelLeaveMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Serialises the variables of CancelLeaveMutation to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object CancelLeaveMutation_VariablesAdapter : Adapter<CancelLeaveMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelLeaveMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelLeaveMutation) {
    writer.name("requestId")
    AnyAdapter.toJson(writer, customScalarAdapters, value.requestId)
  }
}
