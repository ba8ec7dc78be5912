package com.JalsaNo.Main.lw.adapter

import com.JalsaNo.Main.lw.LWUserLoginMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of LWUserLoginMutation to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object LWUserLoginMutation_VariablesAdapter : Adapter<LWUserLoginMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LWUserLoginMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LWUserLoginMutation) {
    writer.name("userName")
    StringAdapter.toJson(writer, customScalarAdapters, value.userName)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
    if (value.fcmToken is Optional.Present) {
      writer.name("fcmToken")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.fcmToken)
    }
    if (value.serverVersion is Optional.Present) {
      writer.name("serverVersion")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.serverVersion)
    }
    if (value.isIMSI is Optional.Present) {
      writer.name("isIMSI")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isIMSI)
    }
    if (value.imsi is Optional.Present) {
      writer.name("imsi")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.imsi)
    }
  }
}
