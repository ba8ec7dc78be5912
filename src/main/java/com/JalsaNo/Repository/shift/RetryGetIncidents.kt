/*
 * Retries by calling getIncidents again, with no added state or delay.
 */
package com.JalsaNo.Repository.shift

internal suspend fun ShiftRepository.retryGetIncidents() {
    getIncidents()
}
