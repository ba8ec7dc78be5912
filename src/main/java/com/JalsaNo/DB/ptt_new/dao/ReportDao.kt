package com.JalsaNo.DB.ptt_new.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.DB.ptt_new.entity.ReportEntity
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus

@Dao
interface ReportDao : BaseDao<ReportEntity> {

    /** Returns the id of the stored row, new or updated. */
    @Transaction
    suspend fun insertOrUpdate(report: ReportEntity): Long =
        upsert(report).let { if (it == -1L) report.id else it }

    /** A report without a parent becomes the first version: its own parent. Returns its id. */
    @Transaction
    suspend fun insertWithParentReportId(report: ReportEntity): Long {
        val id = insertOrUpdate(report)
        report.id = id
        if (report.reportParentId == 0L) {
            report.reportParentId = id
            update(report)
        }
        return id
    }

    /** As insertWithParentReportId, then stores the data rows under the report. */
    @Transaction
    suspend fun insertWithParentReportIdAndData(report: ReportEntity, data: List<DataEntity>): Long {
        val id = insertWithParentReportId(report)
        data.forEach { it.reportId = id }
        insertData(data)
        return id
    }

    @Upsert
    suspend fun insertData(data: List<DataEntity>)

    @Query("select * from Report where reportId = :id")
    suspend fun getById(id: Long): ReportEntity?

    @Query("select * from Report where reportId = :id")
    fun getByIdLive(id: Long): LiveData<ReportEntity?>

    @Query(REPORT_OBJECT + "where Report.reportId = :id")
    fun getObjectByIdLive(id: Long): LiveData<ReportObject?>

    @Query("select * from Report where checkListId = :checkListId order by reportId desc limit 1")
    suspend fun getReportByCheckListId(checkListId: Long): ReportEntity?

    @Query("select * from Report where MissionId = :missionId order by reportId desc limit 1")
    suspend fun getByMissionId(missionId: Long): ReportEntity?

    @Query("select * from Report where reportId = :reportId")
    fun getLatestReport(reportId: Long?): LiveData<ReportEntity?>

    /** The latest version of a report: the newest row whose parent is the first version's id. */
    @Query("select * from Report where reportParentId = :parentId order by reportId desc limit 1")
    suspend fun getLatestReportSync(parentId: Long): ReportEntity?

    /** Saved reports of a shift, newest first, with the shift and mission names. */
    @Query(REPORT_OBJECT + "where Report.reportShiftId = :shiftId and Report.SaveStatus != :hidden order by Report.reportId desc")
    fun getReportsObjectLive(shiftId: Long, hidden: ReportSaveStatus = ReportSaveStatus.NOT_SAVED): LiveData<List<ReportObject>>

    /** Reports by id, and the reports of the given missions. */
    @Query("select * from Report where reportId in (:reportIds) or MissionId in (:missionIds)")
    suspend fun getReportListByIds(reportIds: List<Long>, missionIds: List<Long>): List<ReportEntity>

    /** Links a report to its checklist (local id); its other columns stay as stored. */
    @Query("update Report set checkListId = :checkListId where reportId = :id")
    suspend fun updateCheckListId(id: Long, checkListId: Long)

    /** Keeps the server id of a report's checklist; its other columns stay as stored. */
    @Query("update Report set checkListServerId = :serverId where reportId = :id")
    suspend fun updateCheckListServerId(id: Long, serverId: String?)

    /** Gives the server id to every version of a report. */
    @Query("update Report set reportServerId = :serverId where reportParentId = :parentId")
    suspend fun updateServerIdByParentId(serverId: String?, parentId: Long)

    companion object {
        const val REPORT_OBJECT = "select Report.*, Shift.name as shiftName, Mission.Text as missionName " +
                "from Report inner join Shift on Shift.id = Report.reportShiftId " +
                "left join Mission on Mission.id = Report.MissionId "
    }
}
