package com.JalsaNo.Main.ui

import android.os.SystemClock
import android.view.View

/** Click listener that passes on one click per interval, so a double tap does not start an action twice. */
class SingleClickListener(
    private val interval: Long = 1000L,
    private val onSingleClick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < interval) return
        lastClickTime = now
        onSingleClick(v)
    }

    companion object {
        @JvmStatic
        fun onClickListener(onClick: Function1<Any, Unit>, view: View) {
            onClick(view)
        }
    }
}
