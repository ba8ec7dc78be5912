package com.JalsaNo.sync

import com.JalsaNo.Repository.shift.model.ShiftMissions

/**
 * The mission rows that the calendar emitters publish: the same ShiftMissions that
 * WfmCalendarService builds and the calendar views read back from the envelope.
 */
typealias MissionInformationTO = ShiftMissions
