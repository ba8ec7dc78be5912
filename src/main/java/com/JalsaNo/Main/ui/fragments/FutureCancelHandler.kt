/*
 * Cancellation callback that cancels the wrapped future without interrupting a running task,
 * whatever cause it receives.
 */
package com.JalsaNo.Main.ui.fragments

import com.google.common.util.concurrent.ListenableFuture

/**
 * Simple cancellation handler for ListenableFuture.
 */
internal class FutureCancelHandler(
    private val future: ListenableFuture<Any>
) : (Throwable?) -> Unit {
    
    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }
}
