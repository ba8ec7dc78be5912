/*
 * Turns a possibly null exception into a clock-in ERROR envelope that keeps the exception next to
 * a readable message.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

/**
 * Emit error status for clock in exceptions.
 */
internal suspend fun ShiftRepository.emitClockInException(
    exception: Exception?
) {
    // Uses the exception's message, then its toString, and falls back to the localized
    // unknown-error text when the exception is null.
    val messageStr = exception?.message ?: exception?.toString() ?: application.getString(R.string.unknown_error)
    clockInLiveData.emit(
        ApolloResponseEnvelope(
            status = ApolloRequestStatus.ERROR,
            error = messageStr,
            exception = exception
        )
    )
}
