package com.JalsaNo.camera.fragments

import android.util.Log
import com.JalsaNo.Main.MTService
import com.JalsaNo.Util.RemoteCamera

class ReportErrorToServer(private val cameraSide: String, //front/rear
                          private val errorReason: Int, // error code reported to the server
                          private val fragment: VideoCameraFragment) {
    fun run() {
        Log.d("PTT", "VideoCameraFragment reportError cameraSide $cameraSide , errorReason $errorReason")
        // Case-sensitive match: only a side containing "Rear" gives camera id 2; anything else,
        // including an empty string, gives 1.
        val cameraId = if(cameraSide.contains("Rear")) 2 else 1
        MTService.theInst.passStruct(
            fragment.reqUserID, RemoteCamera.EMediaTypes.Video.ordinal, "", cameraId,
            fragment.reqSecond.toInt(), fragment.reqHasVolume, fragment.reqVersion,
            errorReason, true, "", RemoteCamera.EStateReasons.ClientError.ordinal
        )
        // Leaves the fragment only after the error report has been passed on.
        fragment.onBackPressed()
    }

}
