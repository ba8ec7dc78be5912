/*
 * Emits true only while the latest fetch envelope has PROGRESS status, and false for any other
 * status, a null envelope, or before anything arrives. The envelope source is observed through a
 * ClockInOutMainProgressObserver, which is given this mediator.
 */
package com.JalsaNo.Main.ui.viemodels

import androidx.lifecycle.MediatorLiveData
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

class MainProgressVisibleMediator constructor(model: ClockInOutViewModel) : MediatorLiveData<Boolean>() {

    private var isProgressShow : Boolean = false

    init {
        addSource(model.fetchShiftAssignmentProgressLiveData, ClockInOutMainProgressObserver(this))
        value = isProgressShow
    }

    internal fun onProgressChanged(data: ApolloResponseEnvelope?) {
        isProgressShow = when(data?.status) {
            ApolloRequestStatus.PROGRESS -> true
            else -> false
        }
        value = isProgressShow
    }
    
}
