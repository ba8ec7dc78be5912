/*
 * Combines three view-model streams into one Boolean that is true only when the report is SAVED or
 * SUBMITTED, the mission is absent or completed and not deleted, and the report state is VIEW.
 * Each source callback recomputes its own flag and then publishes the AND of all three, so a
 * change in any one source emits the combined value again.
 */
package com.JalsaNo.Main.ui.viemodels

import androidx.lifecycle.MediatorLiveData
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.DB.ptt_new.entity.ReportEntity
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.Util.Log

class IsReportEditableLiveData(
    model: ReportViewModel
) : MediatorLiveData<Boolean>() {

    /**
     * data3 starts true while data1 and data2 start false, so the value set in init is false until
     * the report and mission sources deliver.
     */
    var data1 = false
    var data2 = false
    var data3 = true

    init {
        addSource(model.reportLiveData, this::onReportChanged)
        addSource(model.missionLiveData, this::onMissionChanged)
        addSource(model.reportStateLiveData, this::onReportStateChanged)
        value = updateData()
    }


    private fun onReportChanged(data1: ReportEntity?) {
        this.data1 = when (data1?.saveStatus) {
            ReportSaveStatus.SUBMITTED, ReportSaveStatus.SAVED -> true
            else -> false
        }
        value = updateData()
    }

    private fun onMissionChanged(data2: MissionEntity?) {
        // A null mission counts as satisfied, so a report with no mission depends only on the
        // other two flags.
        this.data2 = data2 == null || (data2.status == MissionEntityStatus.COMPLETED && !data2.isDeleted)
        value = updateData()
    }

    private fun onReportStateChanged(data3: ReportViewModel.ReportState?) {
        this.data3 = data3 == ReportViewModel.ReportState.VIEW
        value = updateData()
    }
    private fun updateData(): Boolean {
        Log.d("[PTT]", "wfm isReportEditableLiveData:\nreport(Saved/Submitted):${data1}, mission(Completed):${data2}, editModeState(ViewMode):${data3}")
        return data1 && data2 && data3
    }
}
