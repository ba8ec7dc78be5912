package com.JalsaNo.Main.ui.viemodels

import android.app.Application
import androidx.lifecycle.LiveData
import com.JalsaNo.DB.ptt_new.dao.RequestObject
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.request.RequestRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow

/** The user's leave requests: stored list, refresh from the server and cancel. */
@HiltViewModel
class RequestListViewModel @Inject constructor(
    private val requestRepository: RequestRepository,
    application: Application
) : BaseViewModel(application) {

    val requestsLiveData: LiveData<List<RequestObject>> = requestRepository.getLiveDataOfRequests()
    val requestsProgress: SharedFlow<ApolloResponseEnvelope> = requestRepository.getRequestsLiveData_2()

    fun fetchRequests() {
        requestRepository.fetchRequestsData()
    }

    /** Queues the cancel of a sent request (local id). */
    fun cancelRequest(requestId: Long) {
        requestRepository.deleteRequest(requestId)
    }
}
