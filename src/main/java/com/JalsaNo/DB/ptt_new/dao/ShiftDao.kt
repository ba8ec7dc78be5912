package com.JalsaNo.DB.ptt_new.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert

import com.JalsaNo.DB.ptt_new.entity.ShiftEntity

@Dao
interface ShiftDao {

    /**
     * A shift with a stored id is updated in place: replacing it would delete its missions, reports
     * and breaks through their foreign keys. Returns the new id, or -1 after an update.
     */
    @Upsert
    suspend fun insert(shift: ShiftEntity): Long

    @Update
    suspend fun update(shift: ShiftEntity): Int

    @Delete
    suspend fun delete(shift: ShiftEntity): Int

    @Query("select * from Shift where id = :id")
    suspend fun getById(id: Long): ShiftEntity?

    /** The running shift: a clock-out (clockOutTime set, as every clock-out path does) closes it. */
    @Query("select * from Shift where isOpened = 1 and clockOutTime = 0 order by id desc limit 1")
    suspend fun getCurrentlyOpenedShiftSync(): ShiftEntity?

    @Query("select * from Shift where isOpened = 1 and clockOutTime = 0 order by id desc limit 1")
    fun getCurrentlyOpenedShiftLive(): LiveData<ShiftEntity?>

    /** Shifts that are closed, or were clocked out; the cleanup removes them. */
    @Query("select * from Shift where isOpened = 0 or clockOutTime > 0 order by id")
    suspend fun getCompletedShiftsSync(): List<ShiftEntity>
}
