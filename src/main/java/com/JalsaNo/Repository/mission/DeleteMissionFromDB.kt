/*
 * Passes a mission deletion, with its reason, company-API flag and result callback, unchanged to
 * deleteMissionDataFromDB.
 */
package com.JalsaNo.Repository.mission

suspend fun MissionRepositoryImpl.deleteMissionFromDB(
    missionPosId: Long,
    deleteReason: String,
    isExecuteCompanyApi: Boolean,
    resultFun: (String) -> Unit
) {

    deleteMissionDataFromDB(
        missionPosId,
        deleteReason,
        isExecuteCompanyApi,
        resultFun
    )
}
