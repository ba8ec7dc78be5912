/*
 * Pushes a new shift list to the repository's observers and selects the first entry by default.
 */
package com.JalsaNo.sync

import com.JalsaNo.Repository.shift.model.ShiftAssignments

internal fun postShiftAssignments(
  service: WfmShiftService,
  shiftAssignmentsMutableList: ArrayList<ShiftAssignments>,
) {
  service.shiftRepo.shiftAssignmentsLiveData.postValue(shiftAssignmentsMutableList)
  // An empty list posts null, leaving no shift selected.
  service.shiftRepo.shiftSelectedIdLiveData.postValue(
    if (shiftAssignmentsMutableList.isEmpty()) null else shiftAssignmentsMutableList[0]
  )
}
