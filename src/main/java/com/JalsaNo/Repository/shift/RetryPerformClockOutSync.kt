/*
 * Retries clock-out by running performClockOutSync again with the same shift entity and geo
 * constraint.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.DB.ptt_new.entity.ShiftEntity
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint

/**
 * Retry clock out by running performClockOutSync again.
 */
internal suspend fun ShiftRepository.retryPerformClockOutSync(
    clockOutShiftEntity: ShiftEntity,
    userGeoConstraint: WfmUserGeoConstraint
) {
    // Nothing is reset first, so the retry repeats the original call unchanged.
    performClockOutSync(clockOutShiftEntity, userGeoConstraint)
}
