package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.UpdateLeaveMutation
import com.JalsaNo.Main.type.LeaveStatus
import com.JalsaNo.Main.type.adapter.LeaveStatus_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of UpdateLeave; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object UpdateLeaveMutation_ResponseAdapter {
  object Data : Adapter<UpdateLeaveMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("updateLeave")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLeaveMutation.Data {
      var _updateLeave: UpdateLeaveMutation.UpdateLeave? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateLeave = UpdateLeave.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateLeaveMutation.Data(
        updateLeave = _updateLeave
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLeaveMutation.Data) {
      writer.name("updateLeave")
      UpdateLeave.obj().nullable().toJson(writer, customScalarAdapters, value.updateLeave)
    }
  }

  object UpdateLeave : Adapter<UpdateLeaveMutation.UpdateLeave> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "user_id", "org_id", "requestType", "requestTypeDetails", "media", "isAllDay", "from", "to", "totalDays", "description", "status", "createdAt", "createdBy", "updatedAt", "updatedBy", "isDeleted", "approver", "approvalDate", "reason", "reportedBy")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLeaveMutation.UpdateLeave {
      var __id: Any? = null
      var _user_id: String? = null
      var _org_id: Int? = null
      var _requestType: Any? = null
      var _requestTypeDetails: UpdateLeaveMutation.RequestTypeDetails? = null
      var _media: List<UpdateLeaveMutation.Medium?>? = null
      var _isAllDay: Boolean? = null
      var _from: Any? = null
      var _to: Any? = null
      var _totalDays: String? = null
      var _description: String? = null
      var _status: LeaveStatus? = null
      var _createdAt: Any? = null
      var _createdBy: String? = null
      var _updatedAt: Any? = null
      var _updatedBy: String? = null
      var _isDeleted: Boolean? = null
      var _approver: String? = null
      var _approvalDate: Any? = null
      var _reason: String? = null
      var _reportedBy: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _user_id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _org_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _requestType = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _requestTypeDetails = RequestTypeDetails.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _media = Medium.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          6 -> _isAllDay = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> _from = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          8 -> _to = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> _totalDays = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _status = LeaveStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          12 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          13 -> _createdBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          15 -> _updatedBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          16 -> _isDeleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> _approver = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          18 -> _approvalDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          19 -> _reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          20 -> _reportedBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateLeaveMutation.UpdateLeave(
        _id = __id!!,
        user_id = _user_id!!,
        org_id = _org_id,
        requestType = _requestType,
        requestTypeDetails = _requestTypeDetails,
        media = _media,
        isAllDay = _isAllDay,
        from = _from,
        to = _to,
        totalDays = _totalDays,
        description = _description,
        status = _status,
        createdAt = _createdAt,
        createdBy = _createdBy,
        updatedAt = _updatedAt,
        updatedBy = _updatedBy,
        isDeleted = _isDeleted,
        approver = _approver,
        approvalDate = _approvalDate,
        reason = _reason,
        reportedBy = _reportedBy
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLeaveMutation.UpdateLeave) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("user_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.user_id)

      writer.name("org_id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.org_id)

      writer.name("requestType")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.requestType)

      writer.name("requestTypeDetails")
      RequestTypeDetails.obj().nullable().toJson(writer, customScalarAdapters, value.requestTypeDetails)

      writer.name("media")
      Medium.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.media)

      writer.name("isAllDay")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAllDay)

      writer.name("from")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.from)

      writer.name("to")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.to)

      writer.name("totalDays")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.totalDays)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("status")
      LeaveStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)

      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("createdBy")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdBy)

      writer.name("updatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)

      writer.name("updatedBy")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedBy)

      writer.name("isDeleted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDeleted)

      writer.name("approver")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.approver)

      writer.name("approvalDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.approvalDate)

      writer.name("reason")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)

      writer.name("reportedBy")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reportedBy)
    }
  }

  object RequestTypeDetails : Adapter<UpdateLeaveMutation.RequestTypeDetails> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "createdAt", "updatedAt", "deletedAt", "org_id", "createdBy", "isDeleted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLeaveMutation.RequestTypeDetails {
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

      return UpdateLeaveMutation.RequestTypeDetails(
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

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLeaveMutation.RequestTypeDetails) {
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

  object Medium : Adapter<UpdateLeaveMutation.Medium> {
    val RESPONSE_NAMES: List<String> = listOf("media_id", "media_type", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLeaveMutation.Medium {
      var _media_id: String? = null
      var _media_type: String? = null
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _media_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _media_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateLeaveMutation.Medium(
        media_id = _media_id,
        media_type = _media_type,
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLeaveMutation.Medium) {
      writer.name("media_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_id)

      writer.name("media_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_type)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
