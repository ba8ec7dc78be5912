/*
 * Emits true, meaning show the error layout, when the assignment list is null or empty or the
 * latest fetch envelope is missing or not SUCCESS. It is false only after a successful fetch and a
 * non-empty list have both been seen. Both flags start true, so the initial value is true.
 */
package com.JalsaNo.Main.ui.viemodels

import androidx.lifecycle.MediatorLiveData
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.shift.model.ShiftAssignments
import com.JalsaNo.Util.Log

class ErrorLayoutMediator constructor(model: ClockInOutViewModel) : MediatorLiveData<Boolean>() {

    private var data1: Boolean = true
    private var data2: Boolean = true

    init {

        addSource(model.shiftAssignmentsLiveData) { onShiftListChanged(it) }
        addSource(model.fetchShiftAssignmentProgressLiveData) { onProgressChanged(it) }
        value = refresh()
    }

    private fun onShiftListChanged(data: List<ShiftAssignments?>?) {
        data1 = data.isNullOrEmpty()
        value = refresh()
        Log.d("[PTT]", "wfm - errorlay - result: $value, \ndata1: $data")
    }

    private fun onProgressChanged(data: ApolloResponseEnvelope?) {
        // A null envelope counts as a failure.
        data2 = data == null || data.status != ApolloRequestStatus.SUCCESS
        value = refresh()
        Log.d("[PTT]", "wfm - errorlay - result: $value, \ndata2: $data")
    }

    private fun refresh() = data1 || data2

}
