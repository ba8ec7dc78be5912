package com.JalsaNo.Repository.attachment

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager

import com.JalsaNo.DB.ptt_new.dao.AttachmentsDao
import com.JalsaNo.DB.ptt_new.dao.EventSyncDao
import com.JalsaNo.DB.ptt_new.dao.MissionDao
import com.JalsaNo.DB.ptt_new.dao.ReportDao
import com.JalsaNo.DB.ptt_new.entity.AttachmentsEntity
import com.JalsaNo.DB.ptt_new.entity.EventSyncEntity
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Repository.BaseRepository
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.sync.WFMFileDownloadService
import com.JalsaNo.sync.WfmSyncService
import com.JalsaNo.truetime.TimerTTClient

import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The files the server attached to missions: listed, downloaded on demand, their opening reported. */
@Singleton
class AttachmentRepository @Inject constructor(
    private val application: Application,
    private val attachmentsDao: AttachmentsDao,
    missionDao: MissionDao,
    reportDao: ReportDao,
    private val eventSyncDao: EventSyncDao,
    private val sharedPreferences: SharedPreferences,
    private val timerTTClient: TimerTTClient
) : BaseRepository(missionDao, reportDao, application) {

    fun getAttachedFilesLiveData(missionId: Long?): LiveData<List<AttachmentsEntity>> =
        if (missionId == null) MutableLiveData(emptyList()) else attachmentsDao.getAttachmentsOfMissionLive(missionId)

    /** Runs asynchronously, so the row may still be old right after this returns. */
    fun upDateAttachmentEntity(attachmentsEntity: AttachmentsEntity) {
        JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.IO) {
            attachmentsDao.update(attachmentsEntity)
        }
    }

    /**
     * Downloads the file with WFMFileDownloadService. The work id is kept on the row; a download of
     * the same file still pending is not started twice.
     */
    fun downloadFile(attachmentsEntity: AttachmentsEntity) {
        val request = WFMFileDownloadService.generateRequest(
            WFMFileDownloadService.DownloadAction.DOWNLOAD_ATTACHMENT_FILE, attachmentsEntity.mediaID, attachmentsEntity.missionId
        )
        val workName = "${attachmentsEntity.missionId}_${attachmentsEntity.mediaID}"
        val workManager = WorkManager.getInstance(application)
        JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.IO) {
            // KEEP leaves a pending download of this file in place, so the row keeps that work's id.
            attachmentsEntity.mediaSyncId = workManager.getWorkInfosForUniqueWork(workName).get()
                .firstOrNull { !it.state.isFinished }?.id ?: request.id
            attachmentsDao.update(attachmentsEntity)
            workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, request)
        }
    }

    /** Tells the server whether the user could open the file (MediaOpenAck), through WfmSyncService. */
    suspend fun updateMediaOpenAck(attachmentsEntity: AttachmentsEntity, shiftId: Long, isOpen: Boolean) =
        withContext(Dispatchers.IO) {
            val request = WfmSyncService.generateRequest(
                WfmSyncService.Action.MEDIA_OPEN, shiftId,
                missionId = attachmentsEntity.missionId.toString(),
                mediaId = attachmentsEntity.mediaID,
                isMediaOpen = isOpen
            )
            eventSyncDao.insert(
                EventSyncEntity(
                    UserEventsType.MEDIA_OPEN, attachmentsEntity.mediaID, attachmentsEntity.missionId, request.id,
                    sharedPreferences.getString("wfm_user_id", "").orEmpty(),
                    sharedPreferences.getLong("wfm_iprs_user_id", 0),
                    DateUtil.getFormattedDateStringUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timerTTClient.timeLong, Locale.ENGLISH),
                    shiftId
                )
            )
            addWorkRequestToQueue(request)
        }
}
