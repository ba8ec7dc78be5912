package com.JalsaNo.Main.lw.adapter

import com.JalsaNo.Main.lw.LoneWorkerLogoutMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of LoneWorkerLogoutMutation to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object LoneWorkerLogoutMutation_VariablesAdapter : Adapter<LoneWorkerLogoutMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoneWorkerLogoutMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoneWorkerLogoutMutation) {
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    if (value.logoutDate is Optional.Present) {
      writer.name("logoutDate")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.logoutDate)
    }
  }
}
