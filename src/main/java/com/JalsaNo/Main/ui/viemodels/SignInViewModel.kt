/*
 * Sign-in screen state built from the core sign-in flag and from the envelopes of the
 * shift-assignment fetch. Every UI LiveData switches on isCoreSignedIn(). When signed out, each
 * one emits a fixed value, or no value. When signed in, anonymous MediatorLiveData objects observe
 * the shared _fetchShiftAssignmentProgress source and turn each envelope status into screen text,
 * progress, retry-button and no-network flags. At construction, the stored server URL is checked
 * and the application clears shift assignments with a status message.
 */
package com.JalsaNo.Main.ui.viemodels

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.JalsaNo.Main.MDM
import com.JalsaNo.Main.R
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.model.RetryRequest
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.Repository.shift.model.ShiftAssignments
import com.JalsaNo.Util.Log
import com.apollographql.apollo3.exception.ApolloNetworkException
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class SignInViewModel @Inject constructor(
    private val shiftRepository: ShiftRepository,
    application: Application,
    sharedPreferences: SharedPreferences
) : BaseViewModel(application) {


    /**
     * Wraps each sign-in value in a new MutableLiveData, so it re-emits whatever isCoreSignedIn()
     * delivers.
     */
    private val _isUserIprsSignedIn: LiveData<Boolean> = isCoreSignedIn().switchMap { isSignedIn ->
        MutableLiveData(isSignedIn)
    }

    /**
     * Single fetch source shared by the text, progress, retry and no-network mediators; each
     * switch to signed-in builds a new repository flow.
     */
    private val _fetchShiftAssignmentProgress: LiveData<ApolloResponseEnvelope?> =
        isCoreSignedIn().switchMap { isSignIn ->
            if (isSignIn) {
                // asLiveData collects the repository flow only while this LiveData has active
                // observers.
                shiftRepository.fetchShiftAssignmentsLiveData().asLiveData()
            } else {
                // A value-less LiveData, so observers receive nothing while signed out.
                MutableLiveData()
            }
        }


    private val _shiftAssignmentsLiveData : LiveData<List<ShiftAssignments>> = shiftRepository.sAssignmentsLiveData
    private val _signInTextLiveData = isCoreSignedIn().switchMap { isSignedIn ->
        if (isSignedIn) {
            object : MediatorLiveData<String>() {

                /**
                 * Set through the initializer, which bypasses the setter, so init must call
                 * reload() to publish it; offline shows internet_not_available, otherwise
                 * starting_wfm.
                 */
                private var data: String? = getApplication<Application>().getString(
                    if (!MDM.isConnected()) R.string.internet_not_available else R.string.starting_wfm
                )
                    set(value) {
                        // A null text is replaced with non_wfm_user_error, so the mediator never
                        // emits null.
                        field = value ?: getApplication<Application>().getString(R.string.non_wfm_user_error)
                        reload()
                    }

                fun onEnvelope(value: ApolloResponseEnvelope?) {
                    // A null envelope, or an error with every detail null, ends as the
                    // non_wfm_user_error text via the setter.
                    data = value?.let { envelope ->
                        when (envelope.status) {
                            ApolloRequestStatus.IDLE -> {
                                String.format(Locale.getDefault(), "%s", envelope.error)
                            }
                            ApolloRequestStatus.ERROR, ApolloRequestStatus.ERROR_NETWORK -> {
                                // First non-null detail wins: for example, error null and an
                                // exception message "timeout" gives "timeout".
                                envelope.error ?: envelope.errorException?.message ?: envelope.errors?.toString()
                            }
                            ApolloRequestStatus.SUCCESS -> {
                                String.format(Locale.getDefault(), "%s", envelope.message)
                            }
                            ApolloRequestStatus.PROGRESS, ApolloRequestStatus.LOADING -> {
                                String.format(Locale.getDefault(), "%s", envelope.message)
                            }
                        }
                    }
                }

                private fun reload() {
                    value = data
                }

                init {
                    // The observer wraps onEnvelope, so each fetch envelope rewrites data and
                    // republishes it.
                    addSource(_fetchShiftAssignmentProgress, SignInTextObserver(::onEnvelope))
                    reload()
                }
            }
        } else {
            MutableLiveData(getApplication<Application>().getString(R.string.you_are_not_signed_in))
        }
    }


    private val _progressVisibleLiveData = isCoreSignedIn().switchMap { isSignedIn ->
        if (isSignedIn) {
            object : MediatorLiveData<Boolean>() {
                private var isProgressShow = false

                fun onEnvelope(envelope: ApolloResponseEnvelope?) {
                    isProgressShow = envelope?.let {
                        when (it.status) {
                            // Only PROGRESS shows the spinner; LOADING and a null envelope both
                            // hide it.
                            ApolloRequestStatus.PROGRESS -> true
                            else -> false
                        }
                    } ?: false
                    value = isProgressShow
                }

                init {
                    addSource(_fetchShiftAssignmentProgress, SignInProgressVisibleObserver(::onEnvelope))
                    value = isProgressShow
                }
            }
        } else {
            MutableLiveData(false)
        }
    }


    private val _signInBtnTextLiveData = isCoreSignedIn().switchMap { isSignedIn ->
        if (isSignedIn) {
            // A non-empty list gives the retry label; a null or empty list gives continue_ptt.
            _shiftAssignmentsLiveData.switchMap { shiftList: List<ShiftAssignments>? ->
                if(!shiftList.isNullOrEmpty()) MutableLiveData(
                    getApplication<Application>().getString(R.string.retry)
                )
                else MutableLiveData(getApplication<Application>().getString(R.string.continue_ptt))
            }
        } else {
            MutableLiveData(getApplication<Application>().getString(R.string.sign_in))
        }
    }

    private val _retryBtVisibleLiveData = isCoreSignedIn().switchMap { isSignedIn ->
        if (isSignedIn) {
            object : MediatorLiveData<Boolean>() {

                fun onEnvelope(value: ApolloResponseEnvelope?) {
                    // A null result, from SUCCESS or a null envelope, is not final: reload() then
                    // falls back to data2.
                    data = value?.let { envelope ->
                        when (envelope.status) {
                            ApolloRequestStatus.IDLE -> {
                                // While idle, the retry button shows only when offline.
                                !MDM.isConnected()
                            }
                            ApolloRequestStatus.PROGRESS, ApolloRequestStatus.LOADING -> {
                                false
                            }
                            ApolloRequestStatus.SUCCESS -> {
                                null
                            }
                            ApolloRequestStatus.ERROR, ApolloRequestStatus.ERROR_NETWORK -> {
                                true
                            }
                        }
                    }
                }

                // Explicit state from the fetch progress; null falls back to data2
                private var data: Boolean? = !MDM.isConnected()
                    set(value) {
                        field = value
                        reload()
                    }

                /**
                 * True when the latest shift list was null or empty. Example: SUCCESS with an
                 * empty list makes value true; with two shifts it becomes false.
                 */
                private var data2: Boolean = false
                    set(value) {
                        field = value
                        reload()
                    }

                fun reload() {
                    value = data ?: data2
                }

                val onsShiftAssignmentsChanged: (List<ShiftAssignments>?) -> Unit = { shiftList ->
                    data2 = shiftList.isNullOrEmpty()
                }

                init {
                    reload()

                    addSource(_fetchShiftAssignmentProgress) { envelope -> onEnvelope(envelope) }

                    // Observes shiftRepository.shiftAssignmentsLiveData, not the
                    // sAssignmentsLiveData source used by _shiftAssignmentsLiveData.
                    addSource(this@SignInViewModel.shiftRepository.shiftAssignmentsLiveData) { shiftList ->
                        onsShiftAssignmentsChanged(shiftList)
                    }
                }

            }
        } else {
            // Signed out, the retry button is always visible.
            MutableLiveData(true)
        }
    }

    private val _ivNoNetworkLiveData = isCoreSignedIn().switchMap { isSignedIn ->
        if (isSignedIn) {
            object : MediatorLiveData<Boolean>() {
                private var data: Boolean = !MDM.isConnected()
                    set(value) {
                        field = value
                        reload()
                    }

                fun onEnvelope(value: ApolloResponseEnvelope?) {
                    // A null envelope clears the flag to false instead of keeping the connectivity
                    // check.
                    data = value?.let { envelope ->
                        when (envelope.status) {
                            ApolloRequestStatus.IDLE -> {
                                !MDM.isConnected()
                            }
                            ApolloRequestStatus.SUCCESS -> {
                                !MDM.isConnected()
                            }
                            ApolloRequestStatus.ERROR, ApolloRequestStatus.ERROR_NETWORK -> {
                                // For errors, the icon shows only when the exception is an
                                // ApolloNetworkException, whatever the current connectivity.
                                envelope.errorException is ApolloNetworkException
                            }
                            ApolloRequestStatus.PROGRESS, ApolloRequestStatus.LOADING -> {
                              !MDM.isConnected()
                            }
                        }
                    } ?: false
                }

                fun reload() {
                    value = data
                }

                init {
                    addSource(_fetchShiftAssignmentProgress, SignInIvNoNetworkObserver(::onEnvelope))
                    // Publishes the initial connectivity-based flag before any envelope arrives.
                    value = data
                }
            }
        } else {
            // Emits no value while signed out, so the icon keeps whatever state the view last had.
            MutableLiveData()
        }
    }

    val isUserIprsSignedIn: LiveData<Boolean> = _isUserIprsSignedIn
    val fetchShiftAssignmentProgressLiveData: LiveData<ApolloResponseEnvelope?> = _fetchShiftAssignmentProgress
    /**
     * Calls the repository again, returning a flow separate from the one behind
     * fetchShiftAssignmentProgressLiveData.
     */
    val fetchShiftAssignmentProgress: Flow<ApolloResponseEnvelope> = shiftRepository.fetchShiftAssignmentsLiveData()
    val shiftAssignmentsLiveData: LiveData<List<ShiftAssignments>> = _shiftAssignmentsLiveData
    /**
     * asFlow observes the LiveData only while the flow is being collected.
     */
    val shiftAssignments: Flow<List<ShiftAssignments>> = _shiftAssignmentsLiveData.asFlow()
    val retryBtVisibleLiveData: LiveData<Boolean> = _retryBtVisibleLiveData
    val ivNoNetworkLiveData: LiveData<Boolean> = _ivNoNetworkLiveData
    val progressVisibleLiveData: LiveData<Boolean> = _progressVisibleLiveData
    val signInTextLiveData: LiveData<String> = _signInTextLiveData
    val signInBtnTextLiveData: LiveData<String> = _signInBtnTextLiveData
    val isUserWfmSignedIn: LiveData<Boolean> = wfmSignInLiveData

    fun generateToken() {
        val jalsaNoApplication = getApplication<JalsaNoApplication>()
        // Token generation is delegated to the application with false as its only argument.
        jalsaNoApplication.generateToken(false)
    }



    init {
        // The placeholder default URL means WFM is not supported
        val api = sharedPreferences.getString("wfm_server_url", "http://www.test.com")
        // Any other non-null URL leaves shift assignments untouched; a missing key yields the
        // default and takes the placeholder branch.
        if(api != null && (api.isEmpty() || api == "http://www.test.com")){
            if(api.isEmpty()){
                val jalsaNoApplication : JalsaNoApplication = application as JalsaNoApplication
                // An empty URL clears assignments with the starting_wfm message and
                // RetryRequest.HTTP_404.
                jalsaNoApplication.clearShiftAssignments(
                    getApplication<JalsaNoApplication>().getString(R.string.starting_wfm) ,
                    RetryRequest.HTTP_404
                )
            }else if(api == "http://www.test.com"){
                Log.d("[PTT]", "wfm signIN init wfm_not_supported")

                val jalsaNoApplication : JalsaNoApplication = application as JalsaNoApplication
                // The placeholder URL clears assignments with the wfm_not_supported message, also
                // tagged HTTP_404.
                jalsaNoApplication.clearShiftAssignments(getApplication<JalsaNoApplication>().getString(R.string.wfm_not_supported), RetryRequest.HTTP_404)
            }
        }
    }
}
