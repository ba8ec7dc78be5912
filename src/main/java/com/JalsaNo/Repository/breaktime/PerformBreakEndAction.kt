/*
 * Wraps a break end in a one-shot action that passes the same entity and end time straight to
 * performBreakEndImmediate.
 */
package com.JalsaNo.Repository.breaktime

import com.JalsaNo.DB.ptt_new.entity.BreakTimeEntity

/**
 * Ends the given break by delegating to [BreakTimeRepositoryImpl.performBreakEndImmediate].
 */
private class PerformBreakEndAction(
    private val repository: BreakTimeRepositoryImpl,
    private val entity: BreakTimeEntity,
    private val endTime: Long
) {
    suspend operator fun invoke() {
        repository.performBreakEndImmediate(entity, endTime)
    }
}

/**
 * Builds the action and invokes it at once, so nothing is kept between calls.
 */
internal suspend fun BreakTimeRepositoryImpl.performBreakEndBlock(entity: BreakTimeEntity, endTime: Long) =
    PerformBreakEndAction(this, entity, endTime)()
