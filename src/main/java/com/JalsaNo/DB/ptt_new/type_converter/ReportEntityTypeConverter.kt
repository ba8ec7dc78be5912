/*
 * Stores the report save status by enum name and reads a null column back as NOT_SAVED instead of
 * null.
 */
package com.JalsaNo.DB.ptt_new.type_converter

import androidx.room.TypeConverter
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus

class ReportEntityTypeConverter {

    @TypeConverter
    fun reportSaveStatusToString(report: ReportSaveStatus): String = report.name

    @TypeConverter
    fun stringToReportSaveStatus(value: String?): ReportSaveStatus =
        value?.let { ReportSaveStatus.valueOf(it) } ?: ReportSaveStatus.NOT_SAVED
}
