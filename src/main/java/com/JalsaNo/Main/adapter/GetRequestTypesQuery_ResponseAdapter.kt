package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.GetRequestTypesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetRequestTypes; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object GetRequestTypesQuery_ResponseAdapter {
  object Data : Adapter<GetRequestTypesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("requestTypes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRequestTypesQuery.Data {
      var _requestTypes: List<GetRequestTypesQuery.RequestType?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _requestTypes = RequestType.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRequestTypesQuery.Data(
        requestTypes = _requestTypes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRequestTypesQuery.Data) {
      writer.name("requestTypes")
      RequestType.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.requestTypes)
    }
  }

  object RequestType : Adapter<GetRequestTypesQuery.RequestType> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "createdAt", "updatedAt", "deletedAt", "org_id", "createdBy", "isDeleted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRequestTypesQuery.RequestType {
      var __id: Any? = null
      var _name: String? = null
      var _createdAt: Any? = null
      var _updatedAt: Any? = null
      var _deletedAt: Any? = null
      var _org_id: Int? = null
      var _createdBy: String? = null
      var _isDeleted: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _deletedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _org_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _createdBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _isDeleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRequestTypesQuery.RequestType(
        _id = __id!!,
        name = _name,
        createdAt = _createdAt,
        updatedAt = _updatedAt,
        deletedAt = _deletedAt,
        org_id = _org_id,
        createdBy = _createdBy,
        isDeleted = _isDeleted
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRequestTypesQuery.RequestType) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)

      writer.name("deletedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.deletedAt)

      writer.name("org_id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.org_id)

      writer.name("createdBy")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdBy)

      writer.name("isDeleted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDeleted)
    }
  }
}
