package com.JalsaNo.Main.ui.viemodels

import android.view.View
import androidx.lifecycle.Observer

/** Keeps the "I am OK" button usable only while no safe approval is being sent. */
class LoneWorkerAlertBtnIAmOkayObserver(private val button: View) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        onValueChanged(this, value)
    }

    companion object {
        @JvmStatic
        fun onValueChanged(observer: LoneWorkerAlertBtnIAmOkayObserver, inProgress: Boolean) {
            observer.button.isEnabled = !inProgress
        }
    }
}
