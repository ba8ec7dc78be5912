/*
 * Holds a user's named shift with its missions and a mutable expanded flag; shiftId may be null.
 */
package com.JalsaNo.Repository.shift.model

data class ShiftAssignments(
    val shiftId: String?,
    val userId: String,
    val shiftName: String,
    val shiftDescription: String?,
    val missions: List<ShiftMissions>,
    var isExpanded: Boolean
) {

}
