package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.GenerateTokenIMSIMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of GenerateTokenIMSIMutation to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object GenerateTokenIMSIMutation_VariablesAdapter : Adapter<GenerateTokenIMSIMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerateTokenIMSIMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerateTokenIMSIMutation) {
    writer.name("imsi")
    StringAdapter.toJson(writer, customScalarAdapters, value.imsi)
    if (value.server_version is Optional.Present) {
      writer.name("server_version")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.server_version)
    }
    if (value.fcmToken is Optional.Present) {
      writer.name("fcmToken")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.fcmToken)
    }
    if (value.feature_version is Optional.Present) {
      writer.name("feature_version")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.feature_version)
    }
  }
}
