/*
 * Reacts to an unsupported-file event by showing a short UIM_UNSUPPORTED_FILE toast, then
 * dismissing the common dialog if it is showing.
 */
package com.JalsaNo.Main.ui.fragments

import android.widget.Toast
import com.JalsaNo.Main.R
import kotlinx.coroutines.CoroutineScope

/**
 * Handler for unsupported file events.
 */
internal class UnsupportedFileHandler(
    private val fragment: WFMRequestDetailFragment
) {

    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") ioScope: CoroutineScope) {
        Toast.makeText(fragment.context, R.string.UIM_UNSUPPORTED_FILE, Toast.LENGTH_SHORT).show()
        if (fragment.commonDialog.isShowing) fragment.commonDialog.dismiss()
    }
}
