package com.JalsaNo.Main.lw.adapter

import com.JalsaNo.Main.lw.GetLoneWorkerUserProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetLoneWorkerUserProfile; one adapter per selection set, each field
 * read under its response name (alias or field name).
 */
object GetLoneWorkerUserProfileQuery_ResponseAdapter {
  object Data : Adapter<GetLoneWorkerUserProfileQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("profileAssignments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoneWorkerUserProfileQuery.Data {
      var _profileAssignments: List<GetLoneWorkerUserProfileQuery.ProfileAssignment?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _profileAssignments = ProfileAssignment.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetLoneWorkerUserProfileQuery.Data(
        profileAssignments = _profileAssignments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoneWorkerUserProfileQuery.Data) {
      writer.name("profileAssignments")
      ProfileAssignment.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.profileAssignments)
    }
  }

  object ProfileAssignment : Adapter<GetLoneWorkerUserProfileQuery.ProfileAssignment> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "user_id", "profile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoneWorkerUserProfileQuery.ProfileAssignment {
      var __id: Any? = null
      var _user_id: String? = null
      var _profile: GetLoneWorkerUserProfileQuery.Profile? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _user_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _profile = Profile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetLoneWorkerUserProfileQuery.ProfileAssignment(
        _id = __id!!,
        user_id = _user_id,
        profile = _profile
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoneWorkerUserProfileQuery.ProfileAssignment) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("user_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.user_id)

      writer.name("profile")
      Profile.obj().nullable().toJson(writer, customScalarAdapters, value.profile)
    }
  }

  object Profile : Adapter<GetLoneWorkerUserProfileQuery.Profile> {
    val RESPONSE_NAMES: List<String> = listOf("_id", "name", "isTracking", "manualDeactivation", "preAlarmTime", "safeApprovalType", "safeApprovalTimer", "pinCode", "noLocationTimer", "isGPSEnabled", "isWifiCellularLocationEnabled", "lowBatteryPercentage", "batteryTemperature")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoneWorkerUserProfileQuery.Profile {
      var __id: Any? = null
      var _name: String? = null
      var _isTracking: Boolean? = null
      var _manualDeactivation: Boolean? = null
      var _preAlarmTime: Int? = null
      var _safeApprovalType: String? = null
      var _safeApprovalTimer: Int? = null
      var _pinCode: String? = null
      var _noLocationTimer: Int? = null
      var _isGPSEnabled: Boolean? = null
      var _isWifiCellularLocationEnabled: Boolean? = null
      var _lowBatteryPercentage: Int? = null
      var _batteryTemperature: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isTracking = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _manualDeactivation = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _preAlarmTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _safeApprovalType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _safeApprovalTimer = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _pinCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _noLocationTimer = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _isGPSEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _isWifiCellularLocationEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> _lowBatteryPercentage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          12 -> _batteryTemperature = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetLoneWorkerUserProfileQuery.Profile(
        _id = __id!!,
        name = _name,
        isTracking = _isTracking,
        manualDeactivation = _manualDeactivation,
        preAlarmTime = _preAlarmTime,
        safeApprovalType = _safeApprovalType,
        safeApprovalTimer = _safeApprovalTimer,
        pinCode = _pinCode,
        noLocationTimer = _noLocationTimer,
        isGPSEnabled = _isGPSEnabled,
        isWifiCellularLocationEnabled = _isWifiCellularLocationEnabled,
        lowBatteryPercentage = _lowBatteryPercentage,
        batteryTemperature = _batteryTemperature
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoneWorkerUserProfileQuery.Profile) {
      writer.name("_id")
      AnyAdapter.toJson(writer, customScalarAdapters, value._id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("isTracking")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isTracking)

      writer.name("manualDeactivation")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.manualDeactivation)

      writer.name("preAlarmTime")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.preAlarmTime)

      writer.name("safeApprovalType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.safeApprovalType)

      writer.name("safeApprovalTimer")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.safeApprovalTimer)

      writer.name("pinCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pinCode)

      writer.name("noLocationTimer")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.noLocationTimer)

      writer.name("isGPSEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isGPSEnabled)

      writer.name("isWifiCellularLocationEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isWifiCellularLocationEnabled)

      writer.name("lowBatteryPercentage")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.lowBatteryPercentage)

      writer.name("batteryTemperature")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.batteryTemperature)
    }
  }
}
