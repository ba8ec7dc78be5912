/*
 * Emits a success envelope to the shift assignments flow, with the assigned-shift-fetched string
 * in both message fields.
 */
package com.JalsaNo.sync

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

internal suspend fun WfmShiftService.emitAssignedShiftFetched() {
    val text =
                    application.getString(R.string.assigned_shift_fetched)
    shiftRepo.fetchShiftAssignmentsLiveData.emit(
        ApolloResponseEnvelope(
            ApolloRequestStatus.SUCCESS,
            text,
            text
        )
    )
}
