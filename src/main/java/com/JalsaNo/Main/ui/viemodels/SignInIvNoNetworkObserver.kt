package com.JalsaNo.Main.ui.viemodels

import androidx.lifecycle.Observer
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

/** Hides or shows the no-network icon of the sign-in page for each fetch status. */
class SignInIvNoNetworkObserver(private val onEnvelope: (ApolloResponseEnvelope?) -> Unit) : Observer<ApolloResponseEnvelope?> {
    override fun onChanged(value: ApolloResponseEnvelope?) {
        onChange(this, value)
    }

    companion object {
        @JvmStatic
        fun onChange(observer: SignInIvNoNetworkObserver, envelope: ApolloResponseEnvelope?) {
            observer.onEnvelope(envelope)
        }
    }
}
