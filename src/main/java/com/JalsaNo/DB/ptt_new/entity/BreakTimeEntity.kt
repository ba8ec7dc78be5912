package com.JalsaNo.DB.ptt_new.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * A break of a shift. endTime stays 0 while the break runs. startMissionId and endMissionId are
 * the planned break missions it fulfils; both are null for an ad hoc break.
 */
@Entity(
    tableName = "BreakTime",
    foreignKeys = [
        ForeignKey(ShiftEntity::class, parentColumns = ["id"],
            childColumns = ["shiftId"], onDelete = ForeignKey.CASCADE)
    ]
)
data class BreakTimeEntity(
    @ColumnInfo(name = "startTime") var startTime: Long,
    @ColumnInfo(name = "shiftId", index = true) var shiftId: Long,
    @ColumnInfo(name = "startMissionId") var startMissionId: Long?,
    @ColumnInfo(name = "endMissionId") var endMissionId: Long?
) {
    @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) var id: Long = 0
    @ColumnInfo(name = "endTime") var endTime: Long = 0
}
