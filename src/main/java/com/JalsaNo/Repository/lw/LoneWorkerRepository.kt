package com.JalsaNo.Repository.lw

import android.app.Application

import com.JalsaNo.DB.ptt_new.dao.MissionDao
import com.JalsaNo.DB.ptt_new.dao.ReportDao
import com.JalsaNo.Repository.BaseRepository
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Progress and results of the lone-worker requests run by LWUserProfileSyncService. */
@Singleton
class LoneWorkerRepository @Inject constructor(
    application: Application,
    missionDao: MissionDao,
    reportDao: ReportDao
) : BaseRepository(missionDao, reportDao, application) {

    val loneWorkerRequestLiveData: MutableSharedFlow<ApolloResponseEnvelope> = MutableSharedFlow()

    fun getLoneWorkerRequestLiveData(): SharedFlow<ApolloResponseEnvelope> = loneWorkerRequestLiveData
}
