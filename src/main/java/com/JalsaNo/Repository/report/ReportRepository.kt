/*
 * Stores and reads incident reports and their attached data rows through Room DAOs, running
 * suspend calls on the IO dispatcher and passing LiveData queries straight through. The upload
 * methods share one sequence: resolve the mission's server id, choose a send or update action,
 * mark the report SAVED, and record an EventSyncEntity stamped with the user ids from
 * SharedPreferences and a UTC time from TimerTTClient. The sync request is then handed to
 * WorkManager. When a report has data rows, one compression worker per row is started first, and
 * the sync request is chained to run after all of them.
 */
package com.JalsaNo.Repository.report

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.room.withTransaction
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkManager

import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.dao.DataDao
import com.JalsaNo.DB.ptt_new.dao.EventSyncDao
import com.JalsaNo.DB.ptt_new.dao.MissionDao
import com.JalsaNo.DB.ptt_new.dao.ReportDao
import com.JalsaNo.DB.ptt_new.dao.ReportObject
import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.DB.ptt_new.entity.EventSyncEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.ReportDataType
import com.JalsaNo.DB.ptt_new.entity.ReportEntity
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Repository.BaseRepository
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.sync.WfmCompressListenableWorker
import com.JalsaNo.sync.WfmSyncService
import com.JalsaNo.truetime.TimerTTClient

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Injected once per graph; db is kept here only so that updateReportWithData can run its writes in
 * a single Room transaction.
 */
@Singleton
class ReportRepository @Inject constructor(
    private val reportDao: ReportDao,
    private val dataDao: DataDao,
    private val missionDao: MissionDao,
    private val application: Application,
    private val eventSyncDao: EventSyncDao,
    private val sharedPreferences: SharedPreferences,
    val timerTTClient: TimerTTClient,
    val db: PttNewDatabase
) : BaseRepository(missionDao, reportDao, application) {

    suspend fun getById(id: Long): ReportEntity? = withContext(Dispatchers.IO) {
        reportDao.getById(id)
    }

    suspend fun getLatestReportSync(shiftId: Long): ReportEntity? = withContext(Dispatchers.IO) {
        reportDao.getLatestReportSync(shiftId)
    }

    fun getLatestReport(reportId: Long?): LiveData<ReportEntity?> = reportDao.getLatestReport(reportId)

    fun getLiveDataOfReportsOfAShift(shiftId: Long): LiveData<List<ReportObject>> =
        reportDao.getReportsObjectLive(shiftId)

    suspend fun insertReportWithParentId(report: ReportEntity): Long = withContext(Dispatchers.IO) {
        return@withContext reportDao.insertWithParentReportId(report)
    }

    suspend fun insertReportAndDataWithParentId(
        report: ReportEntity,
        data: List<DataEntity>
    ): Long = withContext(Dispatchers.IO) {
        return@withContext reportDao.insertWithParentReportIdAndData(report, data)
    }

    suspend fun getReportData(reportId: Long): List<DataEntity> = withContext(Dispatchers.IO) {
        return@withContext dataDao.getDataOfReport(reportId)
    }

    /**
     * The report is inserted first so that its generated id can be copied onto every data row
     * before the rows are inserted. These are two separate DAO calls, while updateReportWithData
     * wraps the same steps in a transaction.
     */
    suspend fun insertReportWithData(report: ReportEntity, data: List<DataEntity>) =
        withContext(Dispatchers.IO) {
            val reportId = reportDao.insert(report)
            data.forEach {
                it.reportId = reportId
            }
            dataDao.insert(data)
            return@withContext reportId
        }

    suspend fun updateReportWithData(
        report: ReportEntity,
        data: List<DataEntity>
    ) = withContext(Dispatchers.IO) {
        // The report upsert and the data upsert commit together. If the data write throws, the
        // report change is rolled back as well.
        db.withTransaction {
            val reportId = reportDao.insertOrUpdate(report)
            data.forEach {
                it.reportId = reportId
            }
            dataDao.insertOrUpdate(data)
            // The lambda's result becomes the transaction's result and so the method's result: the
            // id returned by insertOrUpdate.
            return@withTransaction reportId
        }
    }

    suspend fun removeReport(report: ReportEntity) = withContext(Dispatchers.IO) {
        reportDao.delete(report)
    }

    suspend fun removeDataList(data: List<DataEntity>) = withContext(Dispatchers.IO) {
        dataDao.delete(data)
    }

    suspend fun removeData(data: DataEntity) = withContext(Dispatchers.IO) {
        dataDao.delete(data)
    }

    suspend fun insertData(data: DataEntity, reportId: Long) = withContext(Dispatchers.IO) {
        // The row is re-pointed at the given report before the upsert, which overwrites any
        // reportId it already carried.
        data.reportId = reportId
        dataDao.insertOrUpdate(data)
    }

    fun getLiveDataOfReportData(reportId: Long) = dataDao.getDataOfReportLive(reportId)

    fun getReportLiveData(id: Long) = reportDao.getByIdLive(id)

    fun getReportObjectLiveData(id: Long) = reportDao.getObjectByIdLive(id)

    suspend fun getReportOfMission(missionId: Long): ReportEntity? = withContext(Dispatchers.IO) {
        return@withContext reportDao.getByMissionId(missionId)
    }

    // Returns false when the QR code or NFC text is already part of the report.
    suspend fun checkReportData(data: DataEntity, reportId: Long): Boolean = withContext(Dispatchers.IO) {
        // All rows of the report are loaded once. Only QR_CODE and NFC entries are checked, so any
        // other type, and any report with no rows, yields true. For example, a QR entry with text
        // "A" against a report already holding a row with text "A" returns false.
        val reportData = getReportData(reportId)
        if (data.type == ReportDataType.QR_CODE) {
            reportData.forEach {
                // Each row's text is compared whatever that row's type is, not only against
                // earlier QR rows.
                if (it.text == data.text)
                    return@withContext false
            }
        } else if (data.type == ReportDataType.NFC) {
            reportData.forEach {
                if (it.nfcText == data.nfcText)
                    return@withContext false
            }
        }

        return@withContext true
    }

    /**
     * Queues a send or update of the report, first compressing each attached data row. The
     * WorkManager instance comes from the caller's context.
     */
    suspend fun fileCompression(report: ReportEntity, context: Context) = withContext(Dispatchers.IO) {
        // A report without a mission is sent without a mission server id.
        var missionServerId: String? = null
        val missionId = report.missionId
        if (missionId != null) {
            // A missionId whose mission record is missing ends the method here: nothing is marked
            // SAVED, no event is stored and no work is queued.
            val mission = missionDao.getMissionById(missionId) ?: return@withContext
            missionServerId = mission.serverId
        }
        val action: WfmSyncService.Action
        val eventType: UserEventsType
        // A report whose id equals its reportParentId is treated as the first version and is sent.
        // Any other report is an update, so id 7 with parent 3 gives UPDATE_REPORT.
        if (report.id == report.reportParentId) {
            action = WfmSyncService.Action.SEND_REPORT
            eventType = UserEventsType.SEND_INCIDENT_REPORT
        } else {
            action = WfmSyncService.Action.UPDATE_REPORT
            eventType = UserEventsType.UPDATE_INCIDENT_REPORT
        }

        // missionLocalId falls back to 0 when the report has no mission.
        val request = WfmSyncService.generateRequest(
            action,
            report.shiftId,
            missionServerId,
            report.id,
            missionLocalId = report.missionId ?: 0L
        )

        // The status is set and persisted before any work is queued, so the report reads as SAVED
        // even while its upload is still pending.
        report.saveStatus = ReportSaveStatus.SAVED
        reportDao.update(report)
        val userId = sharedPreferences.getString("wfm_user_id", "").orEmpty()
        val userIprsId = sharedPreferences.getLong("wfm_iprs_user_id", 0)
        val datePattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        val createDate = DateUtil.getFormattedDateStringUTC(
            datePattern,
            timerTTClient.getTimeLong()
        )
        // The event stores request.id, which ties this record to the WorkManager request built
        // above.
        val sync = EventSyncEntity(
            eventType,
            report.serverId,
            report.id,
            request.id,
            userId,
            userIprsId,
            createdDate = createDate,
            shiftId = report.shiftId
        )
        eventSyncDao.insert(sync)
        // The work name is computed only for the log line below.
        val workName = WfmSyncService.generateWorkName(
            report.shiftId,
            sync.type,
            report.id
        )
        Log.d("[PTT]","wfm workName: ${sync.type.name} -> $workName")

        val data = dataDao.getDataOfReport(report.id)

        // With no data rows there is nothing to compress, so the request is passed directly to
        // addWorkRequestToQueue.
        if (data.isEmpty()) {
            addWorkRequestToQueue(request)
        } else {
            val workerList: MutableList<OneTimeWorkRequest> = mutableListOf()
            // Each worker gets the report id and one data row id as input and carries the
            // TAG_WFM_EVENT tag.
            for (datum in data) {
                val inputData = Data.Builder()

                inputData.putLong("REPORT_ID", report.id)
                inputData.putLong("DATA_ENTITY_ID", datum.id)

                workerList.add(
                    OneTimeWorkRequest.Builder(WfmCompressListenableWorker::class.java)
                        .addTag("TAG_WFM_EVENT")
                        .setInputData(inputData.build())
                        .build()
                )
            }

            Log.i("PTT", "wfm workerList: ${workerList.size}")
            // The workers passed to beginWith have no ordering among themselves. then(request)
            // runs the sync only after every one of them succeeds, so three rows give three
            // compression workers followed by one request. If a compression worker fails,
            // WorkManager fails the chained request too.
            val continuationWorker: WorkContinuation =
                WorkManager.getInstance(context)
                    .beginWith(workerList)
            continuationWorker.then(request).enqueue()
        }
    }

    /**
     * Follows the same steps as fileCompression but always passes the request straight to
     * addWorkRequestToQueue, so attached data rows get no compression work.
     */
    suspend fun uploadReport(report: ReportEntity) = withContext(Dispatchers.IO) {
        var missionServerId: String? = null
        val missionId = report.missionId
        if (missionId != null) {
            // As in fileCompression, a missing mission record aborts the method before any state
            // changes.
            val mission = missionDao.getMissionById(missionId) ?: return@withContext
            missionServerId = mission.serverId
        }
        val action: WfmSyncService.Action
        val eventType: UserEventsType
        if (report.id == report.reportParentId) {
            action = WfmSyncService.Action.SEND_REPORT
            eventType = UserEventsType.SEND_INCIDENT_REPORT
        } else {
            action = WfmSyncService.Action.UPDATE_REPORT
            eventType = UserEventsType.UPDATE_INCIDENT_REPORT
        }

        val request = WfmSyncService.generateRequest(
            action,
            report.shiftId,
            missionServerId,
            report.id,
            missionLocalId = report.missionId ?: 0L
        )

        report.saveStatus = ReportSaveStatus.SAVED
        reportDao.update(report)
        val userId = sharedPreferences.getString("wfm_user_id", "").orEmpty()
        val userIprsId = sharedPreferences.getLong("wfm_iprs_user_id", 0)
        val datePattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        val createDate = DateUtil.getFormattedDateStringUTC(
            datePattern,
            timerTTClient.getTimeLong()
        )
        val sync = EventSyncEntity(
            eventType,
            report.serverId,
            report.id,
            request.id,
            userId,
            userIprsId,
            createdDate = createDate,
            shiftId = report.shiftId
        )
        eventSyncDao.insert(sync)
        val workName = WfmSyncService.generateWorkName(
            report.shiftId,
            sync.type,
            report.id
        )
        Log.d("[PTT]", "wfm workName: ${sync.type.name} -> $workName")

        addWorkRequestToQueue(request)
    }

    /**
     * Returns null and queues nothing when the mission has no report. The action is always
     * SEND_REPORT, with no parent-id check.
     */
    suspend fun uploadReportForMission(mission: MissionEntity): ReportEntity? = withContext(Dispatchers.IO) {
        val report = reportDao.getByMissionId(mission.id) ?: return@withContext null
        // mission.shiftId must be non-null; otherwise the !! throws before the report is touched.
        val request = WfmSyncService.generateRequest(
            WfmSyncService.Action.SEND_REPORT,
            mission.shiftId!!,
            mission.serverId,
            report.id,
            missionLocalId = mission.id
        )

        report.saveStatus = ReportSaveStatus.SAVED
        reportDao.update(report)
        val userId = sharedPreferences.getString("wfm_user_id", "").orEmpty()
        val userIprsId = sharedPreferences.getLong("wfm_iprs_user_id", 0)
        val datePattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        val createDate = DateUtil.getFormattedDateStringUTC(
            datePattern,
            timerTTClient.getTimeLong()
        )
        // Unlike the other uploads, the event is keyed on the mission's server id and local id
        // rather than the report's, and its type is SEND_MISSION_REPORT.
        val sync = EventSyncEntity(
            UserEventsType.SEND_MISSION_REPORT,
            mission.serverId,
            mission.id,
            request.id,
            userId,
            userIprsId,
            createdDate = createDate,
            shiftId = mission.shiftId ?: 0L
        )
        eventSyncDao.insert(sync)
        val workName = WfmSyncService.generateWorkName(
            mission.shiftId ?: 0L,
            sync.type,
            mission.id
        )
        Log.d("[PTT]", "wfm workName: ${sync.type.name} -> $workName")

        // From here the compression-then-sync chain matches fileCompression, except that
        // WorkManager is taken from the injected Application.
        val data = dataDao.getDataOfReport(report.id)

        if (data.isEmpty()) {
            addWorkRequestToQueue(request)
        } else {
            val workerList: MutableList<OneTimeWorkRequest> = mutableListOf()
            for (datum in data) {
                val inputData = Data.Builder()

                inputData.putLong("REPORT_ID", report.id)
                inputData.putLong("DATA_ENTITY_ID", datum.id)

                workerList.add(
                    OneTimeWorkRequest.Builder(WfmCompressListenableWorker::class.java)
                        .addTag("TAG_WFM_EVENT")
                        .setInputData(inputData.build())
                        .build()
                )
            }

            Log.e("PTT", "wfm workerList: ${workerList.size}")
            val continuationWorker: WorkContinuation =
                WorkManager.getInstance(application)
                    .beginWith(workerList)
            continuationWorker.then(request).enqueue()
        }

        // The returned report is the same instance, now with saveStatus SAVED.
        report
    }

}
