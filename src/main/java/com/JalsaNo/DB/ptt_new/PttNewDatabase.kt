package com.JalsaNo.DB.ptt_new

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.JalsaNo.DB.ptt_new.dao.AttachmentsDao
import com.JalsaNo.DB.ptt_new.dao.BreakTimeDao
import com.JalsaNo.DB.ptt_new.dao.CheckListDao
import com.JalsaNo.DB.ptt_new.dao.DataDao
import com.JalsaNo.DB.ptt_new.dao.EventSyncDao
import com.JalsaNo.DB.ptt_new.dao.IncidenceDao
import com.JalsaNo.DB.ptt_new.dao.LWReportDao
import com.JalsaNo.DB.ptt_new.dao.LWReportDataDao
import com.JalsaNo.DB.ptt_new.dao.LWUserProfileDao
import com.JalsaNo.DB.ptt_new.dao.MissionDao
import com.JalsaNo.DB.ptt_new.dao.QuestionsDao
import com.JalsaNo.DB.ptt_new.dao.ReportDao
import com.JalsaNo.DB.ptt_new.dao.RequestDao
import com.JalsaNo.DB.ptt_new.dao.RequestDataDao
import com.JalsaNo.DB.ptt_new.dao.RequestTypeDao
import com.JalsaNo.DB.ptt_new.dao.ShiftDao
import com.JalsaNo.DB.ptt_new.entity.AttachmentsEntity
import com.JalsaNo.DB.ptt_new.entity.BreakTimeEntity
import com.JalsaNo.DB.ptt_new.entity.CheckListEntity
import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.DB.ptt_new.entity.EventSyncEntity
import com.JalsaNo.DB.ptt_new.entity.IncidencesEntity
import com.JalsaNo.DB.ptt_new.entity.LWReportDataEntity
import com.JalsaNo.DB.ptt_new.entity.LWReportEntity
import com.JalsaNo.DB.ptt_new.entity.LWUserProfileEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.QuestionEntity
import com.JalsaNo.DB.ptt_new.entity.ReportEntity
import com.JalsaNo.DB.ptt_new.entity.RequestDataEntity
import com.JalsaNo.DB.ptt_new.entity.RequestEntity
import com.JalsaNo.DB.ptt_new.entity.RequestTypeEntity
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity
import com.JalsaNo.DB.ptt_new.type_converter.AttachmentEntityTypeConverter
import com.JalsaNo.DB.ptt_new.type_converter.ChecklistTypeConverter
import com.JalsaNo.DB.ptt_new.type_converter.EventSyncEntityTypeConverter
import com.JalsaNo.DB.ptt_new.type_converter.MissionEntityTypeConverter
import com.JalsaNo.DB.ptt_new.type_converter.ReportEntityTypeConverter
import com.JalsaNo.DB.ptt_new.type_converter.RequestEntityTypeConverter
import com.JalsaNo.DB.ptt_new.type_converter.ShiftEntityTypeConverter

/**
 * The WFM and lone-worker store: shifts with their missions, checklists, breaks, reports and the
 * queue of user events to send; leave requests; lone-worker reports.
 */
@Database(
    entities = [
        ShiftEntity::class, MissionEntity::class, CheckListEntity::class, QuestionEntity::class,
        EventSyncEntity::class, ReportEntity::class, DataEntity::class, AttachmentsEntity::class,
        IncidencesEntity::class, BreakTimeEntity::class, RequestEntity::class, RequestDataEntity::class,
        RequestTypeEntity::class, LWReportEntity::class, LWReportDataEntity::class, LWUserProfileEntity::class
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(
    ShiftEntityTypeConverter::class, MissionEntityTypeConverter::class, ChecklistTypeConverter::class,
    EventSyncEntityTypeConverter::class, ReportEntityTypeConverter::class, RequestEntityTypeConverter::class,
    AttachmentEntityTypeConverter::class
)
abstract class PttNewDatabase : RoomDatabase() {

    abstract fun shiftDao(): ShiftDao
    abstract fun missionDao(): MissionDao
    abstract fun checkListDao(): CheckListDao
    abstract fun questionsDao(): QuestionsDao
    abstract fun eventSyncDao(): EventSyncDao
    abstract fun reportDao(): ReportDao
    abstract fun dataDao(): DataDao
    abstract fun attachmentsDao(): AttachmentsDao
    abstract fun incidenceDao(): IncidenceDao
    abstract fun breakTimeDao(): BreakTimeDao
    abstract fun requestDao(): RequestDao
    abstract fun requestDataDao(): RequestDataDao
    abstract fun requestTypeDao(): RequestTypeDao
    abstract fun lwReportDao(): LWReportDao
    abstract fun lwReportDataDao(): LWReportDataDao
    abstract fun lwUserProfileDao(): LWUserProfileDao

    companion object {
        const val DATABASE_NAME = "ptt_new.db"

        /** Opens the on-disk database; the DI module keeps the one instance. */
        fun createDB(context: Context): PttNewDatabase =
            Room.databaseBuilder(context.applicationContext, PttNewDatabase::class.java, DATABASE_NAME)
                .build()
    }
}
