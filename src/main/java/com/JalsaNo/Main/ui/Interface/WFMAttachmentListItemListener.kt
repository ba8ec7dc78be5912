package com.JalsaNo.Main.ui.Interface

import com.JalsaNo.DB.ptt_new.entity.AttachmentsEntity

/** Row actions of the mission attachment list. */
interface WFMAttachmentListItemListener {
    fun downloadFile(attachmentsEntity: AttachmentsEntity)
    fun openFile(attachmentsEntity: AttachmentsEntity)
}
