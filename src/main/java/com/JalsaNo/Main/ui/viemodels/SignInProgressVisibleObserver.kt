package com.JalsaNo.Main.ui.viemodels

import androidx.lifecycle.Observer
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

/** Shows the sign-in spinner for each fetch status. */
class SignInProgressVisibleObserver(private val onEnvelope: (ApolloResponseEnvelope?) -> Unit) : Observer<ApolloResponseEnvelope?> {
    override fun onChanged(value: ApolloResponseEnvelope?) {
        onChange(this, value)
    }

    companion object {
        @JvmStatic
        fun onChange(observer: SignInProgressVisibleObserver, envelope: ApolloResponseEnvelope?) {
            observer.onEnvelope(envelope)
        }
    }
}
