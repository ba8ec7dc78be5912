/*
 * Signals that clock-in is under way, with the localized authenticating text as the progress
 * label.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

/**
 * Emit clock in progress status.
 */
internal suspend fun ShiftRepository.emitClockInProgress(
    activityString: String
) {
    // The activity string goes in the error field even though the status is PROGRESS.
    clockInLiveData.emit(
        ApolloResponseEnvelope(
            status = ApolloRequestStatus.PROGRESS,
            progressString = application.getString(R.string.authenticating),
            error = activityString
        )
    )
}
