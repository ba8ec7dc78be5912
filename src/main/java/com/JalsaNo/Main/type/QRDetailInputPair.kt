/*
 * Input with three fields, each defaulting to Absent, which differs from an explicit null.
 */
package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.Optional

data class QRDetailInputPair(
  val QR_type: Optional<QR_Type?> = Optional.Absent,
  val QR_Status: Optional<QR_Status?> = Optional.Absent,
  val QR_Code: Optional<String?> = Optional.Absent
)
