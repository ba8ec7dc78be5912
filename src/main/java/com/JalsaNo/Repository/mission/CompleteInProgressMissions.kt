/*
 * Ends the in-progress missions of the currently opened shift: each one is stopped and its report
 * uploaded, with progress messages sent through resultFun, and then clock-out runs with the given
 * flags.
 */
package com.JalsaNo.Repository.mission

// region Complete In Progress Missions
suspend fun MissionRepositoryImpl.completeInProgressMissions(
    resultFun: (String) -> Unit,
    isShiftCompletedSet: Boolean,
    closeAppSet: Boolean
) {
    val currentOpenedShift = shiftDao.getCurrentlyOpenedShiftSync()
    // With no opened shift the id falls back to 0L, and the in-progress query still runs against
    // that id.
    val realShiftId = currentOpenedShift?.id ?: 0L

    val allActiveMissions = missionDao.getAllInProgressMissionList(realShiftId)

    if (allActiveMissions.isEmpty()) {
        resultFun.invoke("Missions are empty")
    } else {
        resultFun.invoke("In_Progress missionEntity size: ${allActiveMissions.size}")
    }
    for (currentMissionEntity in allActiveMissions) {
        stopMission(currentMissionEntity)
        uploadReportForMission(currentMissionEntity)
        val message = "In_Progress missionEntity : $currentMissionEntity mission is stop and Report uploaded"
        resultFun.invoke(message)
    }
    // Clock-out runs after the loop, so it happens even when no in-progress missions were found.
    performClockOut(
        { message -> resultFun.invoke(message) },
        isShiftCompletedSet,
        closeAppSet
    )
}
// endregion
