/*
 * Lets Room store the download status and attachment media type enums as their constant names in
 * text columns and read them back, passing null through in both directions.
 */
package com.JalsaNo.DB.ptt_new.type_converter

import androidx.room.TypeConverter
import com.JalsaNo.DB.ptt_new.entity.AttachMediaType
import com.JalsaNo.DB.ptt_new.entity.DownLoadStatus

class AttachmentEntityTypeConverter {

    @TypeConverter
    fun downloadStatusToString(status: DownLoadStatus?): String? {
        return status?.name
    }

    /**
     * Converts Media type to String
     */
    @TypeConverter
    fun mediaTypeToString(mediaType: AttachMediaType?): String? {
        return mediaType?.name
    }

    /**
     * Converts string to [DownLoadStatus]
     */
    @TypeConverter
    fun stringToDownloadState(value: String?): DownLoadStatus? {
        // valueOf throws IllegalArgumentException if the stored text matches no current constant,
        // for example after a rename.
        return value?.let { DownLoadStatus.valueOf(it) }
    }

    /**
     * Converts a string to [AttachMediaType]
     */
    @TypeConverter
    fun stringToMediaType(value: String?): AttachMediaType? {
        return value?.let { AttachMediaType.valueOf(it) }
    }
}
