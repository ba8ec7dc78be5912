/*
 * Picks which shift reload the worker runs and returns its result. An open shift with no server
 * version, or one in PHASE_1, gets the real reload; other open shifts get the dummy one.
 */
package com.JalsaNo.sync

import androidx.work.ListenableWorker

import com.JalsaNo.DB.ptt_new.entity.Phases
import com.JalsaNo.Main.MTConstants

internal suspend fun WfmShiftService.doWorkBody(): ListenableWorker.Result {
    val shift = shiftDao.getCurrentlyOpenedShiftSync()
    if (shift != null) {
        return if (shift.serverVersion == null || shift.WFMPhase == Phases.PHASE_1) {
            reloadShiftAssignment()
        } else reloadDummyShiftAssignment()
    } else {
        // With no open shift, the global WFM phase decides: any value other than "PHASE_1" takes
        // the dummy reload.
        return if (MTConstants.WFM_PHASE != "PHASE_1") reloadDummyShiftAssignment() else reloadShiftAssignment()
    }
}
