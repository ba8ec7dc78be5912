package com.JalsaNo.DB.ptt_new.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * An incident (report) type offered during a shift; checkListId points at its checklist, if any.
 */
@Entity(
    tableName = "Incidences",
    foreignKeys = [
        ForeignKey(ShiftEntity::class, parentColumns = ["id"],
            childColumns = ["shiftId"], onDelete = ForeignKey.CASCADE)
    ]
)
data class IncidencesEntity(
    @ColumnInfo(name = "shiftId", index = true) var shiftId: Long,
    @ColumnInfo(name = "userId") var userId: String,
    @ColumnInfo(name = "serverId") var serverId: String,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "isDefault") var isDefault: Boolean,
    @ColumnInfo(name = "orgId") var orgId: Int
) {
    @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) var id: Long = 0
    @ColumnInfo(name = "checkListId") var checkListId: Long? = null
}
