package com.JalsaNo.sync

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

// Publishes a successful response carrying the "empty data" message and the given mission list.
suspend fun emitEmptyMissionData(
    service: WfmCalendarService,
    list: java.util.ArrayList<out Any>,
) {
    // An empty result is reported as SUCCESS, not failure, so observers receive the empty-data
    // text together with the list.
    service.calendarRepository.calendarLiveData.emit(
        ApolloResponseEnvelope(
            ApolloRequestStatus.SUCCESS,
            service.application.getString(R.string.empty_data),
            null,
            null,
            null, list
        )
    )
}
