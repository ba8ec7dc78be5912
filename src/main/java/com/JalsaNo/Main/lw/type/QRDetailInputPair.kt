/*
 * QR input fields; each defaults to Optional.Absent, which omits it, while Present(null) sends an
 * explicit null.
 */
package com.JalsaNo.Main.lw.type

import com.apollographql.apollo3.api.Optional

data class QRDetailInputPair(
  val QR_type: Optional<QR_Type?> = Optional.Absent,
  val QR_Status: Optional<QR_Status?> = Optional.Absent,
  val QR_Code: Optional<String?> = Optional.Absent,
  val isSelected: Optional<Boolean?> = Optional.Absent,
)
