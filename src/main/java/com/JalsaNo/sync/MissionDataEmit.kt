/*
 * Publishes a success envelope tagged with a fixed marker string, carrying the mission list, which
 * may itself be null.
 */
package com.JalsaNo.sync

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

internal suspend fun WfmCalendarService.emitMissionData(uiMissions: List<MissionInformationTO?>?) {
    // Unlike the empty-data emission, this success message is a literal and not a localized
    // resource.
    calendarRepository.calendarLiveData.emit(
        ApolloResponseEnvelope(
            status = ApolloRequestStatus.SUCCESS,
            successMessage = "MISSION_DATA",
            data = uiMissions
        )
    )
}
