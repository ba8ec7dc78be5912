package com.JalsaNo.DB.ptt_new.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.UUID

/** The user events that are written locally first and sent by WfmSyncService. */
enum class UserEventsType {
    CLOCK_OUT,
    SHIFT_START,
    SHIFT_END,
    MISSION_START,
    MISSION_END,
    BREAK_START,
    BREAK_END,
    MEDIA_OPEN,
    GET_INCIDENTS,
    SEND_MISSION_CHECKLIST,
    SEND_REPORT_CHECKLIST,
    SEND_INCIDENT_REPORT,
    UPDATE_INCIDENT_REPORT,
    SEND_MISSION_REPORT
}

/** Last known state of the work request of an event. */
enum class WorkInfoStates {
    ENQUEUED,
    SUCCEEDED,
    FAILED,
    CANCELLED
}

/**
 * One queued user event: which local row (localId; a break, report, mission or shift id, by type)
 * it sends, which work request sends it, and how the last attempt ended. userId and iprsUserId are
 * the users that recorded it; a worker skips events of another user.
 */
@Entity(tableName = "EventSync")
data class EventSyncEntity(
    @ColumnInfo(name = "type") var type: UserEventsType,
    @ColumnInfo(name = "serverId") var serverId: String?,
    @ColumnInfo(name = "localId") var localId: Long,
    @ColumnInfo(name = "workRequestId") var workRequestId: UUID?,
    @ColumnInfo(name = "userId") var userId: String,
    @ColumnInfo(name = "iprsUserId") var iprsUserId: Long,
    @ColumnInfo(name = "createdDate") var createdDate: String,
    @ColumnInfo(name = "shiftId", index = true) var shiftId: Long
) {
    @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) var id: Long = 0
    @ColumnInfo(name = "syncStatus") var syncStatus: Boolean = false
    @ColumnInfo(name = "syncError") var syncError: String? = null
    @ColumnInfo(name = "syncResponse") var syncResponse: String? = null
    @ColumnInfo(name = "httpStatusCode") var httpStatusCode: Int = 0
    @ColumnInfo(name = "workInfoState") var workInfoState: WorkInfoStates = WorkInfoStates.ENQUEUED
}
