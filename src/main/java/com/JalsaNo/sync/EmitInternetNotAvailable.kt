/*
 * Publishes an ERROR envelope for a missing connection, carrying the exception currently held in
 * the shared error reference along with the localized internet-not-available text.
 */
package com.JalsaNo.sync

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import kotlin.jvm.internal.Ref

internal suspend fun emitInternetNotAvailable(
  service: WfmShiftService,
  error: Ref.ObjectRef<Exception?>,
) {
  // error.element may still be null here and is passed through unchanged as exces.
  service.shiftRepo.fetchShiftAssignmentsLiveData.emit(
    ApolloResponseEnvelope(
      ApolloRequestStatus.ERROR,
      exces = error.element,
      errorMessage = service.application.getString(R.string.internet_not_available),
    )
  )
}
