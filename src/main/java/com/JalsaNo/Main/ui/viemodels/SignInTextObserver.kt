package com.JalsaNo.Main.ui.viemodels

import androidx.lifecycle.Observer
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

/** Sets the sign-in status text for each fetch status. */
class SignInTextObserver(private val onEnvelope: (ApolloResponseEnvelope?) -> Unit) : Observer<ApolloResponseEnvelope?> {
    override fun onChanged(value: ApolloResponseEnvelope?) {
        onChange(this, value)
    }

    companion object {
        @JvmStatic
        fun onChange(observer: SignInTextObserver, envelope: ApolloResponseEnvelope?) {
            observer.onEnvelope(envelope)
        }
    }
}
