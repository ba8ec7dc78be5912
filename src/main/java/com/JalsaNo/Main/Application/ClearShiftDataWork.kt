/*
 * Deletes the shift, clears all work by tag, then clears request and request-type data.
 */
package com.JalsaNo.Main.Application

internal suspend fun JalsaNoApplication.clearShiftDataWork() {
    shiftRepository.deleteShift()
    JalsaNoApplication.getInstance().clearAllWorkByTag()
    requestRepository.clearRequestData()
    requestTypeRepository.clearRequestTypeData()
}
