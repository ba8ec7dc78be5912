package com.JalsaNo.Main.lw.adapter

import com.JalsaNo.Main.lw.AddLoneWorkerSafeApprovalMutation
import com.JalsaNo.Main.lw.type.adapter.EnumType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * Serialises the variables of AddLoneWorkerSafeApprovalMutation to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object AddLoneWorkerSafeApprovalMutation_VariablesAdapter : Adapter<AddLoneWorkerSafeApprovalMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddLoneWorkerSafeApprovalMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddLoneWorkerSafeApprovalMutation) {
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
    if (value.noPttImTime is Optional.Present) {
      writer.name("noPttImTime")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.noPttImTime)
    }
    if (value.iAmOkButtonTime is Optional.Present) {
      writer.name("iAmOkButtonTime")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.iAmOkButtonTime)
    }
    if (value.pinCode is Optional.Present) {
      writer.name("pinCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pinCode)
    }
    if (value.qrScan is Optional.Present) {
      writer.name("qrScan")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.qrScan)
    }
    if (value.nfcScan is Optional.Present) {
      writer.name("nfcScan")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.nfcScan)
    }
    if (value.fingerprintScan is Optional.Present) {
      writer.name("fingerprintScan")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.fingerprintScan)
    }
    if (value.timestamp is Optional.Present) {
      writer.name("timestamp")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.timestamp)
    }
    if (value.eventType is Optional.Present) {
      writer.name("eventType")
      EnumType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.eventType)
    }
    if (value.noLocationTime is Optional.Present) {
      writer.name("noLocationTime")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.noLocationTime)
    }
    if (value.lowBatteryPer is Optional.Present) {
      writer.name("lowBatteryPer")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lowBatteryPer)
    }
    if (value.batteryTemp is Optional.Present) {
      writer.name("batteryTemp")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.batteryTemp)
    }
    if (value.noLocationTypes is Optional.Present) {
      writer.name("noLocationTypes")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.noLocationTypes)
    }
  }
}
