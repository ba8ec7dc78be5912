/*
 * Holds the latest video-call invite update in one LiveData kept across configuration changes:
 * setInviteUpdate posts new values, resetInviteUpdate restores the no-status default, and
 * getInviteUpdate hands out that same LiveData to observe.
 */
package com.JalsaNo.Main

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.JalsaNo.Util.RemoteVideo

class VideoViewModel : ViewModel() {
    private var inviteUpdateLiveData: MutableLiveData<RemoteVideo.InviteUpdate> = MutableLiveData(RemoteVideo.InviteUpdate(RemoteVideo.InviteStatus.NoStatus,RemoteVideo.RejectReason.None,RemoteVideo.EParticipantType.None))

    fun getInviteUpdate() : MutableLiveData<RemoteVideo.InviteUpdate>
    {
        val reason = inviteUpdateLiveData.value?.rejectReason
        val status = inviteUpdateLiveData.value?.inviteStatus
        Log.d("PTT", "getInviteUpdate: $reason $status")

        return inviteUpdateLiveData
    }
    fun resetInviteUpdate() {
        Log.d("PTT", "resetInviteUpdate to default values")
        // Assigning value directly must happen on the main thread, and observers get the default
        // at once.
        inviteUpdateLiveData.value = RemoteVideo.InviteUpdate(RemoteVideo.InviteStatus.NoStatus,RemoteVideo.RejectReason.None,RemoteVideo.EParticipantType.None)
    }
    fun setInviteUpdate(inviteUpdate: RemoteVideo.InviteUpdate?) {
        val reason = inviteUpdate?.rejectReason
        val status = inviteUpdate?.inviteStatus
        val callType = inviteUpdate?.callType
        Log.d("PTT", "setInviteUpdate: reason $reason status $status callType $callType")
        // postValue works from any thread but delivers later on the main thread, so if several
        // posts arrive first only the last reaches observers; a null argument is posted as is.
        inviteUpdateLiveData.postValue(inviteUpdate)
    }
}
