/*
 * Stores the request status by enum name and reads a null column back as PENDING instead of null.
 */
package com.JalsaNo.DB.ptt_new.type_converter

import androidx.room.TypeConverter
import com.JalsaNo.DB.ptt_new.entity.RequestStatus

class RequestEntityTypeConverter {

    @TypeConverter
    fun requestStatusToString(report: RequestStatus): String = report.name

    @TypeConverter
    fun stringToRequestStatus(value: String?): RequestStatus =
        value?.let { RequestStatus.valueOf(it) } ?: RequestStatus.PENDING
}
