package com.JalsaNo.Model

/**
 * The reply of GetRecordingScheduleByID: the schedules with that id (the archiver sends one).
 */
class MyRecordingSchedule : ArrayList<MyRecordingScheduleItem>()
