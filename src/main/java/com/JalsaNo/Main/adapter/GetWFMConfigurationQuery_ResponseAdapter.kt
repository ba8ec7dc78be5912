package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.GetWFMConfigurationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetWFMConfiguration; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object GetWFMConfigurationQuery_ResponseAdapter {
  object Data : Adapter<GetWFMConfigurationQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("wfmConfigrations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWFMConfigurationQuery.Data {
      var _wfmConfigrations: GetWFMConfigurationQuery.WfmConfigrations? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _wfmConfigrations = WfmConfigrations.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetWFMConfigurationQuery.Data(
        wfmConfigrations = _wfmConfigrations
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWFMConfigurationQuery.Data) {
      writer.name("wfmConfigrations")
      WfmConfigrations.obj().nullable().toJson(writer, customScalarAdapters, value.wfmConfigrations)
    }
  }

  object WfmConfigrations : Adapter<GetWFMConfigurationQuery.WfmConfigrations> {
    val RESPONSE_NAMES: List<String> = listOf("host_ip", "host_port", "mongo_primary_ip")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWFMConfigurationQuery.WfmConfigrations {
      var _host_ip: String? = null
      var _host_port: String? = null
      var _mongo_primary_ip: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _host_ip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _host_port = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _mongo_primary_ip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetWFMConfigurationQuery.WfmConfigrations(
        host_ip = _host_ip,
        host_port = _host_port,
        mongo_primary_ip = _mongo_primary_ip
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWFMConfigurationQuery.WfmConfigrations) {
      writer.name("host_ip")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.host_ip)

      writer.name("host_port")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.host_port)

      writer.name("mongo_primary_ip")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mongo_primary_ip)
    }
  }
}
