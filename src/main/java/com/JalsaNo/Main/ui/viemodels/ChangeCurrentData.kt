/*
 * Switches the view model to another mission and starts a fresh report for it.
 */
package com.JalsaNo.Main.ui.viemodels

import com.JalsaNo.Util.Log

suspend fun ReportViewModel.changeCurrentData(missionId: Long?, reportParentId: Long?) {
    Log.d("[PTT]", "WFM - change current mission id: $missionId, reportParentId: $reportParentId")
    // Null or zero ids clear missionLiveData. postValue allows this call off the main thread.
    missionLiveData.postValue(
        if (missionId != null && missionId != 0.toLong())
            missionRepository.getMissionByIdSync(missionId)
        else null
    )
    createNewReport(true, missionId, reportParentId)
}
