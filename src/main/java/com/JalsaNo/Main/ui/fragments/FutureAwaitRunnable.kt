/*
 * Bridges a Guava ListenableFuture into a coroutine: when run, it reads the future's result and
 * resumes the continuation with that value or with its failure.
 */
package com.JalsaNo.Main.ui.fragments

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Runnable that resumes the continuation with the result of the future.
 */
internal class FutureAwaitRunnable(
    private val continuation: CancellableContinuation<Any>,
    private val future: ListenableFuture<Any>
) : Runnable {
    
    override fun run() {
        try {
            continuation.resume(future.get())
        } catch (e: Throwable) {
            // get() usually wraps the real error, for example in an ExecutionException, so the
            // cause is used whenever one is present.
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
