/*
 * Passes the list it was constructed with to the fragment's download sync check; a null list
 * throws NullPointerException at the !! assertion.
 */
package com.JalsaNo.Main.ui.fragments

import com.JalsaNo.DB.ptt_new.entity.RequestDataEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Handler that checks sync status.
 */
internal class SyncStatusChecker(
    private val fragment: WFMRequestDetailFragment,
    private val requestDataEntities: List<RequestDataEntity>?
) {

    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") ioScope: CoroutineScope) {
        fragment.checkDownloadSyncStatus(requestDataEntities!!)
    }
}
