package com.JalsaNo.Main.ui.viemodels

import androidx.lifecycle.Observer
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

/** Feeds each shift-assignment fetch status to the clock-in page's no-network icon. */
class ClockInOutIvNoNetworkObserver(private val mediator: IvNoNetworkMediator) : Observer<ApolloResponseEnvelope?> {
    override fun onChanged(value: ApolloResponseEnvelope?) {
        onProgressChanged(this, value)
    }

    companion object {
        @JvmStatic
        fun onProgressChanged(observer: ClockInOutIvNoNetworkObserver, envelope: ApolloResponseEnvelope?) {
            observer.mediator.onProgressChanged(envelope)
        }
    }
}
