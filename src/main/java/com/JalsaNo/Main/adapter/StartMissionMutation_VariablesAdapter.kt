/*
 * Writes the variables of StartMissionMutation as JSON fields for an Apollo operation. _id is
 * written on every call. startTime, locationResult and server_version are written only when they
 * are Optional.Present, so absent values are left out of the JSON rather than sent as null.
 */
package com.JalsaNo.Main.adapter

import com.JalsaNo.Audio.AudioHelper.createJsonStateException
import com.JalsaNo.Main.StartMissionMutation
import com.JalsaNo.Main.type.adapter.LocationResultEnum_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of StartMissionMutation to json.
 * Reading them back from json is not supported.
 */

object StartMissionMutation_VariablesAdapter : Adapter<StartMissionMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StartMissionMutation {
    // The exception is built from the reader and the message by createJsonStateException.
    throw createJsonStateException(reader, customScalarAdapters,
        "Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StartMissionMutation
  ) {
    writer.name("_id")
    // AnyAdapter writes _id whatever its runtime type is.
    AnyAdapter.toJson(writer, customScalarAdapters, value._id)
    if (value.startTime is Optional.Present) {
      writer.name("startTime")
      // present() unwraps the Optional.Present before handing the string to StringAdapter.
      StringAdapter.present().toJson(writer,
          customScalarAdapters, value.startTime)
    }
    if (value.locationResult is Optional.Present) {
      writer.name("locationResult")
      // Wrapping the adapter in nullable() lets a Present(null) be written as JSON null.
      LocationResultEnum_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.locationResult)
    }
    if (value.server_version is Optional.Present) {
      // server_version follows the same present-only rule as startTime.
      writer.name("server_version")
      StringAdapter.present().toJson(writer,
          customScalarAdapters, value.server_version)
    }
  }
}
