/*
 * Publishes an ERROR envelope for a failed reload, attaching the exception from the shared error
 * reference and deriving the displayed text from that exception.
 */
package com.JalsaNo.sync

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import kotlin.jvm.internal.Ref

internal suspend fun emitReloadError(
  service: WfmShiftService,
  error: Ref.ObjectRef<Exception?>,
) {
  // A non-null exception always has a non-null toString(), such as its class name, so
  // unknown_error is only used when error.element is null.
  service.shiftRepo.fetchShiftAssignmentsLiveData.emit(
    ApolloResponseEnvelope(
      ApolloRequestStatus.ERROR,
      exces = error.element,
      // Falls back to the exception text, then to a generic message
      errorMessage = error.element?.message
        ?: error.element?.toString()
        ?: service.application.getString(R.string.unknown_error),
    )
  )
}
