/*
 * Forwards a ready-made envelope unchanged to fetchShiftAssignmentsLiveData.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.Repository.model.ApolloResponseEnvelope

internal suspend fun ShiftRepository.emitFetchShiftAssignments(value: ApolloResponseEnvelope) {
    fetchShiftAssignmentsLiveData.emit(value)
}
