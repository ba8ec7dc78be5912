/*
 * Forwards an envelope built elsewhere, unchanged, onto the shift-assignments stream.
 */
package com.JalsaNo.Main.Application

import com.JalsaNo.Repository.model.ApolloResponseEnvelope

internal suspend fun JalsaNoApplication.emitFetchedEnvelope(envelope: ApolloResponseEnvelope) {
    shiftRepository.fetchShiftAssignmentsLiveData.emit(envelope)
}
