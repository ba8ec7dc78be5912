/*
 * Combines two repository LiveData sources, the selected shift and the shift assignments list,
 * into one observable clock-in/out MissionObject. An inner observer stores each new source value
 * in a field, and the whole mission is then rebuilt by setValue, so the emitted value follows the
 * latest of both inputs. setValue picks the assignment matching the selected shift, or else the
 * first one, and copies time, location and scan data from its clock-in and clock-out missions.
 */
package com.JalsaNo.Repository.shift

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.JalsaNo.DB.ptt_new.dao.MissionObject
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.Repository.shift.model.ShiftAssignments
import com.JalsaNo.Util.Log

class ClockInOutLiveData(private val repository: ShiftRepository) : MediatorLiveData<MissionObject?>() {

    /**
     * Last selected shift seen from the selection source; null means the first assignment is used.
     */
    var selectedShift: ShiftAssignments? = null
    /**
     * Last assignments list seen; while null or empty, setValue yields null.
     */
    var assignmentsList: List<ShiftAssignments>? = null

    /**
     * sourceType routes the change: 0 for the selection source and 1 for the assignments source;
     * any other number is ignored.
     */
    private inner class ShiftSourceObserver(
        private val owner: ClockInOutLiveData,
        private val sourceType: Int
    ) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            when (sourceType) {
                0 -> {
                    // The as? cast turns a value of another type into null, which makes setValue
                    // fall back to the first assignment.
                    onSelectedShiftChanged(owner, value as? ShiftAssignments)
                }
                1 -> {
                    @Suppress("UNCHECKED_CAST")
                    onAssignmentsListChanged(owner, value as? List<ShiftAssignments>)
                }
            }
        }
    }

    init {
        // MediatorLiveData delivers source changes only while it has active observers.
        addSource(repository.shiftSelectedIdLiveData, ShiftSourceObserver(this, 0))
        addSource(repository.shiftAssignmentsLiveData, ShiftSourceObserver(this, 1))
        // Both fields are still null at construction, so the initial value is null.
        value = setValue()
    }

    private fun onSelectedShiftChanged(owner: ClockInOutLiveData, shift: ShiftAssignments?) {
        owner.selectedShift = shift
        owner.value = owner.setValue()
    }

    private fun onAssignmentsListChanged(owner: ClockInOutLiveData, list: List<ShiftAssignments>?) {
        owner.assignmentsList = list
        owner.value = owner.setValue()
    }

    /** Builds the clock-in/out mission of the selected shift, falling back to the first assignment. */
    fun setValue(): MissionObject? {
        Log.d(TAG, "wfm getClockInOutObject - sa : $assignmentsList")
        // Read into locals so that smart casts hold across the checks below.
        val list = assignmentsList
        if (list == null) {
            Log.e("PTT", "wfm - empty data")
            return null
        }
        if (list.isEmpty()) {
            Log.e("PTT", "wfm - empty data")
            Log.e("PTT", "wfm - empty data")
            return null
        }
        val selected = selectedShift
        // With assignments of ids "1" and "2", a selection with id "2" gives the second one, and a
        // selection with id "9" falls back to the first.
        val shiftAssignments = if (selected != null) {
            list.firstOrNull { it.shiftId == selected.shiftId } ?: list[0]
        } else {
            list[0]
        }

        // Base mission built from the shift name, with an empty string where the description or
        // the id is null; the remaining fields start at 0, empty or null.
        val missionObject = MissionObject(
            null, shiftAssignments.shiftName, shiftAssignments.shiftDescription ?: "",
            0L, 0L, 0L, 0L, "", "", shiftAssignments.shiftId ?: "", 0L, null, null, null, 0,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null
        )
        val clockInItem = shiftAssignments.missions.firstOrNull {
            it.activityType === MissionActivityType.CLOCK_IN
        }
        val clockOutItem = shiftAssignments.missions.firstOrNull {
            it.activityType === MissionActivityType.CLOCK_OUT
        }
        // Mission id, times and scan data are filled only when both a clock-in and a clock-out
        // item exist; otherwise only the base fields are returned.
        if (clockInItem != null && clockOutItem != null) {
            missionObject.missionServerId = clockInItem.missionId
            // A missing start time falls back to the client time from the repository's timer.
            missionObject.missionRequiredStartTime = clockInItem.startTime?.time
                ?: repository.timerTTClient.timeLong
            missionObject.missionRequiredEndTime = clockOutItem.startTime?.time
                ?: repository.timerTTClient.timeLong
            missionObject.missionRequiredGeoCords = clockInItem.geoCords
            missionObject.missionPrQRCode = clockInItem.PR_QRCode
            missionObject.missionNFC = clockInItem.NFC
            missionObject.missionLocationDetails = clockInItem.locationOutPutDetails
            // toList copies the collections, so later changes to the item's collections leave the
            // mission untouched.
            missionObject.missionNFCCollection = clockInItem.NFCCollection.toList()
            missionObject.missionPR_QRCodeCollection = clockInItem.PR_QRCodeCollection.toList()
        }
        return missionObject
    }

    companion object {
        private const val TAG = "[PTT]"
    }
}
