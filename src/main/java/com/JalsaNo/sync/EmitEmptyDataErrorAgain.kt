/*
 * Emits the same empty-data error envelope as emitEmptyDataError: ERROR status, the
 * empty_data_dashboard string as both texts, and retryRequest set to HTTP_402.
 */
package com.JalsaNo.sync

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.model.RetryRequest

internal suspend fun emitEmptyDataErrorAgain(service: WfmShiftService) {
  service.shiftRepo.fetchShiftAssignmentsLiveData.emit(
    ApolloResponseEnvelope(
      ApolloRequestStatus.ERROR,
      message = service.application.getString(R.string.empty_data_dashboard),
      errorMessage = service.application.getString(R.string.empty_data_dashboard),
    ).also {
      // The retry tag is applied before emit, so collectors never see the envelope without it.
      it.retryRequest = RetryRequest.HTTP_402
    }
  )
}
