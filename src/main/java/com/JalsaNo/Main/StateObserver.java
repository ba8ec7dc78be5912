package com.JalsaNo.Main;

import android.content.ContextWrapper;

import androidx.lifecycle.Observer;

import com.JalsaNo.Util.RemoteVideo;

/**
 * LiveData observer. switchingId 0 expects an MTService and Boolean values. Any other value
 * expects a TermsAndConditionActivity and InviteUpdate values.
 */
public final class StateObserver implements Observer {
    public final int switchingId;
    public final ContextWrapper callback;

    public StateObserver(ContextWrapper contextWrapper, int switchingId) {
        this.switchingId = switchingId;
        this.callback = contextWrapper;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (switchingId) {
            case 0:
                MTService.toggleRecordingScheduler((MTService) callback, (Boolean) obj);
                break;
            default:
                TermsAndConditionActivity.handleInviteUpdate((TermsAndConditionActivity) callback, (RemoteVideo.InviteUpdate) obj);
                break;
        }
    }
}
