/*
 * Gives access to the stored request types: a live list and a count read through the DAO, a delete
 * run in the background, and a refresh handed to WorkManager instead of run here. Neither the
 * clear nor the fetch returns a result, so callers see their effects only through what the DAO
 * later holds.
 */
package com.JalsaNo.Repository.request

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.WorkManager
import com.JalsaNo.DB.ptt_new.dao.RequestTypeDao
import com.JalsaNo.DB.ptt_new.entity.RequestTypeEntity
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.sync.WfmRequestService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

@Singleton
class RequestTypeRepository @Inject constructor(
    private val requestTypeDao: RequestTypeDao,
    private val application: Application
){
    fun getRequestTypeLiveData(): LiveData<List<RequestTypeEntity>> = requestTypeDao.getDataOfRequestTypeLive()

    fun clearRequestTypeData(){
        // The delete runs on the IO dispatcher, so this function returns before the rows are
        // removed.
        JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.IO) {
            requestTypeDao.deleteAllRequestType()
        }
    }

    fun fetchRequestTypeData() {
        val requestTypeWorkRequest = WfmRequestService.generateRequest(WfmRequestService.RequestAction.GET_REQUEST_TYPE, 0L)
        WorkManager.getInstance(application.applicationContext).enqueue(requestTypeWorkRequest)
    }

    /**
     * runBlocking holds the calling thread until the DAO count comes back.
     */
    val requestTypeCount: Int
        get() = runBlocking {
            val dataListCount = async {requestTypeDao.getAllRequestTypeCount()}
            dataListCount.start()
            dataListCount.await()
        }

    companion object{
        /**
         * Builds a new one-entry list on each call, holding only the VACATION type.
         */
        fun getDefaultRequestType(context: Context) : List<RequestTypeEntity> {
            val requestTypeList = arrayListOf<RequestTypeEntity>()
            requestTypeList.add(RequestTypeEntity("0", "VACATION", true, 0))
            return requestTypeList
        }
    }
}
