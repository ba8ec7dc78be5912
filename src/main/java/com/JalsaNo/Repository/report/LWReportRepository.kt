/*
 * Stores reports and their attached data entities through two DAOs, running most calls on the IO
 * dispatcher, and submits a finished report for sending through WorkManager. Saving a report
 * yields its row id, which is then written into each data entity's reportId so the child rows
 * point at that report. Sending marks the report saved, then chains one compress worker per data
 * entity ahead of the sync request; with no data entities, only the sync request is enqueued. The
 * injected preferences supply the user id and the time client supplies the save timestamp.
 */
package com.JalsaNo.Repository.report

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager

import com.JalsaNo.DB.ptt_new.dao.LWReportDao
import com.JalsaNo.DB.ptt_new.dao.LWReportDataDao
import com.JalsaNo.DB.ptt_new.dao.MissionDao
import com.JalsaNo.DB.ptt_new.dao.ReportDao
import com.JalsaNo.DB.ptt_new.entity.LWReportDataEntity
import com.JalsaNo.DB.ptt_new.entity.LWReportEntity
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.Repository.BaseRepository
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.sync.LWUserProfileSyncService
import com.JalsaNo.sync.WfmCompressListenableWorker
import com.JalsaNo.truetime.TimerTTClient

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext

@Singleton
class LWReportRepository @Inject constructor(
        private val lwReportDao: LWReportDao,
        private val lwDataDao: LWReportDataDao,
        private val reportDao: ReportDao,
        private val missionDao: MissionDao,
        private val application: Application,
        private val sharedPreferences: SharedPreferences,
        val timerTTClient: TimerTTClient

) : BaseRepository(missionDao, reportDao, application) {


    suspend fun getById(id: Long):LWReportEntity{
        return withContext(IO) {
            lwReportDao.getById(id)
        }
    }

    suspend fun getAllLWReports(): LiveData<LWReportEntity> {
        return withContext(IO) {
            lwReportDao.getAll()
        }
    }

    suspend fun insertLWReportAndData(report: LWReportEntity, data: List<LWReportDataEntity>): Long {
        return withContext(IO) {
            lwReportDao.insertWithData(report, data)
        }
    }

    /**
     * Unlike insertLWReportAndData, the linking of data to the report is done here rather than
     * inside the DAO.
     */
    suspend fun updateLWReportWithData(report: LWReportEntity, data: List<LWReportDataEntity>): Long {
        return withContext(IO) {
            // The id returned for the report is copied into every data item before they are
            // written, so the items reference the row just saved.
            val reportID = lwReportDao.insertOrUpdate(report)
            data.forEach { item ->
                item.reportId = reportID
            }
            lwDataDao.insertOrUpdate(data)
            reportID
        }
    }

    suspend fun getLWReportData(reportID: Long):List<LWReportDataEntity> {
        return withContext(IO) {
            lwDataDao.getDataOfReport(reportID)
        }
    }
    /**
     * Not suspending: the DAO returns LiveData directly, which is read by observing it rather than
     * by blocking the caller.
     */
    fun getLiveDataOfLWReportData(reportID: Long): LiveData<List<LWReportDataEntity>> = lwDataDao.getDataOfReportLive(reportID)

    suspend fun insertData(lwReportDataEntity: LWReportDataEntity, reportID: Long): Long {
        return withContext(IO) {
            // The report id is set on the passed entity itself, so the caller's object is changed
            // as well as the stored row.
            lwReportDataEntity.reportId = reportID
            lwDataDao.insertOrUpdate(lwReportDataEntity)
        }
    }

    suspend fun removeData(lwReportDataEntity: LWReportDataEntity) {
        withContext(IO) {
            lwDataDao.delete(lwReportDataEntity)
        }
    }
     suspend fun removeLWDataList( datalist: List<LWReportDataEntity>)  {
        withContext(IO) {
            lwDataDao.delete(datalist)
        }
    }

   suspend fun insertReport(report: LWReportEntity): Long {
        return withContext(IO) {
            lwReportDao.insertOrUpdate(report)
        }
    }

    suspend fun removeLWReport(report: LWReportEntity) {
        withContext(IO) {
            lwReportDao.delete(report)
        }
    }


    /**
     * Returns the WorkManager Operation, so a caller can track whether the enqueue itself went
     * through.
     */
    suspend fun sendYellowReport(reportEntity: LWReportEntity,context: Context) : Operation{
        return withContext(IO) {
            val reportType = "LW_REPORT"
            // A missing user id becomes an empty string rather than null, so the request is still
            // built.
            val userId = sharedPreferences.getString("lw_user_id","")?: ""
            // The timestamp comes from the time client, not the device clock, and is formatted as
            // UTC with milliseconds.
            val firstOneTimeWorkRequest = LWUserProfileSyncService.generateRequest(
                    userId,
                    action = LWUserProfileSyncService.Action.SEND_YELLOW_REPORT,
                    reportID = reportEntity.id,
                    saveTime = DateUtil.getFormattedDateStringUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",timerTTClient.timeLong,Locale.ENGLISH)
            )
            // The report is marked SAVED and written before any work is enqueued, so the stored
            // status already shows it as saved while the workers are pending.
            reportEntity.saveStatus = ReportSaveStatus.SAVED
            lwReportDao.update(reportEntity)
            // Data entities are read fresh from the DAO by report id, not taken from the caller.
            val mediaList: List<LWReportDataEntity>  = lwDataDao.getDataOfReport(reportEntity.id)

            // One compress worker per data entity runs before the yellow report request
            if (mediaList.isEmpty()) {
                WorkManager.getInstance(context).enqueue(firstOneTimeWorkRequest)
            }else {
                // Each compress request gets the report id, its own entity id and the report type,
                // so a worker can find the single entity it handles.
                val workerList: MutableList<OneTimeWorkRequest> = ArrayList()
                mediaList.forEach {
                    val currentWorker = OneTimeWorkRequest.Builder(WfmCompressListenableWorker::class.java)
                            .addTag("TAG_WFM_EVENT")
                            .setInputData(Data.Builder()
                                    .putLong("REPORT_ID", reportEntity.id)
                                    .putLong("DATA_ENTITY_ID", it.id)
                                    .putString("REPORT_TYPE", reportType)
                                    .build()
                            ).build()
                    workerList.add(currentWorker)
                }
                Log.i("PTT", "wfm workerList: ${workerList.size}")
                // beginWith lets the compress requests run in parallel, and then() starts the sync
                // request only after all of them succeed; for a report with three data entities,
                // three compress requests run before one sync request.
                WorkManager.getInstance(context).beginWith(workerList)
                        .then(firstOneTimeWorkRequest)
                        .enqueue()
            }

        }
    }
}
