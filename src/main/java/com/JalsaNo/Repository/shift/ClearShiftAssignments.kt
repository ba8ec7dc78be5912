/*
 * Resets the stored shift assignments by setting their value to null.
 */
package com.JalsaNo.Repository.shift

/**
 * Clear shift assignments.
 */
internal suspend fun ShiftRepository.clearShiftAssignments() {
    shiftAssignmentsLiveData.value = null
}
