/*
 * Emits an ERROR envelope on the shift repository's assignment flow. Its text is the held
 * exception's message, else its toString, else "Unknown Error" when the reference holds no
 * exception.
 */
package com.JalsaNo.sync

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import kotlin.jvm.internal.Ref

suspend fun emitShiftAssignmentFailure(
    wfmShiftService: WfmShiftService,
    exception: Ref.ObjectRef<Exception?>,
) {
    wfmShiftService.shiftRepo.fetchShiftAssignmentsLiveData.emit(
        ApolloResponseEnvelope(
            ApolloRequestStatus.ERROR,
            errorText = exception.element?.message
                ?: exception.element?.toString()
                ?: "Unknown Error",
            exception = exception.element
        )
    )
}
