/*
 * Describes one row tagged by type as a shift or a mission, with a nullable slot for each and an
 * expanded flag.
 */
package com.JalsaNo.Repository.shift.model

import androidx.annotation.IntDef

data class RowModel(
    var type: Int,
    var shiftAssignments: ShiftAssignments?,
    var shiftMissions: ShiftMissions?,
    var isExpanded: Boolean = false
) {
    companion object {

        const val SHIFT = 1
        const val MISSION = 2

        /**
         * This source-only IntDef lets lint limit ints annotated with RowType to SHIFT or MISSION.
         */
        @IntDef(
            SHIFT,
            MISSION
        )

        @Retention(AnnotationRetention.SOURCE)
        annotation class RowType
    }

}
