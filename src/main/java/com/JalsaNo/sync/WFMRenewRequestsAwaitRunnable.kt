package com.JalsaNo.sync

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [continuation] with the result of [future] once it completes.
 */
internal class WFMRenewRequestsAwaitRunnable(
    private val continuation: CancellableContinuation<Any?>,
    private val future: ListenableFuture<*>
) : Runnable {
    /**
     * Runs once the future has completed, so get() returns without blocking.
     */
    override fun run() {
        try {
            continuation.resume(future.get())
        } catch (ex: Throwable) {
            // Use the cause of [ExecutionException] if available
            val cause = ex.cause ?: ex
            // A cancelled future cancels the continuation instead of failing it. Other errors
            // resume with the unwrapped cause.
            if (ex is CancellationException) {
                continuation.cancel(cause)
            } else {
                continuation.resumeWithException(cause)
            }
        }
    }
}
