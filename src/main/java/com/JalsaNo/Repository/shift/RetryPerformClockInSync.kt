package com.JalsaNo.Repository.shift

import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint

/**
 * Retry clock in by running performClockInSync again.
 */
internal suspend fun ShiftRepository.retryPerformClockInSync(
    userId: String,
    activityString: String,
    userGeoConstraint: WfmUserGeoConstraint
) {
    // Reruns the whole sync with the same arguments; no attempt count is kept here.
    performClockInSync(userId, activityString, userGeoConstraint)
}
