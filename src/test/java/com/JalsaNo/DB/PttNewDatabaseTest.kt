package com.JalsaNo.DB

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shift queries that WFM sign-in and clock-in/out rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PttNewDatabaseTest {
    @Test
    fun theOpenShiftIsTheNewestOpenedOneAndClosingItLeavesNone() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), PttNewDatabase::class.java)
                .allowMainThreadQueries().build()
        val shifts = db.shiftDao()
        shifts.insert(ShiftEntity(name = "yesterday", userid = "u1", isOpened = false, clockOutTime = 10))
        val id = shifts.insert(ShiftEntity(name = "today", userid = "u1", serverVersion = "v2.1.4"))

        val open = shifts.getCurrentlyOpenedShiftSync()!!
        assertEquals(id, open.id)
        assertEquals("v2.1.4", open.serverVersion)
        assertEquals(listOf("yesterday"), shifts.getCompletedShiftsSync().map { it.name })

        open.isOpened = false
        open.clockOutTime = 20
        shifts.update(open)
        assertNull(shifts.getCurrentlyOpenedShiftSync())
        assertEquals(2, shifts.getCompletedShiftsSync().size)
        db.close()
    }
}
