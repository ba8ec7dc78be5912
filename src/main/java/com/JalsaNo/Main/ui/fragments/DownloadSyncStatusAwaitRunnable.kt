/*
 * Bridges a ListenableFuture to a coroutine: when run, it reads the future's outcome and resumes
 * the continuation with the value, the failure, or a cancellation.
 */
package com.JalsaNo.Main.ui.fragments

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private class DownloadSyncStatusAwaitRunnable(
    val continuation: CancellableContinuation<Any?>,
    val future: ListenableFuture<*>
) : Runnable {

    override fun run() {
        try {
            // get() blocks the calling thread if the future is not yet done.
            continuation.resume(future.get())
        } catch (e: Throwable) {
            // Execution failures arrive wrapped, so the underlying cause is passed on; a throwable
            // without a cause is used as is.
            val cause = e.cause ?: e
            // A cancelled future cancels the continuation rather than resuming it with an
            // exception.
            if (e is CancellationException) {
                continuation.cancel(cause)
            } else {
                continuation.resumeWithException(cause)
            }
        }
    }
}
