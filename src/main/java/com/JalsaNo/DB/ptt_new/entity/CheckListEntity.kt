package com.JalsaNo.DB.ptt_new.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/** Order in which the questions of a checklist are asked. */
enum class OrderType {
    FREE,
    STRAIGHT,
    REVERSE,
    RANDOM
}

/**
 * A checklist of a mission or incident type. checkListId is the server id; the questions point at
 * the local id. Deleting the shift deletes its checklists.
 */
@Entity(
    tableName = "CheckList",
    foreignKeys = [
        ForeignKey(ShiftEntity::class, parentColumns = ["id"],
            childColumns = ["shiftId"], onDelete = ForeignKey.CASCADE)
    ]
)
data class CheckListEntity(
    @ColumnInfo(name = "checkListId") var checkListId: String,
    @ColumnInfo(name = "checkListName") var checkListName: String,
    @ColumnInfo(name = "userId") var userId: Long,
    @ColumnInfo(name = "shiftId", index = true) var shiftId: Long,
    @ColumnInfo(name = "orderType") var orderType: OrderType?
) {
    @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) var id: Long = 0
}
