package com.JalsaNo.sync

import com.JalsaNo.Repository.shift.model.ShiftAssignments

/**
 * The shift offered when the user works without mission lists (PHASE_2): a plain clock-in, with no
 * server shift id and no missions.
 */
class ShiftAssignDummy(userId: String) {
    val shiftAssignDummyList: List<ShiftAssignments> =
        listOf(ShiftAssignments(null, userId, "", null, emptyList(), false))
}
