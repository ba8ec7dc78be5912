package com.JalsaNo.DB.ptt_new.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.DB.ptt_new.entity.RequestDataEntity
import com.JalsaNo.DB.ptt_new.entity.RequestEntity

@Dao
interface RequestDao:BaseDao<RequestEntity> {
    /** Returns the id of the stored row, new or updated. */
    @Transaction
    suspend fun insertOrUpdate(request: RequestEntity): Long =
        upsert(request).let { if (it == -1L) request.id else it }

    // Only the request itself is stored; the data list is not written here.
    @Transaction
    suspend fun insertWithRequestIdAndData(request: RequestEntity, data: List<RequestDataEntity>) = insertOrUpdate(request)
    /**
     * Same write as a plain insertOrUpdate; the parent id travels inside the entity.
     */
    @Transaction
    suspend fun insertWithParentReportId(report: RequestEntity) =  insertOrUpdate(report)

    @Query("Select * from Request where id = :requestId")
    suspend fun getById(requestId: Long): RequestEntity
    @Query("Select * from Request where id = :requestId")
    fun getByIdLive(requestId: Long): LiveData<RequestEntity?>

    @Query("Select * from Request where Request.id = :requestId")
    fun getObjectByIdLive(requestId: Long): LiveData<RequestObject?>

    /**
     * The default hides NOT_SAVED rows, so drafts never appear in this list.
     */
    @Query("Select * from Request where SaveStatus != :saveStatus")
    fun getRequestsLive(saveStatus: ReportSaveStatus = ReportSaveStatus.NOT_SAVED): LiveData<List<RequestObject>>

    /**
     * Matches the string requestId column, not the numeric primary key id; null when nothing
     * matches.
     */
    @Query("select * from Request where requestId = :requestId")
    suspend fun getRequestById(requestId: String): RequestEntity?

    /** Drops the other local rows of this server request (the listed row an edit was copied from). */
    @Query("delete from Request where requestId = :requestId and id != :keepId")
    suspend fun deleteOtherCopies(requestId: String, keepId: Long)

    @Query("select * from Request where id = :requestId order by id desc limit 1")
    suspend fun getLatestReportSync(requestId: Long): RequestEntity?

    @Query("delete from Request")
    suspend fun deleteAllRequest()
}
