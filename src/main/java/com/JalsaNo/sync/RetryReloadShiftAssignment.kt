/*
 * Retries by running the service's full shift-assignment reload again.
 */
package com.JalsaNo.sync

internal suspend fun retryReloadShiftAssignment(service: WfmShiftService) {
  service.reloadShiftAssignment()
}
