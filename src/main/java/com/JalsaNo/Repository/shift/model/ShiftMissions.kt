/*
 * Holds one mission of a shift and lets Android pass it between components as a Parcelable.
 * writeToParcel writes every property into a Parcel in a fixed sequence, and the Parcel
 * constructor reads that same sequence back, so both must keep identical field order and matching
 * types. CREATOR hands the Parcel constructor to the framework when it rebuilds the object.
 */
package com.JalsaNo.Repository.shift.model

import android.os.Parcel
import android.os.Parcelable
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.DB.ptt_new.entity.MissionPriority
import com.JalsaNo.DB.ptt_new.entity.TaskCategory
import java.util.Date

/**
 * status and the trailing timing fields are var, so they can change after construction.
 */
data class ShiftMissions(
    val missionId: String,
    val missionName: String,
    val missionDescription: String?,
    val activityType: MissionActivityType,
    val startTime: Date?,
    val duration: Int?,
    val geoCords: List<GeoCords>,
    val checklistQuestions: List<ChecklistQuestions>,
    val PR_QRCode: String?,
    val NFC: String?,
    var status: MissionEntityStatus,
    val priority: MissionPriority,
    val isDeleted: Boolean,
    val attachments: List<AttachMentsFiles>,
    val supervisorID: String?,
    val locationOutPutDetails: List<LocationOutPutDetails>,
    val breakCategory: TaskCategory,
    val startReminderTime: String?,
    val endReminderTime: String?,
    val PR_QRCodeCollection: List<String>,
    val NFCCollection: List<String>,
    val createdAt: Date?,
    var userStartTime: Long? = 0L,
    var userEndTime: Long? = 0L,
    var breakDuration: Int? = 0,
    var minTime: Int? = 1,
    var maxTime: Int? = 1,
    var serialNumber: Int? = 0,
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on only one side shifts every later read onto the wrong slot. Enum fields are
     * rebuilt from their stored name with valueOf, which throws if that name is no longer in the
     * enum.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString(),
        MissionActivityType.valueOf(parcel.readString().toString()),
        Date(parcel.readLong()),
        parcel.readInt().takeIf { it >= 0 },
        mutableListOf<GeoCords>().apply { parcel.readList(this, GeoCords::class.java.classLoader) },
        mutableListOf<ChecklistQuestions>().apply {
            // Each list is read into a fresh mutable list using the element class's loader, so
            // custom element types can be restored.
            parcel.readList(
                this,
                ChecklistQuestions::class.java.classLoader
            )
        },
        parcel.readString(),
        parcel.readString(),
        MissionEntityStatus.valueOf(parcel.readString()!!),
        MissionPriority.valueOf(parcel.readString()!!),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean,
        mutableListOf<AttachMentsFiles>().apply {
            parcel.readList(
                this,
                AttachMentsFiles::class.java.classLoader
            )
        },
        parcel.readString(),
        mutableListOf<LocationOutPutDetails>().apply {
            parcel.readList(
                this,
                LocationOutPutDetails::class.java.classLoader
            )
        },
        TaskCategory.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        mutableListOf<String>().apply { parcel.readList(this, String::class.java.classLoader) },
        mutableListOf<String>().apply { parcel.readList(this, String::class.java.classLoader) },
        Date(parcel.readLong()),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    ) {
    }

    /**
     * A null duration goes out as -1, and the reader's takeIf turns any negative back into null,
     * so 30 round-trips as 30 and null round-trips as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(missionId)
        parcel.writeString(missionName)
        parcel.writeString(missionDescription)
        parcel.writeString(activityType.name)
        // A Parcel long slot cannot hold null, so a missing start time is written as 0.
        parcel.writeLong(startTime?.time ?: 0)
        // -1 marks a missing duration
        parcel.writeInt(duration ?: -1)
        parcel.writeList(geoCords)
        parcel.writeList(checklistQuestions)
        parcel.writeString(PR_QRCode)
        parcel.writeString(NFC)
        parcel.writeString(status.name)
        parcel.writeString(priority.name)
        // isDeleted goes through writeValue, which records its type, because the reader casts the
        // result of readValue back to Boolean.
        parcel.writeValue(isDeleted)
        parcel.writeList(attachments)
        parcel.writeString(supervisorID)
        parcel.writeList(locationOutPutDetails)
        parcel.writeString(breakCategory.name)
        parcel.writeString(startReminderTime)
        parcel.writeString(endReminderTime)
        parcel.writeList(PR_QRCodeCollection)
        parcel.writeList(NFCCollection)
        parcel.writeLong(createdAt?.time ?: 0L)
        // From here each null is written as its declared default (0 for times, break and serial
        // number, 1 for min and max), so it is read back as that default rather than null.
        parcel.writeLong(userStartTime ?: 0L)
        parcel.writeLong(userEndTime ?: 0L)
        parcel.writeInt(breakDuration ?: 0)
        parcel.writeInt(minTime ?: 1)
        parcel.writeInt(maxTime ?: 1)
        parcel.writeInt(serialNumber ?: 0)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShiftMissions> {
        override fun createFromParcel(parcel: Parcel): ShiftMissions {
            return ShiftMissions(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<ShiftMissions?> {
            return arrayOfNulls(size)
        }
    }

}
