/*
 * Decides whether the no-network icon shows from the fetch envelope, which is observed through a
 * ClockInOutIvNoNetworkObserver given this mediator. It shows when an IDLE fetch finds no
 * connection or an ERROR carries an ApolloNetworkException. Any other status, or a null envelope,
 * hides it, and before any envelope arrives the value reflects connectivity at construction.
 */
package com.JalsaNo.Main.ui.viemodels

import androidx.lifecycle.MediatorLiveData
import com.JalsaNo.Main.MDM
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.apollographql.apollo3.exception.ApolloNetworkException

class IvNoNetworkMediator constructor(model: ClockInOutViewModel) : MediatorLiveData<Boolean>() {

    private var data1 : Boolean = !MDM.isConnected()

    init {

        addSource(model.fetchShiftAssignmentProgressLiveData, ClockInOutIvNoNetworkObserver(this))
        value = reload()
    }

    internal fun onProgressChanged(data: ApolloResponseEnvelope?) {
        data1 = when(data?.status) {
            ApolloRequestStatus.IDLE -> !MDM.isConnected()
            ApolloRequestStatus.ERROR -> data.errorException is ApolloNetworkException
            else -> false
        }
        value = reload()
    }
    
    private fun reload() = data1

}
