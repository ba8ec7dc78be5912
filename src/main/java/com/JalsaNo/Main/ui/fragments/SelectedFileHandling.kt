/*
 * Attaches a file picked through an activity result to the mission report. A busy dialog is shown
 * first. The picked content is copied into the sent directory and again into the compressed
 * directory. The second copy is checked by magic number and size before a file entity goes to the
 * view model, and unsupported files end with a toast.
 */
package com.JalsaNo.Main.ui.fragments

import android.widget.Toast
import androidx.activity.result.ActivityResult
import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.DB.ptt_new.entity.FileCompressionState
import com.JalsaNo.DB.ptt_new.entity.ReportDataType
import com.JalsaNo.Main.R
import com.JalsaNo.Util.MediaUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WFMMissionDetailFragment.handleSelectedFile(dateTag: String, result: ActivityResult) {
    withContext(Dispatchers.Main) {
        if (!commonDialog.isShowing) commonDialog.show()
    }
    // File name part after the last "/"
    val dateTag2 = dateTag.substring(dateTag.lastIndexOf("/") + 1)
    // result.data must be non-null here, otherwise the !! throws.
    var path = MediaUtils.Copyincatch(
        result.data!!.data,
        dateTag2,
        MediaUtils.getWfmHsSentDir(false)
    ).absolutePath
    // path now holds the compressed-directory copy, and that copy is the one refreshed, checked,
    // measured and stored.
    path = MediaUtils.Copyincatch(
        result.data!!.data,
        dateTag2,
        MediaUtils.getWfmCompressedDir(requireContext()),
    ).absolutePath
    MediaUtils.refreshMedia(requireContext(), path)
    val mediaInstance = MediaUtils.getInstance(MediaUtils.MediaType.FILE)
    if (mediaInstance != null && mediaInstance.verifyMagicNum(path)) {
        withContext(Dispatchers.Main) {
            commonDialog.dismiss()
            if (checkFileSize(File(path).length())) {
                // The attachment keeps the full dateTag as its first path and the checked copy as
                // its second.
                val attachment = DataEntity(
                    null, ReportDataType.FILE, timerTTClient.timeLong, dateTag,
                    path, null, "", 0L, FileCompressionState.SUCCESS
                )
                viewModel.addReportData(attachment)
            } else {
                displayFileSizeDialog()
            }
        }
    } else withContext(Dispatchers.Main) {
        Toast.makeText(context, R.string.UIM_UNSUPPORTED_FILE, Toast.LENGTH_SHORT).show()
        if (commonDialog.isShowing) commonDialog.dismiss()
    }
}
