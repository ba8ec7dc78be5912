/*
 * Combines the shift-assignment fetch status and the assignment list into one Boolean. The Boolean
 * is true only when the latest envelope is present and neither PROGRESS nor ERROR, and the list is
 * non-empty. Each source callback updates its own flag and recomputes the value, so a change in
 * either source re-emits.
 */
package com.JalsaNo.Main.ui.viemodels

import androidx.lifecycle.MediatorLiveData
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.shift.model.ShiftAssignments
import com.JalsaNo.Util.Log

class ClockInOutLayoutMediator constructor(model: ClockInOutViewModel) : MediatorLiveData<Boolean>() {

    private var data1 = true
    private var data2 = false

    init {

        addSource(model.fetchShiftAssignmentProgressLiveData) { onProgressChanged(it) }
        addSource(model.shiftAssignmentsLiveData) { onShiftListChanged(it) }
        // The initial value is false because data2 starts false, and stays so until a non-empty
        // list arrives.
        value = refresh()
    }

    private fun onProgressChanged(data: ApolloResponseEnvelope?) {
        data1 = data != null && data.status != ApolloRequestStatus.PROGRESS && data.status != ApolloRequestStatus.ERROR
        value = refresh()
    }

    private fun onShiftListChanged(data: List<ShiftAssignments?>?) {
        data2 = !data.isNullOrEmpty()
        value = refresh()
    }

    private fun refresh(): Boolean {
        Log.d("[PTT]", "wfm - clockInOutLayout - assignmentProgress: $data1, assignmentList: $data2")
        return data1 && data2
    }

}
