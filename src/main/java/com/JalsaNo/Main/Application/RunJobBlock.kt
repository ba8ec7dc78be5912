/*
 * Runs the given suspend block directly in the caller's coroutine, without switching context.
 */
package com.JalsaNo.Main.Application

private suspend fun runJobBlock(block: suspend () -> Unit) {
    block()
}
