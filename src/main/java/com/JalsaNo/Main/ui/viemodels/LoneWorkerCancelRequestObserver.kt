package com.JalsaNo.Main.ui.viemodels

import android.view.View
import androidx.lifecycle.Observer

/** Shows the cancel button while a lone-worker request waits for the network. */
class LoneWorkerCancelRequestObserver(private val cancelButton: View) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        onValueChanged(this, value)
    }

    companion object {
        @JvmStatic
        fun onValueChanged(observer: LoneWorkerCancelRequestObserver, visible: Boolean) {
            observer.cancelButton.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
