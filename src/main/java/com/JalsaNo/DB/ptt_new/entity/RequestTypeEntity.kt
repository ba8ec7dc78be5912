package com.JalsaNo.DB.ptt_new.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A leave type of the organisation, as listed by the server. */
@Entity(tableName = "RequestType")
data class RequestTypeEntity(
    @ColumnInfo(name = "id") @PrimaryKey var id: String,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "isDeleted") var isDeleted: Boolean,
    @ColumnInfo(name = "orgId") var orgId: Int
)
