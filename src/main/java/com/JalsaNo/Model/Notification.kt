package com.JalsaNo.Model

/**
 * A WFM sync push as it comes in the FCM data map (read by Gson, so the field names are the
 * map's keys). notificationCategory selects the sync job.
 */
data class Notification(
    var Notification_DocumentId: String? = null,
    var notificationCategory: String? = null
)
