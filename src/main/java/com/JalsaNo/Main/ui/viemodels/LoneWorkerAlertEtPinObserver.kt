package com.JalsaNo.Main.ui.viemodels

import android.widget.EditText
import androidx.lifecycle.Observer

/** Keeps the PIN field editable only while no safe approval is being sent. */
class LoneWorkerAlertEtPinObserver(private val etPin: EditText) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        onValueChanged(this, value)
    }

    companion object {
        @JvmStatic
        fun onValueChanged(observer: LoneWorkerAlertEtPinObserver, inProgress: Boolean) {
            observer.etPin.isEnabled = !inProgress
        }
    }
}
