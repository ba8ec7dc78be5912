/*
 * Cancels the wrapped future without interrupting a running task whenever invoked; the throwable
 * argument is ignored.
 */
package com.JalsaNo.Main.ui.fragments

import com.google.common.util.concurrent.ListenableFuture

private class DownloadSyncStatusAwaitCancelHandler(private val future: ListenableFuture<*>) : Function1<Throwable?, Unit> {

    override fun invoke(it: Throwable?) {
        future.cancel(false)
    }
}
