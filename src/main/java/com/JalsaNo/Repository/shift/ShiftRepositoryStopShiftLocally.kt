/*
 * Ends a shift on this device only: sets endTime from the repository's timer client and saves the
 * row through the shift DAO.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.DB.ptt_new.entity.ShiftEntity

class ShiftRepositoryStopShiftLocally(
    private val entity: ShiftEntity,
    private val repository: ShiftRepository
) {
    suspend operator fun invoke(): Int {
        entity.endTime = repository.timerTTClient.getTimeLong()
        return repository.shiftDao.update(entity)
    }

}
