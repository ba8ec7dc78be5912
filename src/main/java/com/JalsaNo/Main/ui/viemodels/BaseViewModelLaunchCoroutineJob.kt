/*
 * Runs the suspending block directly in the calling coroutine and launches nothing new.
 */
package com.JalsaNo.Main.ui.viemodels

private suspend fun BaseViewModel.launchCoroutineJob(block: suspend () -> Unit) {
    block()
}
