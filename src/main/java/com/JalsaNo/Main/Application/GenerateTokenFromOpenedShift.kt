/*
 * Calls generateToken with true only when an opened shift exists.
 */
package com.JalsaNo.Main.Application

internal suspend fun JalsaNoApplication.generateTokenFromOpenedShift() {
    val opened = shiftRepository.getOpenedShiftSync()
    generateToken(opened != null)
}
