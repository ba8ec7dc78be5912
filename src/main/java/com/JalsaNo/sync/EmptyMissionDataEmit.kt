/*
 * Publishes a success envelope holding the given mission list, with the localized empty-data
 * string as its success message.
 */
package com.JalsaNo.sync

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

/**
 * Nulls inside the list are not filtered here.
 */
internal suspend fun WfmCalendarService.emitEmptyMissionData(uiMissions: ArrayList<MissionInformationTO?>) {
    calendarRepository.calendarLiveData.emit(
        ApolloResponseEnvelope(
            status = ApolloRequestStatus.SUCCESS,
            successMessage = application.getString(R.string.empty_data),
            data = uiMissions
        )
    )
}
