/*
 * Starts a break through performBreakStartImmediate, forwarding the ids of an optional mission
 * pair; the extension below builds the action and runs it at once.
 */
package com.JalsaNo.Repository.breaktime

import com.JalsaNo.DB.ptt_new.entity.MissionEntity

/**
 * Starts a break, passing the ids of the given mission pair when present.
 */
private class PerformBreakStartAction(
    private val repository: BreakTimeRepositoryImpl,
    private val startTime: Long,
    private val pair: Pair<MissionEntity, MissionEntity>?
) {
    suspend operator fun invoke() {
        // With a pair, the first mission's id goes before the second's; without one, both ids are
        // null.
        if (pair != null) {
            repository.performBreakStartImmediate(startTime, pair.first.id, pair.second.id)
        } else {
            repository.performBreakStartImmediate(startTime, null, null)
        }
    }
}

internal suspend fun BreakTimeRepositoryImpl.performBreakStartWithMissionsBlock(
    pair: Pair<MissionEntity, MissionEntity>?,
    shiftId: Long
) = PerformBreakStartAction(this, shiftId, pair)()
