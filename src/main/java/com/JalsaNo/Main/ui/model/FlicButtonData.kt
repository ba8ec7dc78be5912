/*
 * Holds one shared instance, created lazily under a lock. ButtonData wraps a live Flic2 button
 * with its press and PTT flags and its row. FlicButton is the address-and-flag pair that gets
 * persisted.
 */
package com.JalsaNo.Main.ui.model

import android.graphics.Color
import com.JalsaNo.Main.adapter.FlicButtonRecyclerViewAdapter
import io.flic.flic2libandroid.Flic2Button
import io.flic.flic2libandroid.Flic2ButtonListener
import kotlin.LazyThreadSafetyMode

class FlicButtonData {
    class ButtonData(var button: Flic2Button) {
        var isDown = false
        var listener: Flic2ButtonListener? = null
        var holder: FlicButtonRecyclerViewAdapter.FlicViewHolder? = null
        var hasPTT: Boolean = false

        /**
         * The row colour comes from the numeric connection state: 3 gives blue while pressed and
         * green otherwise, 1 gives red, 2 gives yellow, and anything else black.
         */
        val shapeColor: Int
            get() = when (button.connectionState) {
                3 -> if (isDown) Color.BLUE else Color.GREEN
                1 -> Color.RED
                2 -> Color.YELLOW
                else -> Color.BLACK
            }
    }

    data class FlicButton(var address: String, var hasPTT: Boolean)

    companion object {
        val INSTANCE: FlicButtonData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FlicButtonData() }
    }
}
