/*
 * Emits an ERROR envelope on the shift repository's assignment flow with the localized no-internet
 * string as its text. It still passes along whatever exception the reference currently holds,
 * which may be null.
 */
package com.JalsaNo.sync

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import kotlin.jvm.internal.Ref

suspend fun emitShiftAssignmentOfflineError(
    wfmShiftService: WfmShiftService,
    exception: Ref.ObjectRef<Exception?>,
) {
    wfmShiftService.shiftRepo.fetchShiftAssignmentsLiveData.emit(
        ApolloResponseEnvelope(
            ApolloRequestStatus.ERROR,
            errorText = wfmShiftService.application.getString(R.string.internet_not_available),
            exception = exception.element
        )
    )
}
