/*
 * Publishes an ERROR envelope on the shift-assignments flow when the dashboard has no data, using
 * the localized empty-data text as both message and errorMessage.
 */
package com.JalsaNo.sync

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.model.RetryRequest

internal suspend fun emitEmptyDataError(service: WfmShiftService) {
  service.shiftRepo.fetchShiftAssignmentsLiveData.emit(
    ApolloResponseEnvelope(
      ApolloRequestStatus.ERROR,
      message = service.application.getString(R.string.empty_data_dashboard),
      errorMessage = service.application.getString(R.string.empty_data_dashboard),
    ).also {
      // The retry marker is set through also after construction, so the envelope already carries
      // it when emitted.
      it.retryRequest = RetryRequest.HTTP_402
    }
  )
}
