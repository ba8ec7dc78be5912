/*
 * Decides whether the retry button shows. A non-null fetch verdict in data1 wins: ERROR shows the
 * button, IDLE shows it only without a connection, and other statuses hide it. When data1 is null,
 * the button shows if the assignment list is empty or retryBTOnNetworkResume is true.
 */
package com.JalsaNo.Main.ui.viemodels

import androidx.lifecycle.MediatorLiveData
import com.JalsaNo.Main.MDM
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.shift.model.ShiftAssignments

class RetryBtVisibleMediator constructor(model: ClockInOutViewModel) :
    MediatorLiveData<Boolean>() {

    private var data1 : Boolean? = !MDM.isConnected()
    private var data2 = false
    private var data3 = false

    init {
        value = reload()
        addSource(model.fetchShiftAssignmentProgressLiveData) { onProgressChanged(it) }
        addSource(model.shiftAssignmentsLiveData) { onShiftListChanged(it) }
        addSource(model.retryBTOnNetworkResume) { onRetryFlagChanged(it) }
    }



    private fun onProgressChanged(data: ApolloResponseEnvelope?) {
        data1 = when(data?.status) {
            // A null envelope hands the decision to the list and retry flag; for example, a
            // non-empty list with the flag true gives true.
            null -> null
            ApolloRequestStatus.IDLE -> !MDM.isConnected()
            ApolloRequestStatus.ERROR -> true
            else -> false
        }
        value = reload()
    }

    private fun onShiftListChanged(data: List<ShiftAssignments?>?) {
        data2 = data.isNullOrEmpty()
        value = reload()
    }

    private fun onRetryFlagChanged(data: Boolean) {
        data3 = data
        value = reload()
    }

    private fun reload() = data1 ?: (data2 || data3)
    
}
