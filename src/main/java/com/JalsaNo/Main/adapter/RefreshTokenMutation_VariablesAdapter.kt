package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.RefreshTokenMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of RefreshTokenMutation to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object RefreshTokenMutation_VariablesAdapter : Adapter<RefreshTokenMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshTokenMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshTokenMutation) {
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    if (value.fcmToken is Optional.Present) {
      writer.name("fcmToken")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.fcmToken)
    }
  }
}
