/*
 * Suspends until the application's shift repository has reloaded its shift assignment list.
 */
package com.JalsaNo.Main.Application

private suspend fun reloadShiftAssignments(application: JalsaNoApplication) {
    application.shiftRepository.reloadShiftAssignmentList()
}
