/*
 * Publishes an ERROR envelope to clockOutLiveData when a clock-out sync fails.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import kotlin.jvm.internal.Ref

/**
 * The message falls back to toString(), and to "Unknown Error" only when the exception is null.
 */
internal suspend fun ShiftRepository.emitClockOutSyncError(msg: Ref.ObjectRef<Exception?>) {
    clockOutLiveData.emit(
        ApolloResponseEnvelope(
            ApolloRequestStatus.ERROR,
            message = msg.element?.message ?: msg.element?.toString() ?: "Unknown Error",
            e = msg.element
        )
    )
}
