/*
 * Holds the clock-in/out screen state by exposing repository LiveData and deriving a chain of
 * visibility flags with switchMap. clockedInLiveData follows the currently opened shift only while
 * wfmSignInLiveData is true. When no shift is open, ClockInOutLayoutMediator decides
 * clockInOutLayout, and the error layout can show only while that layout is hidden. The progress,
 * retry, error-text and no-network values are driven by their mediators only while the error
 * layout is shown. Each switchMap builds a fresh mediator whenever its upstream flag changes, and
 * both clock actions post the dormant-invalidation signal before touching the repository.
 */
package com.JalsaNo.Main.ui.viemodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.work.WorkInfo
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.R
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.shift.ClockInOutLiveData
import com.JalsaNo.Repository.shift.ShiftRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.SharedFlow
import javax.inject.Inject

@HiltViewModel
class ClockInOutViewModel @Inject constructor(
    private val shiftRepository: ShiftRepository,
    application: Application
) : BaseViewModel(application) {

    enum class ClockType{
        NONE, NFC, QR
    }

    data class ClockInOutData(
        val clockType:ClockType,
        val clockData: List<String>?,
        val isClockedIn:Boolean
    )

    val retryBTOnNetworkResume = MutableLiveData(true)
    val userLocationConstraint = WfmUserGeoConstraint()

    suspend fun performClockIn(shiftId: String?, missionId: String?) {
        invalidateDormant()
        shiftRepository.performClockInSync(shiftId, missionId, userLocationConstraint)
    }

    /**
     * Reads the open shift from clockedInLiveData.value, which a switchMap fills only while
     * observed; when it is null no clock-out is requested and the callback is not passed on.
     */
    suspend fun performClockOut(reloadShiftWorkLiveData: (LiveData<WorkInfo>?) -> Unit) {

        invalidateDormant()
        val currentShift = clockedInLiveData.value
        if (currentShift != null) {
            shiftRepository.performClockOutWM(currentShift, userLocationConstraint, reloadShiftWorkLiveData)
        }
    }


    val shiftAssignmentsLiveData = shiftRepository.sAssignmentsLiveData

    private val clockInOutLayout: LiveData<Boolean>
    val clockInOutLayoutLiveData get() =  clockInOutLayout
    val selectedShiftIDLiveData = shiftRepository.shiftSelectedIdLiveData

    val clockedInLiveData: LiveData<ShiftEntity?>


    fun getAssignedShiftList(){
        invalidateDormant()
        launchCoroutine {
            shiftRepository.reloadShiftAssignmentList()
        }
    }

    /**
     * Uses postValue, so this can be called from a coroutine off the main thread.
     */
    fun invalidateDormant() {
        (getApplication() as JalsaNoApplication).invalidateDormantLiveData.postValue(Unit)
    }


    private val errorLayout: LiveData<Boolean>

    val fetchShiftAssignmentProgressLiveData: LiveData<ApolloResponseEnvelope?>

    private val mainProgressVisible: LiveData<Boolean>

    val errorTextLiveData: LiveData<String>

    val fetchShiftAssignmentProgress: SharedFlow<ApolloResponseEnvelope?> = shiftRepository.fetchShiftAssignmentsLiveData()

    private val ivNoNetwork: LiveData<Boolean>

    val clockInProgress = shiftRepository.clockInLiveData
    val clockOutProgress = shiftRepository.clockOutLiveData

    val ivNoNetworkLiveData get() = ivNoNetwork

    /** The selected shift's clock-in mission (its QR codes and NFC tags), kept while the clock page observes it. */
    val clockInMergedData = ClockInOutLiveData(shiftRepository)

    val mainProgressVisibleLiveData get() = mainProgressVisible

    /**
     * QR codes take precedence over NFC tags, and isClockedIn is true when the mission has a
     * shiftId. For example, a mission with both QR codes and NFC tags yields QR, while one with
     * neither, or no value yet, yields NONE with null data and false.
     */
    val clockInOutTypeAndData: ClockInOutData
        get() {
            val missionData = clockInMergedData.value
                    ?: return ClockInOutData(ClockType.NONE, null, false)
            return when {
                !missionData.missionPR_QRCodeCollection.isNullOrEmpty() -> ClockInOutData(
                    ClockType.QR, missionData.missionPR_QRCodeCollection, missionData.shiftId != null
                )
                !missionData.missionNFCCollection.isNullOrEmpty() -> ClockInOutData(
                    ClockType.NFC, missionData.missionNFCCollection, missionData.shiftId != null
                )
                else -> ClockInOutData(ClockType.NONE, null, false)

            }
        }

    val errorLayoutLiveData get() = errorLayout


    private val retryBtVisible: LiveData<Boolean>

    val retryBtVisibleLiveData get() = retryBtVisible

    /**
     * Order matters: each switchMap reads a property assigned above it, such as errorLayout
     * reading clockInOutLayout and errorTextLiveData reading errorLayoutLiveData.
     */
    init {
        clockedInLiveData = wfmSignInLiveData.switchMap {
            if (!it) {
                MutableLiveData<ShiftEntity?>(null)
            } else {
                shiftRepository.currentOpenedShiftLiveData
            }
        }
        fetchShiftAssignmentProgressLiveData = wfmSignInLiveData.switchMap {
            if (it) shiftRepository.fetchShiftAssignmentsLiveData().asLiveData()
            else MutableLiveData()
        }
        // With a shift open the clock layout always shows; otherwise the mediator decides from the
        // fetch status and the assignment list.
        clockInOutLayout = clockedInLiveData.switchMap {
            if (it == null) ClockInOutLayoutMediator(this)
            else MutableLiveData(true)
        }
        // The error layout is forced false whenever the clock layout is shown.
        errorLayout = clockInOutLayout.switchMap {
            if (!it) ErrorLayoutMediator(this)
            else MutableLiveData(false)
        }
        mainProgressVisible = errorLayout.switchMap {
            if (!it) MutableLiveData(false)
            else MainProgressVisibleMediator(this)
        }
        // Before WFM sign-in the text is always the starting string. After sign-in
        // ErrorTextMediator supplies it only while the error layout shows, and otherwise a
        // valueless MutableLiveData emits nothing, so observers keep the last text.
        errorTextLiveData = wfmSignInLiveData.switchMap {
            if (it) {
                errorLayoutLiveData.switchMap { showError ->
                    if (!showError) MutableLiveData()
                    else ErrorTextMediator(application, this)
                }
            } else {
                MutableLiveData(application.getString(R.string.starting_wfm))
            }
        }
        // Same gating as the error text: hidden before sign-in, and the mediator applies only
        // while the error layout shows.
        ivNoNetwork = wfmSignInLiveData.switchMap {
            if (it) {
                errorLayoutLiveData.switchMap { showError ->
                    if (!showError) MutableLiveData()
                    else IvNoNetworkMediator(this)
                }
            } else {
                MutableLiveData(false)
            }
        }
        // The retry button can show only while the error layout is visible.
        retryBtVisible = errorLayout.switchMap {
            if(!it) MutableLiveData(false)
            else  RetryBtVisibleMediator(this)
        }
    }

}
