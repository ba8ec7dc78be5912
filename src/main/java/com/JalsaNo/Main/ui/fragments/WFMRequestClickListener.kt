/*
 * Forwards a click to WFMRequestDetailFragment's static handlers: action 0 goes to
 * onPrimaryActionClick and any other value to onSecondaryActionClick, with the holder, fragment
 * and view.
 */
package com.JalsaNo.Main.ui.fragments

import android.view.View

import kotlin.jvm.internal.Ref

class WFMRequestClickListener(
    private val holder: Ref.ObjectRef<*>,
    private val fragment: WFMRequestDetailFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> WFMRequestDetailFragment.onPrimaryActionClick(holder, fragment, view)
            else -> WFMRequestDetailFragment.onSecondaryActionClick(holder, fragment, view)
        }
    }
}
