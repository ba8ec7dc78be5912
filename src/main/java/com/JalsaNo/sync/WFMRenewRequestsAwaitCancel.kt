/*
 * Completion callback that cancels the future without interrupting it, whatever throwable arrives.
 */
package com.JalsaNo.sync

import com.google.common.util.concurrent.ListenableFuture

internal class WFMRenewRequestsAwaitCancel(private val future: ListenableFuture<*>) :
    (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        future.cancel(false)
    }
}
