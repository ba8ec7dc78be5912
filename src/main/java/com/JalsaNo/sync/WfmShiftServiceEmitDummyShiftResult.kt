/*
 * Emits one result to the shift assignments flow without a network fetch. If the stored
 * force-update flag is set, the result is an error carrying the force-update text; otherwise it is
 * a success message.
 */
package com.JalsaNo.sync

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

internal suspend fun WfmShiftService.emitDummyShiftResult() {
    // A missing flag reads as false, so success is the default branch.
    if (sharedPreferences.getBoolean("wfm_is_force_update", false)) {
        val text = application
            .getString(R.string.wfm_force_update_text)
        // The same localized string fills both message fields of the envelope.
        shiftRepo.fetchShiftAssignmentsLiveData
            .emit(
                ApolloResponseEnvelope(
                    ApolloRequestStatus.ERROR,
                    text,
                    text
                )
            )
    } else {
        val text = application
            .getString(R.string.assigned_shift_fetched)
        shiftRepo.fetchShiftAssignmentsLiveData
            .emit(
                ApolloResponseEnvelope(
                    ApolloRequestStatus.SUCCESS,
                    text,
                    text
                )
            )
    }
}
