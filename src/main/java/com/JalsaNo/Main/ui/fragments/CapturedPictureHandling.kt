/*
 * Turns a camera capture into an image attachment on the mission detail fragment's report. The
 * picture is copied into the sent directory and may get a time stamp drawn on it. It is then
 * compressed into a separate directory. On the main thread the busy dialog is closed, and the view
 * model either receives the attachment or the size dialog is shown.
 */
package com.JalsaNo.Main.ui.fragments

import android.net.Uri
import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.DB.ptt_new.entity.FileCompressionState
import com.JalsaNo.DB.ptt_new.entity.ReportDataType
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider
import com.JalsaNo.Util.ImageUtils
import com.JalsaNo.Util.MediaUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WFMMissionDetailFragment.handleCapturedPicture(uri: Uri){
    // Keeps only the name after the last "/", so "/x/IMG_1.jpg" gives "IMG_1.jpg". A path with no
    // slash is kept whole, and a null path gives an empty name.
    val dateTag2 = uri.path?.substring(uri.path?.lastIndexOf("/")?.plus(1) ?: 0) ?: ""
    val path = MediaUtils.Copyincatch(uri, dateTag2, MediaUtils.getWfmHsSentDir(false)).absolutePath
    MediaUtils.refreshMedia(requireContext(), path)

    if (UserAccessRightsProvider.getTimeStampMode().isWFM_LW || UserAccessRightsProvider.getTimeStampMode().isALL) {
        ImageUtils.getInstance().addTextToBitmap(
            requireContext(),
            path,
            null,
            timerTTClient.timeLong
        )
    }
    // length() is read only inside the main block, after any stamping, so the size check sees the
    // stamped file.
    val file = File(path)
    val compressedPath = ImageUtils.compressImage(MediaUtils.getWfmCompressedDir(requireContext()), path)
    withContext(Dispatchers.Main) {
        commonDialog.dismiss()
        // The size limit is checked on the local copy, not on the
        // compressed image.
        if (checkFileSize(file.length())) {
            val photoAttachment = DataEntity(
                null, ReportDataType.IMAGE, timerTTClient.timeLong, path!!,
                compressedPath!!, null, "", 0L, FileCompressionState.SUCCESS
            )
            viewModel.addReportData(photoAttachment)
        } else displayFileSizeDialog()
    }
}
