package com.JalsaNo.sync

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.model.RetryRequest

suspend fun emitShiftAssignmentHttpError(
    exceptionData: Map<String, Any>?,
    wfmShiftService: WfmShiftService,
    stringError: String?,
    errorList: List<String>?
) {
    // A null map gives a null code and takes the else branch. A map without ERROR_CODE also gives
    // a null code.
    val errorCode = exceptionData?.let { it["ERROR_CODE"] as? Number }

    // 403 and 401 are marked for retry, anything else reports the error list
    when (errorCode) {
        // Matches only when the boxed value is an Int equal to 403. A Long or Double 403 falls
        // through to the else branch.
        403 -> {
            wfmShiftService.shiftRepo.fetchShiftAssignmentsLiveData.emit(
                ApolloResponseEnvelope(
                    ApolloRequestStatus.ERROR,
                    errorText = stringError
                ).apply { retryRequest = RetryRequest.HTTP_403 }
            )
        }
        // The second argument carries the authenticating text.
        401 -> {
            wfmShiftService.shiftRepo.fetchShiftAssignmentsLiveData.emit(
                ApolloResponseEnvelope(
                    ApolloRequestStatus.ERROR,
                    wfmShiftService.application.getString(R.string.authenticating),
                    stringError
                ).apply { retryRequest = RetryRequest.HTTP_401 }
            )
        }
        else -> {
            // stringError is not passed on here.
            wfmShiftService.shiftRepo.fetchShiftAssignmentsLiveData.emit(
                ApolloResponseEnvelope(
                    ApolloRequestStatus.ERROR,
                    errorList = errorList
                )
            )
        }
    }
}
