/*
 * Stores an event sync row through eventSyncDao and returns the Long that the insert yields.
 */
package com.JalsaNo.Repository.mission

import com.JalsaNo.DB.ptt_new.entity.EventSyncEntity

suspend fun MissionRepositoryImpl.insertEventSyncEntity(eventSyncEntity: EventSyncEntity): Long{
    return eventSyncDao.insert(eventSyncEntity)
}
