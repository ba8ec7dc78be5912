package com.JalsaNo.Main.ui.viemodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.timesheet.TimeSheetRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The user's timesheet of the last 30 days, as the timesheet worker delivers it. */
@HiltViewModel
class TimeSheetViewModel @Inject constructor(
    application: Application,
    private val timeSheetRepository: TimeSheetRepository
) : BaseViewModel(application) {

    val timeSheetLiveData: LiveData<ApolloResponseEnvelope> = timeSheetRepository.timeSheetLiveData.asLiveData()

    fun fetchTimeSheet() {
        timeSheetRepository.fetchTimeSheet()
    }
}
