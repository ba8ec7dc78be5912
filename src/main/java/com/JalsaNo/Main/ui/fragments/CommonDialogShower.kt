/*
 * Shows the fragment's shared commonDialog from a suspend call; the isShowing check leaves an
 * already open dialog untouched on repeated calls.
 */
package com.JalsaNo.Main.ui.fragments

import kotlinx.coroutines.CoroutineScope

/**
 * Shows common dialog if not already showing.
 */
internal class CommonDialogShower(
    private val fragment: WFMRequestDetailFragment
) {

    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") ioScope: CoroutineScope) {
        if (!fragment.commonDialog.isShowing) {
            fragment.commonDialog.show()
        }
    }
}
