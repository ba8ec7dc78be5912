/*
 * Builds the error-layout message from two parts: data1 from the fetch envelope and data2 from the
 * assignment list. reload prefers data1, then data2, then the please-wait string, so any fetch
 * message hides the non-WFM-user error. data1 starts as the no-internet or please-wait text,
 * chosen by MDM.isConnected() at construction.
 */
package com.JalsaNo.Main.ui.viemodels

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import com.JalsaNo.Main.MDM
import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.shift.model.ShiftAssignments
import java.util.Locale

class ErrorTextMediator constructor(private val application: Application, model: ClockInOutViewModel) :
    MediatorLiveData<String>() {

    private var data1: String? = if (!MDM.isConnected())
        application.getString(R.string.internet_not_available)
    else application.getString(R.string.please_wait)
    private var data2: String? = null

    init {

        addSource(model.fetchShiftAssignmentProgressLiveData) { onProgressChanged(application, it) }
        addSource(model.shiftAssignmentsLiveData) { onShiftListChanged(application, it) }
        value = reload()
    }

    private fun onProgressChanged(application: Application, data: ApolloResponseEnvelope?) {
        data1 = when (data?.status) {
            ApolloRequestStatus.PROGRESS -> {
                // Formatting with %s turns a null message into the text "null", so PROGRESS and
                // SUCCESS always leave data1 non-null; IDLE does the same with the error field.
                String.format(Locale.getDefault(), "%s", data.message)
            }
            ApolloRequestStatus.SUCCESS -> {
                if (MDM.isConnected())
                    String.format(Locale.getDefault(), "%s", data.message)
                else
                    application.getString(R.string.internet_not_available)
            }
            ApolloRequestStatus.IDLE -> {
                String.format(Locale.getDefault(), "%s", data.error)
            }
            ApolloRequestStatus.ERROR -> {
                // Falls back from the error text to the exception message to the errors list's
                // string; if all are null, data1 is null and reload moves on to data2.
                data.error ?: data.errorException?.message ?: data.errors?.toString()
            }
            else -> {
                null
            }
        }

        value = reload()
    }

    private fun onShiftListChanged(application: Application, data: List<ShiftAssignments?>?) {
        data2 = if(!data.isNullOrEmpty()) null
        else application.getString(R.string.non_wfm_user_error)

        value = reload()
    }

    private fun reload(): String {
        return data1 ?: data2 ?: application.getString(R.string.please_wait)
    }



}
