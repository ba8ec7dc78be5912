/*
 * Archiver callback for joining a video call. On success it reads the stored regular Jitsi token
 * and opens TermsAndConditionActivity in "Join" mode with the room, token and subject, without
 * keeping it in history. If that fails, or the archiver reports failure, it rejects the call on a
 * new thread using the callId given at construction, with reason None. The static helpers can also
 * reject using this device's own TCP connection ID as the call ID.
 */
package com.JalsaNo.Main;

import android.content.Intent;
import android.util.Log;

import com.JalsaNo.KeepAlive.TCPKeekAliveService;
import com.JalsaNo.Main.ArchiverPackage.ArchiverResponse;
import com.JalsaNo.Util.RemoteVideo;
import com.google.gson.JsonObject;

class VideoCallJoinResponse implements ArchiverResponse {
        private final int requestId;
        private final long callId;
        private final String roomName;
        private final String subjectName;

        VideoCallJoinResponse(String roomName,String subjectName,int requestId,long callId) {
            this.roomName = roomName;
            this.requestId = requestId;
            this.subjectName = subjectName;
            this.callId = callId;
        }

        @Override
        public void onProcessSuccess(JsonObject jsonObject) {
            Log.i("PTT", "Jitsi VideoCall Start JitsiToken:: archiver token onProcessSuccess");
            try {
                // If the key is absent, the default "no_token" is passed on as the token; this
                // path does not check it.
                String jitsiToken = JalsaNoMain.sharedPreferences.getString("jitsi_token_regular", "no_token");
                Intent i = new Intent(JalsaNoMain.getCurrentInstance(), TermsAndConditionActivity.class);
                i.putExtra("jitsi", "Join");
                i.putExtra("jitsi_room", roomName);
                i.putExtra("jitsi_jwtToken", jitsiToken);
                i.putExtra("subjectName", subjectName);
                // FLAG_ACTIVITY_NO_HISTORY removes the launched screen from the back stack once
                // the user leaves it.
                i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                JalsaNoMain.getCurrentInstance().startActivity(i);
            } catch (Exception exception) {
                // Rejects using the callId given at construction.
                new Thread(() -> rejectVideoCallWithCallId(callId,roomName,requestId,subjectName)).start();
                com.JalsaNo.Util.Log.e("PTT", "onProcessSuccess: " + exception);
            }
        }

        @Override
        public void onFailureProcess() {
            Log.i("PTT", "Jitsi VideoCall Start JitsiToken:: archiver token onFailureProcess");
            // The reject runs on its own thread, not on the thread that delivered this callback.
            new Thread(() -> rejectVideoCallWithCallId(callId,roomName,requestId,subjectName)).start();
        }
         /**
          * Rejects by the given call ID. rejectVideoCallWithOwnId below differs only in using this
          * device's connection ID as the call ID.
          */
         public static void rejectVideoCallWithCallId(long callId,String roomName,int requestId,String subjectName)
         {
             passRejectWithCallId(callId,roomName,requestId ,subjectName );
         }
        public static void rejectVideoCallWithOwnId(int requestId,String roomName,String subjectName)
        {
            passRejectWithOwnId(roomName,requestId ,subjectName );
        }
        private static void passRejectWithCallId(long callId,String roomName,int requestId,String subjectName)
        {
            // Enum values travel as ordinal(), so reordering InviteStatus or RejectReason changes
            // the numbers sent.
            MTService.theInst.passVideoCall(callId, roomName, RemoteVideo.InviteStatus.ResponseReject.ordinal(), requestId,RemoteVideo.RejectReason.None.ordinal(),subjectName);
        }
        private static void passRejectWithOwnId(String roomName,int requestId,String subjectName)
        {
            // The call ID here is this device's TCP connection ID, read from
            // TCPKeekAliveService.theTCPConnectionInfo.
            MTService.theInst.passVideoCall(TCPKeekAliveService.theTCPConnectionInfo.getID(), roomName, RemoteVideo.InviteStatus.ResponseReject.ordinal(), requestId,RemoteVideo.RejectReason.None.ordinal(),subjectName);
        }

    }
