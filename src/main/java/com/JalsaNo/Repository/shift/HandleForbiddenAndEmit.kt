/*
 * Calls handleForbidden before publishing the given envelope to fetchShiftAssignmentsLiveData.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.Repository.model.ApolloResponseEnvelope

internal suspend fun ShiftRepository.handleForbiddenAndEmit(value: ApolloResponseEnvelope) {
    handleForbidden()
    fetchShiftAssignmentsLiveData.emit(value)
}
