package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.Optional

/**
 * NFC_Code is the NFC code that was read
 * NFC_Status indicates whether the NFC_Code matched or not
 */
data class NFCDetailInputPair(
  val NFC_Status: Optional<NFC_Status> = Optional.Absent,
  val NFC_Code: Optional<String> = Optional.Absent
)
