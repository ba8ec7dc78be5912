/*
 * Archiver callback for creating a video call. On success it reads "jitsi_token". If the token is
 * empty, null or the default, it rejects with reason MissingToken and shows a toast. Otherwise it
 * sets MTService.invitedByMe and opens TermsAndConditionActivity in "Create" mode. An exception on
 * the success path rejects with reason None, and an archiver failure rejects with MissingToken and
 * shows a toast. Every reject runs on a new thread and uses this device's TCP connection ID as the
 * call ID.
 */
package com.JalsaNo.Main;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.JalsaNo.KeepAlive.TCPKeekAliveService;
import com.JalsaNo.Main.ArchiverPackage.ArchiverResponse;
import com.JalsaNo.Util.RemoteVideo;
import com.google.gson.JsonObject;

  class VideoCallTokenResponse implements ArchiverResponse {
        private final int requestId;

        private final String roomName;
        private final String subjectName;
        /**
         * The activity used as the Intent context, and through getActivityContext as the toast
         * context.
         */
        public final JalsaNoMain owner;

        VideoCallTokenResponse(JalsaNoMain owner, String roomName, int requestId, String subjectName) {
            this.owner = owner;
            this.roomName = roomName;
            this.requestId = requestId;
            this.subjectName = subjectName;
        }

        @Override
        public void onProcessSuccess(JsonObject jsonObject) {
            Log.i("PTT", "Jitsi VideoCall Start JitsiToken:: archiver token onProcessSuccess");
            try {
                String jitsiToken = JalsaNoMain.sharedPreferences.getString("jitsi_token", "no_token");
                // TextUtils.isEmpty covers both null and "". equalsIgnoreCase catches the default,
                // so a missing preference and a stored "NO_TOKEN" both count as having no token.
                if (TextUtils.isEmpty(jitsiToken) || jitsiToken.equalsIgnoreCase("no_token")) {
                    // The reject thread is started before the toast, so the reject is sent even if
                    // showing the toast throws and lands in the catch.
                    new Thread(() -> rejectVideoCallOnSuccess(requestId,subjectName,roomName)).start();
                    Toast.makeText(JalsaNoMain.getActivityContext(owner), R.string.you_are_not_have_the_valid_token, Toast.LENGTH_SHORT).show();
                } else {
                    // The flag is set only on the path that opens the call screen, before the
                    // screen starts.
                    MTService.invitedByMe = true;
                    Intent i = new Intent(owner, TermsAndConditionActivity.class);
                    i.putExtra("jitsi", "Create");
                    i.putExtra("jitsi_room", roomName);
                    i.putExtra("jitsi_jwtToken", jitsiToken);
                    i.putExtra("subjectName", subjectName);
                    i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    owner.startActivity(i);
                }
            } catch (Exception exception) {
                // A failure while building or starting the Intent rejects with reason None, which
                // sets it apart from the MissingToken rejects.
                new Thread(() -> rejectVideoCallNoReason(requestId,subjectName,roomName)).start();
                com.JalsaNo.Util.Log.e("PTT", "onProcessSuccess: " + exception);
            }
        }

        @Override
        public void onFailureProcess() {
            Log.i("PTT", "Jitsi VideoCall Start JitsiToken:: archiver token onFailureProcess");
            try {
                // The reject thread starts first. The try only guards the toast, so a toast error
                // is logged without stopping the reject.
                new Thread(() -> rejectVideoCallOnFailure(requestId,subjectName,roomName)).start();

                Toast.makeText(JalsaNoMain.getActivityContext(owner), R.string.you_are_not_have_the_valid_token, Toast.LENGTH_SHORT).show();
            } catch (Exception exception) {
                com.JalsaNo.Util.Log.e("PTT", "onFailureProcess: " + exception);
            }
        }
         /**
          * The three public entry points take (requestId, subjectName, roomName) and reorder them
          * to (roomName, requestId, subjectName) for the private helpers. OnFailure and OnSuccess
          * both send MissingToken, and NoReason sends None.
          */
         public static void rejectVideoCallOnFailure(int requestId,String subjectName,String roomName)
         {
             passRejectOnFailure(roomName,requestId,subjectName);
         }
         public static void rejectVideoCallOnSuccess(int requestId,String subjectName,String roomName)
         {
             passRejectOnSuccess(roomName,requestId,subjectName);
         }
         public static void rejectVideoCallNoReason(int requestId,String subjectName,String roomName)
         {
             passRejectNoReasonOnSuccess(roomName,requestId,subjectName);
         }

        private static void passRejectOnFailure(String roomName,int requestId,String subjectName)
        {
            // Uses this device's TCP connection ID as the call ID and the ordinals of
            // ResponseReject and MissingToken, so reordering those enums changes what is sent.
            MTService.theInst.passVideoCall(TCPKeekAliveService.theTCPConnectionInfo.getID(), roomName, RemoteVideo.InviteStatus.ResponseReject.ordinal(), requestId,RemoteVideo.RejectReason.MissingToken.ordinal(),subjectName);
        }
        private static void passRejectOnSuccess(String roomName,int requestId,String subjectName)
        {
            MTService.theInst.passVideoCall(TCPKeekAliveService.theTCPConnectionInfo.getID(), roomName, RemoteVideo.InviteStatus.ResponseReject.ordinal(), requestId,RemoteVideo.RejectReason.MissingToken.ordinal(),subjectName);
        }
        private static void passRejectNoReasonOnSuccess(String roomName,int requestId,String subjectName)
        {
            // Same as the other helpers, but the reason is None. Only the exception path in
            // onProcessSuccess uses it.
            MTService.theInst.passVideoCall(TCPKeekAliveService.theTCPConnectionInfo.getID(), roomName, RemoteVideo.InviteStatus.ResponseReject.ordinal(), requestId,RemoteVideo.RejectReason.None.ordinal(),subjectName);
        }



    }
