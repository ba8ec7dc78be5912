/*
 * NFC input fields, each Absent by default so unset ones are omitted.
 */
package com.JalsaNo.Main.lw.type

import com.apollographql.apollo3.api.Optional

data class NFCDetailInputPair(
  val NFC_Status: Optional<NFC_Status?> = Optional.Absent,
  val NFC_Code: Optional<String?> = Optional.Absent,
)
