/*
 * Turns a pushed sync notification into background work. The notification's category string picks
 * a NotificationSyncService action, generateRequest builds a WorkManager request from that action
 * and the notification, and the request is enqueued on the application's WorkManager. The whole
 * Notification is handed to generateRequest, so the worker gets whatever payload it carries rather
 * than fields picked out here. Each call enqueues at most one request and keeps no state between
 * calls, so a repeated notification enqueues a second, separate request.
 */
package com.JalsaNo.Manager

import android.content.Context
import androidx.work.WorkManager
import com.JalsaNo.Model.Notification
import com.JalsaNo.sync.NotificationSyncService

class HandleFirebaseSyncData {

    fun handleSyncData(notification: Notification, applicationContext: Context) {
        // The match is an exact, case-sensitive string comparison. Any category not listed here
        // matches no branch, and then nothing is enqueued and nothing is logged.
        when(notification.notificationCategory){

            "UPDATE_USER_TASK_LIST" -> {
                // Category and action names differ here: "UPDATE_USER_TASK_LIST" maps to
                // UPDATE_USER_SHIFT, so renaming either side means updating this branch.
                val updateUserShiftTasks = NotificationSyncService.generateRequest(
                    NotificationSyncService.Action.UPDATE_USER_SHIFT, notification
                )
                // enqueue returns at once and the work runs later under WorkManager's scheduling,
                // so this method neither waits for nor sees the sync result.
                WorkManager.getInstance(applicationContext).enqueue(updateUserShiftTasks)
            }

            "ADD_SHIFT" -> {
                //להוסיף משמרת ליוזר
                val addShiftAssignment = NotificationSyncService.generateRequest(
                    NotificationSyncService.Action.ADD_SHIFT_ASSIGNMENT_TO_USER, notification
                )
                WorkManager.getInstance(applicationContext).enqueue(addShiftAssignment)
            }

            "DELETE_SHIFT" -> {
                //למחוק משמרת מהיוזר
                val deleteShiftAssignment = NotificationSyncService.generateRequest(
                    NotificationSyncService.Action.DELETE_SHIFT_ASSIGNMENT_TO_USER, notification
                )
                // Shift categories map to assignment actions: "ADD_SHIFT" becomes
                // ADD_SHIFT_ASSIGNMENT_TO_USER and "DELETE_SHIFT" becomes
                // DELETE_SHIFT_ASSIGNMENT_TO_USER.
                WorkManager.getInstance(applicationContext).enqueue(deleteShiftAssignment)
            }

            "ADD_TASK" -> {
                //להוסיף משימה ליוזר
                val addUserAdhocMission = NotificationSyncService.generateRequest(
                    NotificationSyncService.Action.ADD_USER_ADHOC_MISSION, notification
                )
                // Task categories map to the adhoc-mission actions: "ADD_TASK" becomes
                // ADD_USER_ADHOC_MISSION, and "DELETE_TASK" and "UPDATE_TASK" follow the same
                // pattern below.
                WorkManager.getInstance(applicationContext).enqueue(addUserAdhocMission)
            }

            "DELETE_TASK" -> {
                //למחוק משימה ליוזר
                val deleteUserAdhocMission = NotificationSyncService.generateRequest(
                    NotificationSyncService.Action.DELETE_USER_ADHOC_MISSION, notification
                )
                WorkManager.getInstance(applicationContext).enqueue(deleteUserAdhocMission)
            }

            "UPDATE_TASK" -> {
                //לעדכן משימה ליוזר
                val updateUserAdhocMission = NotificationSyncService.generateRequest(
                    NotificationSyncService.Action.UPDATE_USER_ADHOC_MISSION, notification
                )
                WorkManager.getInstance(applicationContext).enqueue(updateUserAdhocMission)
            }

            "UPDATE_USER_LEAVE" -> {
                //לעדכן חופשה ליוזר
                val updateUserAdhocMission = NotificationSyncService.generateRequest(
                    NotificationSyncService.Action.UPDATE_USER_LEAVE, notification
                )
                // Leave updates and cancellations each have their own action, and its name matches
                // the category string exactly.
                WorkManager.getInstance(applicationContext).enqueue(updateUserAdhocMission)
            }

            "CANCEL_USER_LEAVE" -> {
                //למחוק חופשה ליוזר
                val updateUserAdhocMission = NotificationSyncService.generateRequest(
                    NotificationSyncService.Action.CANCEL_USER_LEAVE, notification
                )
                WorkManager.getInstance(applicationContext).enqueue(updateUserAdhocMission)
            }

            "ADD_PROFILE_ASSIGNMENT" -> {
                //להוסיף פרופל ליוזר
                val updateUserAdhocMission = NotificationSyncService.generateRequest(
                    NotificationSyncService.Action.ADD_PROFILE_ASSIGNMENT, notification
                )
                // The three profile-assignment categories pass through to identically named
                // actions, so the category text and the enum constant must change together.
                WorkManager.getInstance(applicationContext).enqueue(updateUserAdhocMission)
            }

            "UPDATE_PROFILE_ASSIGNMENT" -> {
                //לעדכן פרופל ליוזר
                val updateUserAdhocMission = NotificationSyncService.generateRequest(
                    NotificationSyncService.Action.UPDATE_PROFILE_ASSIGNMENT, notification
                )
                WorkManager.getInstance(applicationContext).enqueue(updateUserAdhocMission)
            }

            "DELETE_PROFILE_ASSIGNMENT" -> {
                //למחוק פרופל ליוזר
                val updateUserAdhocMission = NotificationSyncService.generateRequest(
                    NotificationSyncService.Action.DELETE_PROFILE_ASSIGNMENT, notification
                )
                WorkManager.getInstance(applicationContext).enqueue(updateUserAdhocMission)
            }

        }

    }
}
