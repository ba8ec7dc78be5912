package com.JalsaNo.Repository.breaktime

import com.JalsaNo.DB.ptt_new.entity.EventSyncEntity

/**
 * Inserts the break start sync event and returns the inserted row id.
 */
private class PerformBreakStartImmediateInsertAction(
    private val repository: BreakTimeRepositoryImpl,
    private val eventSync: EventSyncEntity
) {
    suspend operator fun invoke(): Long {
        // Returns whatever the DAO insert returns, without any checks.
        return repository.eventSyncDao.insert(eventSync)
    }
}
