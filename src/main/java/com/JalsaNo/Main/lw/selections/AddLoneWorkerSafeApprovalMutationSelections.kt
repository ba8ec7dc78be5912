package com.JalsaNo.Main.lw.selections

import com.JalsaNo.Main.lw.type.EventType
import com.JalsaNo.Main.lw.type.UUID
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.google.android.gms.gcm.GraphQLHelpers

/**
 * Compiled selection sets of the AddLoneWorkerSafeApproval mutation.
 */
object AddLoneWorkerSafeApprovalMutationSelections {
  private val __addEvent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = GraphQLHelpers.fieldSelections(
    arrayOf(
      CompiledArgument.Builder("user_id", CompiledVariable("userID")).build(),
      CompiledArgument.Builder("no_ptt_im_time", CompiledVariable("noPttImTime")).build(),
      CompiledArgument.Builder("i_am_ok_button_time", CompiledVariable("iAmOkButtonTime")).build(),
      CompiledArgument.Builder("pin_code", CompiledVariable("pinCode")).build(),
      CompiledArgument.Builder("qr_scan", CompiledVariable("qrScan")).build(),
      CompiledArgument.Builder("nfc_scan", CompiledVariable("nfcScan")).build(),
      CompiledArgument.Builder("fingerprint_scan", CompiledVariable("fingerprintScan")).build(),
      CompiledArgument.Builder("timestamp", CompiledVariable("timestamp")).build(),
      CompiledArgument.Builder("EventEnum", CompiledVariable("eventType")).build(),
      CompiledArgument.Builder("no_location_time", CompiledVariable("noLocationTime")).build(),
      CompiledArgument.Builder("battery_temperature", CompiledVariable("batteryTemp")).build(),
      CompiledArgument.Builder("low_battery_percentage", CompiledVariable("lowBatteryPer")).build(),
      CompiledArgument.Builder("no_location_type", CompiledVariable("noLocationTypes")).build()
    ),
    CompiledField.Builder(
      name = "addEvent",
      type = EventType.type
    ),
    __addEvent
  )
}
